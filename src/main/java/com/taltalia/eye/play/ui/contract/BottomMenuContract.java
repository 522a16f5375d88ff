package com.taltalia.eye.play.ui.contract;

/**
 * The preview's bottom menu: the second-level states the preview sets on it.
 */
public interface BottomMenuContract {
    interface View {
        void refreshSecondMenuStream(int streamType);

        void refreshSecondMenuLight(int lightType, boolean[] supportArr);

        void showSecondMenuView(int index);
    }
}
