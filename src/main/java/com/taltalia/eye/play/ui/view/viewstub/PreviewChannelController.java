/*
 * Builds a ChannelListLayout lazily in place of a ViewStub and passes on the listener and device
 * whether they are set before or after that. Each setter stores its value and forwards it at once
 * only if the layout exists; layout() replays the stored values when it builds the view, so the
 * calls may come in any order. Hiding a layout that was never built does nothing, so only showing
 * it builds it.
 */
package com.taltalia.eye.play.ui.view.viewstub;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.taltalia.eye.play.ui.view.ChannelListLayout;
import com.taltalia.eye.publico.entity.Device;

/**
 * The channel list of a door station in the preview, put in place of its stub when first shown.
 */
public class PreviewChannelController {
    private final ViewStub viewStub;
    private ChannelListLayout channelListLayout;
    private ChannelListLayout.CustomViewListener listener;
    private Device device;

    public PreviewChannelController(ViewStub viewStub) {
        this.viewStub = viewStub;
    }

    /**
     * Swaps the stub for the new layout at the stub's index, with the stub's layout params; with
     * no parent the layout is built but never attached.
     */
    private ChannelListLayout layout() {
        if (channelListLayout == null) {
            channelListLayout = new ChannelListLayout(viewStub.getContext());
            ViewGroup parent = (ViewGroup) viewStub.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(viewStub);
                parent.removeViewInLayout(viewStub);
                parent.addView(channelListLayout, index, viewStub.getLayoutParams());
            }
            channelListLayout.setCustomViewListener(listener);
            channelListLayout.setChannelInfo(device);
        }
        return channelListLayout;
    }

    public void setChannelCustomViewListener(ChannelListLayout.CustomViewListener listener) {
        this.listener = listener;
        if (channelListLayout != null) channelListLayout.setCustomViewListener(listener);
    }

    public void setCllChannelInfo(Device device) {
        this.device = device;
        if (channelListLayout != null) channelListLayout.setChannelInfo(device);
    }

    public void cllUpdate() {
        if (channelListLayout != null) channelListLayout.update();
    }

    /**
     * Reports GONE until the layout has been built.
     */
    public int getVisibility() {
        return channelListLayout == null ? View.GONE : channelListLayout.getVisibility();
    }

    public void setVisibility(int visibility) {
        if (channelListLayout == null && visibility != View.VISIBLE) return;
        layout().setVisibility(visibility);
    }
}
