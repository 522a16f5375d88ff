package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastActivity;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadPriorityActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Broadcast priority, from a cloud IP speaker's broadcast row in the hub: the sources are listed in the camera's order and saved back to it. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {
    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    @Test
    public void priorityIsReadAndSaved() throws Exception {
        ConfigRunner.device.put("set.broadcast.priority", "{\"broadcast_priority\":{\"manual\":2,\"multicast\":1,\"schedule\":3}}");
        DeviceBroadCastActivity menu = ConfigRunner.row(ConfigRunner.hub("IPS-1"), R.id.ov_ips_broadcast, DeviceBroadCastActivity.class);
        DeviceBroadPriorityActivity screen = ConfigRunner.row(menu, R.id.bt_priority, DeviceBroadPriorityActivity.class);
        List<String> texts = AppRunner.visibleTexts(screen.binding.rvList);
        // Rows read as number then name, so the six texts are three pairs in priority order:
        // multicast 1, manual 2, schedule 3.
        assertEquals(texts.toString(), List.of("1", "multicast", "2", "manual", "3", "schedule"), texts);
        CommonTitleBar bar = screen.findViewById(com.taltalia.core.R.id.publico_titlebar);
        // The save is the title bar's right image button, not a button in the layout.
        ConfigRunner.tap(bar.getRightImageButton());
        AppRunner.idle(3000);
        String kept = ConfigRunner.device.get("set.broadcast.priority");
        assertTrue(kept, kept.contains("\"multicast\":1") && kept.contains("\"manual\":2") && kept.contains("\"schedule\":3"));
        assertTrue(screen.isFinishing());
    }
}
