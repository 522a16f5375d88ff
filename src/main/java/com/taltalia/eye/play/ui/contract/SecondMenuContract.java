package com.taltalia.eye.play.ui.contract;

/**
 * The landscape menu: the second-level states the preview sets on it.
 */
public interface SecondMenuContract {
    interface View {
        void refreshSecondMenuStream(int stream);

        void refreshSecondMenuLight(int smartLight, boolean[] lightState);

        void showSecondMenuView(int menuType);
    }
}
