/*
 * Child fragment of PlaybackFragmentQv. onViewCreated wires eight buttons to onClick and registers
 * its SimpleOperationListener with the parent, so states the presenter reports come back as icon
 * changes. Taps go to the parent's presenter and act on the play window's current position.
 * videoMode and picZoomMode, switched by the owner, decide whether the speed buttons change speed
 * or step between pictures, and whether sound and record can be used.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.enumerate.ChoiceMode;

/**
 * The portrait playback menu under the play windows: channels, pause, sound, snapshot, record,
 * speeds (or the previous/next picture in picture mode) and the search parameters.
 */
public class PlaybackBottomMenuPanel extends Fragment implements View.OnClickListener {

    public String cId = "";
    private PlaybackFragmentQv parent;
    private ImageView menuPause;
    private ImageView menuSound;
    private ImageView menuRecord;
    private boolean videoMode = true;
    private boolean picZoomMode;

    private final SimpleOperationListener operationListener = new SimpleOperationListener() {
        @Override
        public void operatePauseOrResume(boolean isPause) {
            // The pause button serves both modes, so each callback updates it only in its own
            // mode; a video event does not change the icon in picture mode.
            if (videoMode && menuPause != null) {
                menuPause.setImageResource(isPause ? R.drawable.play_playback_selector_btn_pause : R.drawable.play_playback_selector_btn_play);
            }
        }

        @Override
        public void operatePauseOrResumePic(boolean isPause) {
            if (!videoMode && menuPause != null) {
                menuPause.setImageResource(isPause ? R.drawable.play_playback_selector_btn_pause : R.drawable.play_playback_selector_btn_play);
            }
        }

        @Override
        public void operateSound(boolean open) {
            if (menuSound != null) {
                menuSound.setImageResource(open ? R.drawable.playback_btn_sound_pre : R.drawable.selector_playback_btn_sound);
            }
        }

        @Override
        public void operateRecord(boolean manIsStart) {
            if (menuRecord != null) {
                menuRecord.setImageResource(manIsStart ? R.drawable.live_btn_record_pre : R.drawable.play_selector_playback_btn_record);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.play_playback_bottom_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        menuPause = view.findViewById(R.id.menu_pause);
        menuSound = view.findViewById(R.id.menu_sound);
        menuRecord = view.findViewById(R.id.menu_record);
        // Every id must exist in play_playback_bottom_menu, because the listener is set without a
        // null check.
        int[] ids = {R.id.menu_select_channel, R.id.menu_pause, R.id.menu_sound, R.id.menu_capture, R.id.menu_record,
                R.id.playback_iv_menu_rewind_speed, R.id.playback_iv_menu_forward_speed, R.id.menu_search_param};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Outside a PlaybackFragmentQv, parent stays null and onClick ignores every tap.
        if (getParentFragment() instanceof PlaybackFragmentQv) {
            parent = (PlaybackFragmentQv) getParentFragment();
            parent.setOperationListener(operationListener);
        }
        // Applies the current mode, which may have been set before the view existed, when
        // refreshMenu returned early.
        refreshMenu();
    }

    @Override
    public void onClick(View view) {
        PlaybackPresenterQv presenter = parent == null ? null : parent.getP();
        if (presenter == null) {
            return;
        }
        int id = view.getId();
        // Every branch acts on the window that is current at tap time.
        int position = presenter.getPlayWindow().getCurrentPosition();
        if (id == R.id.menu_select_channel) {
            parent.jumpToSelectChannelView(ChoiceMode.MULTIPLE);
        } else if (id == R.id.menu_pause) {
            presenter.pauseOrResumePlay(position);
        } else if (id == R.id.menu_sound) {
            presenter.audioSwitch();
        } else if (id == R.id.menu_capture) {
            // An empty window yields no channel, so capture and record do nothing there.
            SubDevice channel = presenter.getVideoPlayer().getChannel(position);
            if (channel != null) {
                presenter.snapshotSwitch(channel.getCid(), result -> { });
            }
        } else if (id == R.id.menu_record) {
            SubDevice channel = presenter.getVideoPlayer().getChannel(position);
            if (channel != null) {
                presenter.recordSwitch(channel.getCid());
            }
        } else if (id == R.id.playback_iv_menu_rewind_speed) {
            // Video mode changes speed. Picture mode steps to the previous picture unless it is
            // zoomed, in which case the tap does nothing.
            if (videoMode) {
                presenter.rewindSpeedMenuSwitch();
            } else if (!picZoomMode) {
                parent.playPrevPic();
            }
        } else if (id == R.id.playback_iv_menu_forward_speed) {
            if (videoMode) {
                presenter.forwardSpeedMenuSwitch();
            } else if (!picZoomMode) {
                parent.playNextPic();
            }
        } else if (id == R.id.menu_search_param) {
            parent.jumpToSelectSearchParamView();
        }
    }

    public void switchToVideoMode() {
        // Leaving picture mode also ends zoom; entering picture mode keeps the zoom flag as it
        // was.
        videoMode = true;
        picZoomMode = false;
        refreshMenu();
    }

    public void switchToPictureMode() {
        videoMode = false;
        refreshMenu();
    }

    /** A zoomed picture stays put: the previous/next picture buttons wait until the zoom ends. */
    public void setPicZoomMode() {
        picZoomMode = true;
    }

    public void exitPicZoomMode() {
        picZoomMode = false;
    }

    private void refreshMenu() {
        // Before onViewCreated the icons are null; onViewCreated applies the mode later.
        if (menuSound == null) {
            return;
        }
        // In picture mode, sound and record show disabled icons and stop taking clicks.
        menuSound.setImageResource(videoMode ? R.drawable.selector_playback_btn_sound : R.drawable.playback_btn_sound_disable);
        menuRecord.setImageResource(videoMode ? R.drawable.play_selector_playback_btn_record : R.drawable.live_btn_record_disable);
        menuSound.setClickable(videoMode);
        menuRecord.setClickable(videoMode);
    }
}
