/*
 * Before each test the device's voice config is reset to two files, siren (selected and linked)
 * and dog, along with their sound bytes, and an ability string is reported for the device. Tests
 * open the voice screen from the hub, act on its rows, and check the device's stored config or the
 * sounds it was asked for. The recorder test goes through the channel list and builds the voice
 * screen from the channel row's intent.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.DeviceRunner;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.manual.DeviceManualAlarmVoiceAdapter;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.manual.DeviceManualAlarmVoiceControlActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.nvr.DeviceManualAlarmVoiceNvrActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;

import java.io.File;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Manual alarm voice, from the hub's row (a recorder's through its channel list): the camera's sound files are listed and play, one is picked as the alarm sound or deleted, and read back. */
@RunWith(RobolectricTestRunner.class)
public class AlarmVoiceTest {
    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    @Before
    public void seed() throws Exception {
        ConfigRunner.device.put("get.alarm.voice.config", "<channel><id>1</id><whistlelist><alarmlink>siren</alarmlink>"
                + "<filemax>10</filemax><freespace>500000</freespace><namemax>16</namemax><filenum>2</filenum>"
                + "<file><name>siren</name><readonly>true</readonly><size>100</size><select>true</select></file>"
                + "<file><name>dog</name><readonly>false</readonly><size>100</size><select>false</select></file></whistlelist></channel>");
        ConfigRunner.device.addSound("siren", "siren".getBytes());
        ConfigRunner.device.addSound("dog", "dog".getBytes());
        // The ability string is rebuilt for each test from zeros, with one flag set at index 47.
        char[] ability = "0".repeat(64).toCharArray();
        ability[47] = '1';
        ConfigRunner.cloud.reportAbility(ConfigRunner.UID, new String(ability));
    }

    /**
     * Reads the adapter's data, the files as parsed, rather than the rows' views.
     */
    private static List<QvDeviceAlarmVoiceInfo.File> files(DeviceManualAlarmVoiceControlActivity screen) {
        return ((DeviceManualAlarmVoiceAdapter) screen.binding.rvList.getAdapter()).getData();
    }

    @Test
    public void alarmSoundIsPickedAndReadBack() throws Exception {
        DeviceConfigVActivity hub = ConfigRunner.hub();
        DeviceManualAlarmVoiceControlActivity screen = ConfigRunner.row(hub, R.id.ov_alarm_audio, DeviceManualAlarmVoiceControlActivity.class);
        assertEquals(List.of("siren", "dog"), AppRunner.visibleTexts(screen.binding.rvList));
        // The selected siren row's icon carries the Selected description.
        assertEquals(screen.getString(R.string.word_selected), screen.binding.rvList.getChildAt(0).findViewById(R.id.iv_select).getContentDescription().toString());
        // Each sound the device holds plays; the second Play of one plays the saved copy without asking the device.
        ConfigRunner.play(screen, screen.binding.rvList, "siren");
        ConfigRunner.play(screen, screen.binding.rvList, "dog");
        ConfigRunner.play(screen, screen.binding.rvList, "dog");
        // Each sound is asked of the device once, in the order first played.
        assertEquals(List.of("siren", "dog"), ConfigRunner.device.soundsSent());
        // Tapping a file's name picks it as the alarm sound.
        ConfigRunner.tap(screen.binding.rvList.getChildAt(1).findViewById(com.taltalia.eye.device.config.R.id.tv_name));
        AppRunner.idle(3000);
        assertTrue(ConfigRunner.device.get("get.alarm.voice.config").contains("<alarmlink>dog</alarmlink>"));
        // The screen is closed and a new one is opened from the hub, so the selection comes from a
        // fresh read.
        screen.finish();
        List<QvDeviceAlarmVoiceInfo.File> kept = files(ConfigRunner.row(hub, R.id.ov_alarm_audio, DeviceManualAlarmVoiceControlActivity.class));
        assertFalse(kept.get(0).isSelect());
        assertTrue(kept.get(1).isSelect());
    }

    @Test
    public void tappedSoundPlaysWhileAnotherPlays() throws Exception {
        DeviceManualAlarmVoiceControlActivity screen = ConfigRunner.row(ConfigRunner.hub(), R.id.ov_alarm_audio, DeviceManualAlarmVoiceControlActivity.class);
        ConfigRunner.play(screen, screen.binding.rvList, "dog");
        // The siren's cache path is the cache dir, then alarm_voice, then the device UID joined to
        // the name. It gets a 10-second duration and no prepare delay, so it is still playing when
        // the dog's button is tapped.
        File siren = new File(screen.getCacheDir(), "alarm_voice/" + ConfigRunner.UID + "siren");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(siren.getPath()),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        ConfigRunner.tap(screen.binding.rvList.getChildAt(0).findViewById(R.id.iv_play));
        assertTrue(DeviceRunner.waitFor(() -> playWord(screen, 0).equals(screen.getString(R.string.play_tour_stop)), 10000));
        // While the siren plays, the dog's Play plays the dog.
        ConfigRunner.tap(screen.binding.rvList.getChildAt(1).findViewById(R.id.iv_play));
        assertTrue(DeviceRunner.waitFor(() -> playWord(screen, 1).equals(screen.getString(R.string.play_tour_stop)), 5000));
        // Starting the dog puts the siren's button back to Play.
        assertEquals(screen.getString(R.string.word_play), playWord(screen, 0));
        // The playing dog's Play stops it.
        ConfigRunner.tap(screen.binding.rvList.getChildAt(1).findViewById(R.id.iv_play));
        assertTrue(DeviceRunner.waitFor(() -> playWord(screen, 1).equals(screen.getString(R.string.word_play)), 5000));
    }

    /**
     * String.valueOf turns a missing description into "null", so the equals checks fail rather
     * than throw.
     */
    private static String playWord(DeviceManualAlarmVoiceControlActivity screen, int row) {
        return String.valueOf(screen.binding.rvList.getChildAt(row).findViewById(R.id.iv_play).getContentDescription());
    }

    @Test
    public void nvrChannelOpensItsSoundsAndDeletesOne() throws Exception {
        // The recorder's replies for channel 1.
        ConfigRunner.device.put("get.sound.light.config", "<channel><id>1</id><SoundAndLightOneKeyCtrl><CtrlState>1</CtrlState>"
                + "<CtrlPreview_alarmaudio>1</CtrlPreview_alarmaudio></SoundAndLightOneKeyCtrl></channel>");
        ConfigRunner.device.put("get.is.support.alarm.voice.info", "<channel><id>1</id><ability><sirenlist>1</sirenlist><uploadsiren>1</uploadsiren></ability></channel>");
        // A recorder's alarm audio row leads to its channel list first.
        DeviceManualAlarmVoiceNvrActivity nvr = ConfigRunner.row(ConfigRunner.hub("NVR-1"), R.id.ov_alarm_audio, DeviceManualAlarmVoiceNvrActivity.class);
        View row = nvr.binding.deviceElvChannelList.getChildAt(0);
        ConfigRunner.tap(row.findViewById(com.taltalia.eye.device.config.R.id.ll_main));
        Intent next = AppRunner.next(nvr);
        // The first channel row passes channel 1.
        assertEquals(1, next.getIntExtra("DevChNo", 0));
        DeviceManualAlarmVoiceControlActivity screen = Robolectric.buildActivity(DeviceManualAlarmVoiceControlActivity.class, next).setup().get();
        AppRunner.idle(3000);
        ConfigRunner.tap(screen.binding.rvList.getChildAt(1).findViewById(com.taltalia.eye.device.config.R.id.iv_delete));
        AppRunner.idle(300); // the dialog is laid out once it shows
        // The dialog's yes button confirms the delete.
        ConfigRunner.tap(ShadowDialog.getLatestDialog().findViewById(com.taltalia.core.R.id.yes));
        AppRunner.idle(3000);
        // The deleted file is gone from both the stored config and the list.
        assertFalse(ConfigRunner.device.get("get.alarm.voice.config").contains("dog"));
        assertEquals(List.of("siren"), AppRunner.visibleTexts(screen.binding.rvList));
    }
}
