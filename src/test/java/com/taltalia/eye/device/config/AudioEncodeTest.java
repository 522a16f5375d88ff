/*
 * Both tests open the audio encoding screen from a hub after seeding the codec reply and an
 * ability reply. The camera test switches noise reduction on and reads the stored reply. The
 * recorder test opens the channel pop-up, saves an image of it and picks a row.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration.DeviceAudioEncodeConfigurationActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Audio encoding of a camera that reports it, from the hub's row: the codec settings are read from the camera, noise reduction is turned on and read back. */
@RunWith(RobolectricTestRunner.class)
public class AudioEncodeTest {
    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    @Test
    public void noiseReductionIsReadAndSaved() throws Exception {
        // Current codec g711u, mic input at volume 50 of 0-100, and noise reduction off.
        ConfigRunner.device.put("get.audio.codec.info", "<channel><id>1</id><audioformat>"
                + "<encode><currvalue>g711u</currvalue><supported>g711,g711u</supported></encode>"
                + "<input><value>mic</value><supported>mic,line</supported></input>"
                + "<volume><value>50</value><range>0-100</range></volume><noisereduce>false</noisereduce></audioformat></channel>");
        ConfigRunner.device.put("get.system.audio.ability", "<option><msk0><audioset>1</audioset></msk0></option>");
        DeviceConfigVActivity hub = ConfigRunner.hub();
        DeviceAudioEncodeConfigurationActivity screen = ConfigRunner.row(hub, R.id.ov_audio_encode, DeviceAudioEncodeConfigurationActivity.class);
        assertEquals(screen.getString(R.string.K8777_711U), screen.binding.ovAudioCoding.getNameEnd());
        assertEquals("50", screen.binding.ovVolumeMic.getNameEnd());
        assertTrue(screen.binding.ovNoiseReduction.isShown());
        screen.binding.ovNoiseReduction.performClick();
        AppRunner.idle(3000);
        String kept = ConfigRunner.device.get("get.audio.codec.info");
        // The range must survive the save, so the write keeps the fields it does not change.
        assertTrue(kept, kept.contains("<noisereduce>true</noisereduce>") && kept.contains("<range>0-100</range>"));
        assertTrue(screen.binding.ovNoiseReduction.getSwitchStatus());
    }

    /** A recorder's channel is changed by a tap on the channel pop-up's row: that channel's settings are read. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w320dp-h470dp")
    public void recordersChannelIsChangedByItsRow() throws Exception {
        ConfigRunner.recorder.put("get.audio.codec.info", "<channel><id>1</id><audioformat><encode><currvalue>g711u</currvalue><supported>g711,g711u</supported></encode>"
                + "<volume><value>50</value><range>0-100</range></volume><noisereduce>false</noisereduce></audioformat></channel>");
        ConfigRunner.recorder.put("get.system.audio.ability", "<option><msk0><audioset>1</audioset></msk0></option>");
        DeviceAudioEncodeConfigurationActivity screen = ConfigRunner.row(ConfigRunner.recorderHub(), R.id.ov_audio_encode, DeviceAudioEncodeConfigurationActivity.class);
        // The screen starts on channel 1.
        assertEquals("1", screen.binding.ovAudioChannel.getNameEnd());
        ConfigRunner.tap(screen.binding.ovAudioChannel);
        // Saves an image of the open pop-up under target/captures. The native graphics mode and
        // the fixed screen size set how it is drawn.
        ConfigRunner.capturePopup(new java.io.File("target/captures/audio_encode_channels"));
        RecyclerView rows = ConfigRunner.popupRows();
        assertEquals(List.of("1", "2", "3", "4"), AppRunner.visibleTexts(rows));
        assertNotNull(((ImageView) rows.getChildAt(0).findViewById(R.id.device_iv_right_arrow)).getDrawable());
        // The pop-up has no save button, so a row tap applies the channel by itself.
        assertFalse(((View) rows.getParent()).findViewById(R.id.bt_save).isShown());
        // Row 2 is channel 3, and its settings are read on the tap.
        AppRunner.tap(rows.getChildAt(2).findViewById(R.id.ll_main));
        AppRunner.idle(3000);
        assertEquals("3", screen.binding.ovAudioChannel.getNameEnd());
    }
}
