package com.taltalia.eye.play.ui.view;

/**
 * The channel picker opened from the landscape playback screen (the manifest keeps it landscape).
 */
public class LandscapeSelectDeviceChannelActivity extends SelectDeviceChannelActivity {
}
