/*
 * Supplies the cells of a paged play grid and ties each cell to a global window position in
 * PlayWindow. A load runs onStartLoad, then view once for each index of the page, then
 * onCompleteLoad. onStartLoad empties PlayWindow's cell and container arrays first, so after a
 * load the arrays hold only the cells just built; a view call made before it would be wiped. Start
 * and completion are passed on to the load listener when one is set.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayItemPlayBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.ui.contract.PlayWindowBaseContractQv;
import com.taltalia.eye.publico.common.AppConfig;

/** Makes the play cells of the paged grid, each with its window's mark, and registers their containers in the play window. */
public class PlayAdapter {
    private final Context context;
    private final PlayWindowBaseContractQv.View view;
    private final PlayWindow playWindow;
    private final VideoPlayer videoPlayer;
    private final OnPagedGridLayoutLoadListener loadListener;
    private boolean isPtzMode;
    private int channelNum;

    public PlayAdapter(Context context, PlayWindowBaseContractQv.View view, PlayWindow playWindow, VideoPlayer videoPlayer,
                       OnPagedGridLayoutLoadListener loadListener, boolean isPtzMode, int channelNum) {
        this.context = context;
        this.view = view;
        this.playWindow = playWindow;
        this.videoPlayer = videoPlayer;
        this.loadListener = loadListener;
        this.isPtzMode = isPtzMode;
        this.channelNum = channelNum;
    }

    public PlayWindow getPlayWindow() {
        return playWindow;
    }

    /**
     * Only isPtzMode is passed on to the grid; channelNum is just stored. Nothing is sent when
     * PlayWindow has no grid yet.
     */
    public void notifyDataSetChange(boolean isPtzMode, int channelNum) {
        this.isPtzMode = isPtzMode;
        this.channelNum = channelNum;
        if (playWindow.getPagedDragDropGrid() != null) {
            playWindow.getPagedDragDropGrid().notifyDataSetChanged(isPtzMode);
        }
    }

    /**
     * The page is not used: every page has as many cells as there are windows, and at least one. A
     * window count of 0 still gives one cell.
     */
    public int itemCountInPage(int page) {
        return Math.max(1, playWindow.getWindowNum());
    }

    public View view(int page, int index) {
        // Positions keep counting across pages: with 4 windows, page 2 index 1 is position 9.
        int globalPos = page * playWindow.getWindowNum() + index;
        PlayItemPlayBinding binding = PlayItemPlayBinding.inflate(LayoutInflater.from(context));
        playWindow.getPlayCellArray().put(globalPos, binding.ll);
        playWindow.getPlayContainerArray().put(globalPos, binding.rl);
        // Each cell is made with its window's mark, as changeSelectedWindowBg sets it; with several windows the marked
        // one is the window whose mark the next tap's changeSelectedWindowBg takes off (lastGlobalPos).
        boolean selected = globalPos == playWindow.getCurrentPosition();
        // The two AppConfig flags choose one of three drawable pairs: the default, the idle custom
        // background or the custom background. The selected flag then picks within the pair.
        binding.rl.setBackgroundResource(!AppConfig.IS_CUSTOM_PLAY_WINDOW_BG
                ? (selected ? R.drawable.play_sharp_round_rect_selected_window : R.drawable.play_sharp_round_rect_unselected_window)
                : AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE
                ? (selected ? R.drawable.play_sharp_round_rect_selected_window_custom_bg_idle : R.drawable.play_sharp_round_rect_unselected_window_custom_bg_idle)
                : (selected ? R.drawable.play_sharp_round_rect_selected_window_custom_bg : R.drawable.play_sharp_round_rect_unselected_window_custom_bg));
        if (selected && playWindow.getWindowNum() > 1) playWindow.setLastGlobalPos(globalPos);
        return binding.getRoot();
    }

    public void onStartLoad(int page) {
        playWindow.getPlayCellArray().clear();
        playWindow.getPlayContainerArray().clear();
        if (loadListener != null) loadListener.onStartLoadPagedGrid(page);
    }

    public void onCompleteLoad(boolean isPlay) {
        if (loadListener != null) loadListener.onCompleteLoadPagedGrid(isPlay);
    }
}
