package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.DeviceRunner;
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVActivity;
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyChannelNameControlActivity;
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyEditNameActivity;
import com.taltalia.eye.device.config.ui.ktx.networksetting.DeviceSetDDNSActivity;
import com.taltalia.eye.device.config.ui.ktx.networkservice.NetworkServiceActivity;
import com.taltalia.eye.device.config.ui.ktx.networksetting.NetworkSettingsActivity;
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoConfigurationActivity;
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity;
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.qvfun.device_setting.manage.view.DeviceVerificationCodeModifyActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The configuration hub's jobs: each reads a setting from the camera, changes it and finds it kept. */
@RunWith(RobolectricTestRunner.class)
public class ConfigHubTest {
    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    @Test
    public void hubOpensFromTheDeviceMenu() throws Exception {
        // IPC-2 is the model hub() also uses, so this hub matches the other tests' camera.
        ConfigRunner.cloud.setModel(ConfigRunner.UID, "IPC-2");
        Activity main = ConfigRunner.online();
        // online polls up to 100 times, 200 ms apart, without asserting, so a camera that stayed
        // offline fails here instead.
        assertEquals(1, DeviceManager.getDevice(ConfigRunner.UID).getDevOnlineState());
        DeviceRunner.deviceMenu(main, "Yard camera", main.getString(R.string.device_remote_configuration));
        Intent open = AppRunner.next(main);
        assertEquals(DeviceConfigVActivity.class.getName(), open.getComponent().getClassName());
        DeviceConfigVActivity hub = Robolectric.buildActivity(DeviceConfigVActivity.class, open).setup().get();
        AppRunner.idle(1000);
        // The hub's rows are siblings of the detail row, so its parent is walked instead of naming
        // every row id.
        android.view.ViewGroup rows = (android.view.ViewGroup) hub.findViewById(R.id.ov_detail).getParent();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only shown rows are checked, so rows hidden for this model are skipped.
            if (rows.getChildAt(i) instanceof MyOptionView && rows.getChildAt(i).isShown()) {
                assertFalse(((MyOptionView) rows.getChildAt(i)).getName().isEmpty());
            }
        }
        // The speaker-only rows stay hidden for a camera model; BroadcastTest reaches the
        // broadcast row with model IPS-1.
        for (int id : new int[] {R.id.ov_ips_broadcast, R.id.ov_ips_audio_library, R.id.ov_linked_device}) {
            assertFalse(hub.findViewById(id).isShown());
        }
        ConfigRunner.tap(hub.findViewById(R.id.ov_detail));
        // The detail screen's start is read from the hub's shadow without building it.
        assertEquals(DeviceDetailVActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Text in the centre of the shared title bar, used to check each screen is titled for its job.
     */
    private static String title(Activity screen) {
        return ((CommonTitleBar) screen.findViewById(R.id.publico_titlebar)).getCenterTextView().getText().toString();
    }

    /** A camera that reports neither arm/disarm, audio settings, MQTT nor SIP shows none of their rows. */
    @Test
    public void rowsOfAbilitiesTheCameraLacksStayHidden() throws Exception {
        DeviceConfigVActivity hub = ConfigRunner.hub();
        assertFalse(hub.findViewById(R.id.ov_alarm_disarm).isShown());
        assertFalse(hub.findViewById(R.id.ov_audio_encode).isShown());
        // The MQTT and SIP rows live on the network service screen, so it is opened to check them.
        NetworkServiceActivity service = ConfigRunner.row(hub, R.id.ov_network_service, NetworkServiceActivity.class);
        assertFalse(service.findViewById(R.id.ov_mqtt).isShown());
        assertFalse(service.findViewById(R.id.ov_sip).isShown());
    }

    @Test
    public void channelIsRenamed() throws Exception {
        // One channel with type 0 named Gate, the single row the list must show.
        ConfigRunner.device.put("get.alarm.channel.info", "<channel><id>1</id><name>Gate</name><channeltype>0</channeltype></channel>");
        DeviceModifyChannelNameControlActivity list = ConfigRunner.row(ConfigRunner.hub(), R.id.ov_linked_cemera, DeviceModifyChannelNameControlActivity.class);
        assertEquals(List.of("Gate"), AppRunner.visibleTexts(list.binding.rvList));
        assertEquals(list.getString(R.string.dc_channel_name_title), title(list));
        // Tapping the row opens the edit screen filled with that channel's name.
        ConfigRunner.tap(list.binding.rvList.getChildAt(0));
        DeviceModifyEditNameActivity edit = ConfigRunner.next(list, DeviceModifyEditNameActivity.class);
        assertEquals("Gate", edit.binding.etName.getText().toString());
        assertEquals(edit.getString(R.string.dc_channel_name_title), title(edit));
        edit.binding.etName.setText("Porch");
        ConfigRunner.tap(edit.binding.btSave);
        AppRunner.idle(3000);
        // The save is stored under the key without its get prefix.
        assertTrue(ConfigRunner.device.get("alarm.channel.info"), ConfigRunner.device.get("alarm.channel.info").contains("<name>Porch</name>"));
        // 207 is the result code the edit screen hands back to the list after a save.
        assertEquals(207, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void recordPlanIsSwitchedToManual() throws Exception {
        // A schedule plan with one Monday slot from 08:00 to 18:00 of type md, so the screen
        // starts with Config checked and lists that slot.
        ConfigRunner.device.put("get.device.record.config.info", "<channel><id>1</id><recordconfig><recordstream>main</recordstream><packetlength>10</packetlength>"
                + "<recordcontrol>schedule</recordcontrol><schedule><monday><start>08:00:00</start><end>18:00:00</end><type>md</type></monday></schedule></recordconfig></channel>");
        DeviceConfigVActivity hub = ConfigRunner.hub();
        DeviceVideoPlanVActivity plan = ConfigRunner.row(hub, R.id.ov_video_program, DeviceVideoPlanVActivity.class);
        assertTrue(plan.binding.rbConfig.isChecked());
        assertTrue(AppRunner.visibleTexts(plan.binding.rvMain).toString(), AppRunner.visibleTexts(plan.binding.rvMain).contains("08:00:00-18:00:00"));
        // The radio button is set pressed before the click, as a finger would leave it.
        plan.binding.rbManual.setPressed(true);
        ConfigRunner.tap(plan.binding.rbManual);
        AppRunner.idle(3000);
        // Record plans are stored per channel, with the channel number after #; switching to
        // manual must keep the Monday slot.
        String kept = ConfigRunner.device.get("device.record.config.info#1");
        assertTrue(kept, kept.contains("<recordcontrol>manual</recordcontrol>") && kept.contains("<monday><start>08:00:00</start>"));
        // Reopening the plan from the same hub shows the stored mode, not just the state of the
        // screen that made the change.
        assertTrue(ConfigRunner.row(hub, R.id.ov_video_program, DeviceVideoPlanVActivity.class).binding.rbManual.isChecked());
    }

    /** A recorder's plan: a tap on the channel picker's row opens that channel's plan; Copy lists the other channels and copies the plan to two of them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w320dp-h470dp")
    public void recorderPlanChangesChannelAndIsCopied() throws Exception {
        // Only the recorder's reply for channel 1 is seeded.
        ConfigRunner.recorder.put("get.device.record.config.info", "<channel><id>1</id><recordconfig><recordstream>main</recordstream><packetlength>10</packetlength>"
                + "<recordcontrol>schedule</recordcontrol><schedule><monday><start>08:00:00</start><end>18:00:00</end><type>md</type></monday></schedule></recordconfig></channel>");
        DeviceVideoPlanVActivity plan = ConfigRunner.row(ConfigRunner.recorderHub(), R.id.ov_video_program, DeviceVideoPlanVActivity.class);
        // Writes a picture of the plan screen under target/captures; the NATIVE graphics mode
        // makes Robolectric draw real pixels at the small screen size set above.
        AppRunner.capture(plan, new java.io.File("target/captures/record_plan"));
        assertEquals("1", plan.binding.tvChannelName.getText().toString());
        ConfigRunner.tap(plan.binding.rlChannel);
        ConfigRunner.capturePopup(new java.io.File("target/captures/record_plan_channels"));
        RecyclerView channels = ConfigRunner.popupRows();
        // One row per channel of the four the recorder was bound with.
        assertEquals(List.of("1", "2", "3", "4"), AppRunner.visibleTexts(channels));
        assertNotNull(((ImageView) channels.getChildAt(0).findViewById(R.id.device_iv_right_arrow)).getDrawable());
        // The channel picker acts on a tap, so its Save button is hidden, unlike the Copy
        // pop-up's.
        assertFalse(((View) channels.getParent()).findViewById(R.id.bt_save).isShown());
        // Tapping the second row switches the plan screen to channel 2, which it then loads.
        AppRunner.tap(channels.getChildAt(1).findViewById(R.id.ll_main));
        AppRunner.idle(3000);
        assertEquals("2", plan.binding.tvChannelName.getText().toString());

        ConfigRunner.tap(plan.binding.btCopy);
        ConfigRunner.capturePopup(new java.io.File("target/captures/record_plan_copy"));
        RecyclerView copy = ConfigRunner.popupRows();
        // Copy lists an All row before the four channels, so rows 3 and 4 are channels 3 and 4.
        assertEquals(List.of(plan.getString(R.string.key_alarm_all), "1", "2", "3", "4"), AppRunner.visibleTexts(copy));
        assertEquals("Copy to", ((TextView) ((View) copy.getParent()).findViewById(R.id.tv_title)).getText().toString());
        AppRunner.tap(copy.getChildAt(3).findViewById(R.id.ll_copy_view));
        AppRunner.tap(copy.getChildAt(4).findViewById(R.id.ll_copy_view));
        AppRunner.tap(((View) copy.getParent()).findViewById(R.id.bt_save));
        AppRunner.idle(3000);
        // Each chosen channel must now hold the Monday slot under its own key.
        for (String ch : new String[] {"3", "4"}) {
            String kept = ConfigRunner.recorder.get("device.record.config.info#" + ch);
            assertTrue(ch + ": " + kept, kept != null && kept.contains("<monday><start>08:00:00</start><end>18:00:00</end>"));
        }
        // Nothing was saved for channel 1, so the copy wrote only to the channels chosen.
        assertEquals(null, ConfigRunner.recorder.get("device.record.config.info#1"));
    }

    @Test
    public void detailShowsVersionAndUpgradeInstallsTheLatest() throws Exception {
        // System info gives the model and current version; the latest-version reply offers V2 to
        // upgrade to.
        ConfigRunner.device.put("get.device.system.info", "<system><info><model>IPC-1</model><version>V1</version><mac>00:11:22</mac></info></system>");
        ConfigRunner.device.put("get.device.upgrade.status", "<state>0</state><version>V1</version>");
        ConfigRunner.device.put("get.device.latest.version", "<version>V2</version><time>2026-12-01</time>");
        DeviceDetailVActivity detail = ConfigRunner.row(ConfigRunner.hub(), R.id.ov_detail, DeviceDetailVActivity.class);
        assertEquals("IPC-1", detail.binding.tvModel.getText().toString());
        assertEquals("V1", detail.binding.tvVersion.getText().toString());
        assertEquals("V2", detail.binding.tvNewVersion.getText().toString());
        ConfigRunner.tap(detail.binding.btUpgrade);
        DeviceUpgradeActivity upgrade = ConfigRunner.next(detail, DeviceUpgradeActivity.class);
        assertEquals(upgrade.getString(R.string.key_upgrade), title(upgrade));
        ConfigRunner.tap(upgrade.binding.btUpgrade);
        // A longer wait than the usual 3 s, covering the upgrade's round trip before the stored
        // version is read.
        AppRunner.idle(5000);
        assertTrue(ConfigRunner.device.get("device.system.info"), ConfigRunner.device.get("device.system.info").contains("<version>V2</version>"));
        assertEquals("V2", upgrade.binding.tvVersion.getText().toString());
    }

    @Test
    public void networkAddressAndDdnsAreChanged() throws Exception {
        // Static address on eth0; the IP field must show it and the save must write the new
        // address.
        ConfigRunner.device.put("get.network.config.ex", "<network><base><lanlist><lan><name>eth0</name><dhcp>false</dhcp><ipaddress>192.168.1.20</ipaddress>"
                + "<subnetmask>255.255.255.0</subnetmask><gateway>192.168.1.1</gateway></lan></lanlist><dns>8.8.8.8</dns></base></network>");
        ConfigRunner.device.put("get.device.ddns.info", "<enabled>true</enabled><server>dyn</server><domain>yard.example</domain><username>u</username>");
        NetworkSettingsActivity network = ConfigRunner.row(ConfigRunner.hub(), R.id.ov_network_settings, NetworkSettingsActivity.class);
        DeviceSetStaticIpActivity ip = ConfigRunner.row(network, R.id.ov_network_tcp, DeviceSetStaticIpActivity.class);
        assertEquals("192.168.1.20", ip.binding.etIp.getIpAddress());
        ip.binding.etIp.setIpAddress("192.168.1.40");
        ConfigRunner.tap(ip.binding.btSave);
        AppRunner.idle(3000);
        assertTrue(ConfigRunner.device.get("network.config.ex"), ConfigRunner.device.get("network.config.ex").contains("<ipaddress>192.168.1.40</ipaddress>"));
        // DDNS opens from the same network screen that opened the address screen.
        DeviceSetDDNSActivity ddns = ConfigRunner.row(network, R.id.ov_network_ddns, DeviceSetDDNSActivity.class);
        assertEquals(ddns.getString(R.string.device_network_settings_network_ddns), title(ddns));
        assertEquals("yard.example", ddns.binding.etDomain.getText().toString());
        ddns.binding.etDomain.setText("gate.example");
        ConfigRunner.tap(ddns.binding.btSave);
        AppRunner.idle(3000);
        assertTrue(ConfigRunner.device.get("device.ddns.info"), ConfigRunner.device.get("device.ddns.info").contains("<domain>gate.example</domain>"));
        assertTrue(ddns.isFinishing());
    }

    @Test
    public void videoEncodingIsChanged() throws Exception {
        // Encoding reply with bitrate 2048 and H.264+ off; tapping its row switches H.264+ on.
        ConfigRunner.device.put("get.encode", "<channel><id>1</id><mainstream><videoformat><enabled>true</enabled>"
                + "<compression><value>H.264</value><supported>H.264,H.265</supported></compression><resolution><value>1920x1080</value><supported>1920x1080</supported></resolution>"
                + "<bitrate><value>2048</value><supported>1024,2048</supported></bitrate></videoformat><audioformat><enabled>false</enabled></audioformat>"
                + "<h264plus><enabled>false</enabled></h264plus></mainstream></channel>");
        DeviceConfigVActivity hub = ConfigRunner.hub();
        DeviceVideoConfigurationActivity screen = ConfigRunner.row(hub, R.id.ov_video_encode, DeviceVideoConfigurationActivity.class);
        assertEquals("2048", screen.binding.ovVideoBitrate.getNameEnd());
        ConfigRunner.tap(screen.binding.ovVideoH264plus);
        ConfigRunner.tap(screen.binding.btnSave);
        AppRunner.idle(3000);
        // Encoding is read back under the same key it was seeded with, unlike the other settings
        // here.
        String kept = ConfigRunner.device.get("get.encode");
        assertTrue(kept, kept.contains("<h264plus><enabled>true</enabled></h264plus>") && kept.contains("<value>2048</value>"));
        assertTrue(ConfigRunner.row(hub, R.id.ov_video_encode, DeviceVideoConfigurationActivity.class).binding.ovVideoH264plus.getSwitchStatus());
    }

    /** A door station's (VDP) share entry in the device menu asks for its password to be changed first. */
    @Test
    public void devicePasswordIsChanged() throws Exception {
        ConfigRunner.cloud.setModel(ConfigRunner.UID, "VDP-1");
        Activity main = ConfigRunner.online();
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        DeviceRunner.deviceMenu(main, "Yard camera", main.getString(com.taltalia.eye.R.string.key_my_share));
        DeviceVerificationCodeModifyActivity screen = ConfigRunner.next(main, DeviceVerificationCodeModifyActivity.class);
        // The old value is the one the cloud holds for the camera; the new value and its
        // confirmation must match.
        screen.binding.cevOld.getEtInput().setText("admin123");
        screen.binding.cevNew.getEtInput().setText("Yard2026pw");
        screen.binding.cevConfirm.getEtInput().setText("Yard2026pw");
        ConfigRunner.tap(screen.binding.btConfirm);
        AppRunner.idle(3000);
        // String.valueOf lets a missing key print as null in the message instead of throwing.
        String kept = ConfigRunner.device.get("modify.dev.outer.auth.code");
        assertTrue(String.valueOf(kept), kept != null && kept.contains("Yard2026pw"));
        assertTrue(screen.isFinishing());
    }
}
