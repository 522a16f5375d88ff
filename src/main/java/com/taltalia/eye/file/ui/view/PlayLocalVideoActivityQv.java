/*
 * Creates a QvPlayerCore, binds it to the surface view and starts it on the "filePath" extra as
 * soon as the view is set up. It then wires the pause toggle, the snapshot button and the back
 * button. The player is created once per activity, and onDestroy stops and releases it.
 */
package com.taltalia.eye.file.ui.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.file.R;
import com.taltalia.eye.file.databinding.FileActivityPlayLocalVideoBinding;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvplayer.publico.data.QvPlayParams;

/**
 * Plays a recorded local video ("filePath") with pause, resume and snapshot.
 */
public class PlayLocalVideoActivityQv extends TitlebarBaseActivity<FileActivityPlayLocalVideoBinding, IPresenter> {
    private QvPlayerCore player;
    /**
     * false while playing; each pause click flips it before the player is told to pause or resume.
     */
    private boolean paused;

    @Override
    protected FileActivityPlayLocalVideoBinding getViewBinding() {
        return FileActivityPlayLocalVideoBinding.inflate(getLayoutInflater());
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        setTitlebar(title == null ? "" : title);
        player = new QvPlayerCore();
        player.setPlayView(binding.svFilePlayVideoWindow, QvPlayParams.PLAYTYPEOFCOMMON);
        player.startPlayLocalVideo(getIntent().getStringExtra("filePath"));
        binding.ivFilePlayVideoPause.setOnClickListener(v -> {
            paused = !paused;
            if (paused) {
                player.pausePlaybackVideo();
            } else {
                player.resumePlaybackVideo();
            }
            // The selected state and the spoken description follow paused, so while paused the
            // button reads as the play action.
            v.setSelected(paused);
            v.setContentDescription(getString(paused ? R.string.word_play : R.string.taltalia_key_pause));
        });
        binding.ivFilePlayVideoCapture.setOnClickListener(v -> {
            // The snapshot file name is built from the title bar text; a return of 0 counts as
            // success and shows the album path, and any other value shows a null message.
            int ret = player.snapShot(QvPlayerCoreApi.getImageFileName(getTitle().toString()));
            showMessage(ret == 0 ? SDKVariates.ALBUM_PATH : null);
        });
        binding.ivFilePlayVideoBackOff.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // player is null if the activity is destroyed before initView ran.
        if (player != null) {
            // Playback is stopped before the player's resources are released.
            player.stop();
            player.release();
        }
        super.onDestroy();
    }
}
