/*
 * Runs an in-memory MQTT broker on the cloud's broker port next to the local cloud, then checks
 * two ways device state reaches the app. In the first test, a client posing as the device
 * publishes a status update on the signed-in account's shadow topic. It repeats until the app has
 * posted both an arming and a lock event, which this class collects as an EventBus subscriber. In
 * the second test, the cloud itself holds a reported ability and shadow for a new device, and the
 * device list is polled until that device's disarm icon shows. The shadow flag is static, so it is
 * set inside the first test and reset after every test.
 */
package com.taltalia.eye.shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taltalia.eye.AppRunner;
import com.taltalia.eye.alarm.MainScreen;
import com.taltalia.eye.publico.event.MessageDeviceShadowArmingChangeEvent;
import com.taltalia.eye.publico.event.MessageDeviceShadowLockChangeEvent;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A device state the broker delivers reaches the app as the arming and lock events it posts (no screen subscribes to them);
 * the device list shows the arming state the device reported to the cloud's shadow. */
@RunWith(RobolectricTestRunner.class)
public class DeviceShadowTest {
    private static CloudServer cloud;
    private static Server broker;
    /**
     * Written by the subscriber methods, which run on whichever thread posts the event, and read
     * by the test thread; hence a copy-on-write list.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startCloud() throws Exception {
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(CloudServer.BROKER_PORT));
        // Anonymous access lets the test's device client connect with no user name, and with
        // persistence off the broker keeps nothing on disk.
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(p));
        cloud = AppRunner.startCloud();
        cloud.addAccount("user@example.com", QvEncrypt.sha256("secret1"));
        cloud.addDevice("user@example.com", "DEV0001", "Garage");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
        broker.stopServer();
    }

    @After
    public void logOut() {
        EventBus.getDefault().unregister(this);
        MainScreen.logOut();
        // Left true, the static flag would carry the shadow feature into later tests.
        SDKConfig.SUPPORT_DEVICE_SHADOW = false;
    }

    @Subscribe
    public void onArming(MessageDeviceShadowArmingChangeEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onLock(MessageDeviceShadowLockChangeEvent e) {
        events.add(e);
    }

    @Test
    public void publishedStateReachesApp() throws Exception {
        SDKConfig.SUPPORT_DEVICE_SHADOW = true;
        MainScreen.startAndLogIn("user@example.com", "secret1");
        EventBus.getDefault().register(this);
        JsonObject filed = new JsonObject();
        // Device_state is itself a JSON string inside filed, and msg carries payload as a string
        // too. The app therefore decodes three layers: the message, then the payload, then the
        // device state.
        filed.addProperty("Device_state", "{\"Disarm_mode\":2,\"Lock_state\":[{\"lock\":1,\"state\":1}]}");
        JsonObject payload = new JsonObject();
        payload.addProperty("thingId", "DEV0001");
        payload.add("filed", filed);
        JsonObject msg = new JsonObject();
        msg.addProperty("method", "device_status_update");
        msg.addProperty("payload", payload.toString());
        // Built from the account id and alarm client id as they stand after sign-in.
        String topic = "tdk/client_api/users/get/" + SDKVariates.ACCOUNT_ID + "/" + SDKVariates.ALARM_CLIENT_ID + "/shadow/update";
        MqttClient device = new MqttClient("tcp://127.0.0.1:" + CloudServer.BROKER_PORT, "device-DEV0001", new MemoryPersistence());
        device.connect();
        // Publishes again every 500 ms, up to 40 times (about 20 s), until two events are in; this
        // covers a publish that lands before the app has subscribed. With QoS 1 and no retain,
        // each publish is a separate delivery and extra events can arrive; only the first two are
        // checked.
        for (int i = 0; i < 40 && events.size() < 2; i++) {
            device.publish(topic, msg.toString().getBytes("UTF-8"), 1, false);
            AppRunner.idle(500);
        }
        device.disconnect();
        assertTrue(events.toString(), events.size() >= 2);
        // The arming event is expected first and the lock event second. Disarm_mode 2 becomes
        // state 2, and the one-entry Lock_state array becomes a one-item list.
        MessageDeviceShadowArmingChangeEvent arming = (MessageDeviceShadowArmingChangeEvent) events.get(0);
        assertEquals("DEV0001", arming.uid);
        assertEquals(2, arming.state);
        MessageDeviceShadowLockChangeEvent lock = (MessageDeviceShadowLockChangeEvent) events.get(1);
        assertEquals("DEV0001", lock.uid);
        assertEquals(1, lock.lockStateList.size());
    }

    @Test
    public void listShowsReportedArming() throws Exception {
        char[] ability = new char[40];
        Arrays.fill(ability, '0');
        ability[32] = '1';
        cloud.addDevice("user@example.com", "DEV0002", "Porch");
        cloud.reportAbility("DEV0002", new String(ability));
        cloud.reportShadow("DEV0002", "{\"Disarm_mode\":1}");
        Activity main = MainScreen.startAndLogIn("user@example.com", "secret1");
        AppRunner.chooseMenu(main, item -> item.getTitle().equals(main.getString(com.taltalia.eye.main.R.string.taltalia_key_device)));
        RecyclerView list = main.findViewById(com.taltalia.eye.device.manage.R.id.rv_list);
        View disarm = null;
        // Polls up to 20 times at 500 ms until the disarm icon is visible. Each round it scrolls
        // to the last item and lays the list out, so that the Porch row exists as a child.
        for (int i = 0; i < 20 && (disarm == null || disarm.getVisibility() != View.VISIBLE); i++) {
            AppRunner.idle(500);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            MainScreen.layOut(list);
            for (int k = 0; k < list.getChildCount(); k++) {
                if (AppRunner.visibleTexts(list.getChildAt(k)).contains("Porch")) {
                    disarm = list.getChildAt(k).findViewById(com.taltalia.eye.device.manage.R.id.iv_disarm);
                }
            }
        }
        assertTrue(disarm != null && disarm.getVisibility() == View.VISIBLE);
        // Compared through the resource id Robolectric records for the drawable, so this checks
        // which icon the list chose for a reported Disarm_mode of 1.
        assertEquals(com.taltalia.eye.device.manage.R.drawable.dm_icon_disarming_offline,
                Shadows.shadowOf(((android.widget.ImageView) disarm).getDrawable()).getCreatedFromResId());
    }
}
