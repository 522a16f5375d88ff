package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyChannelNameControlActivity;
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyEditNameActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Channel names: listed from the camera, one renamed and kept by it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelNameTest {
    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    @Test
    public void channelIsRenamed() throws Exception {
        ConfigRunner.device.put("get.alarm.channel.info", "<channel><id>1</id><name>Gate</name><channeltype>0</channeltype></channel>");
        ConfigRunner.loggedIn();
        DeviceModifyChannelNameControlActivity list = ConfigRunner.open(DeviceModifyChannelNameControlActivity.class);
        assertEquals(List.of("Gate"), AppRunner.visibleTexts(list.binding.rvList));
        list.binding.rvList.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        DeviceModifyEditNameActivity edit = Robolectric.buildActivity(DeviceModifyEditNameActivity.class, next).setup().get();
        assertEquals("Gate", edit.binding.etName.getText().toString());
        edit.binding.etName.setText("Porch");
        edit.binding.btSave.performClick();
        AppRunner.idle(3000);
        assertTrue(ConfigRunner.device.get("alarm.channel.info"), ConfigRunner.device.get("alarm.channel.info").contains("<name>Porch</name>"));
        assertEquals(207, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
    }
}
