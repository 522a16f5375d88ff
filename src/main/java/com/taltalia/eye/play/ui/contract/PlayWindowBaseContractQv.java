/*
 * Declares the play-window contract as three nested interfaces, View, Model and Presenter, each
 * extending its counterpart in QvPlayerCoreBaseContract; Presenter also extends
 * com.qing.mvpart.mvp.IPresenter. Most View methods take an int window position, often with a
 * boolean show flag, so each call targets one grid cell. A few View methods act on a range given
 * as size, startIndex and endIndex, or on every window at once. Presenter exposes the current
 * QvPlayerCore through getCurrentPc and setCurrentPc, and also exposes PlayWindow and VideoPlayer.
 */
package com.taltalia.eye.play.ui.contract;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.sdk.qv.contract.QvPlayerCoreBaseContract;

public interface PlayWindowBaseContractQv {
    interface View extends QvPlayerCoreBaseContract.View {
        boolean getNetWorkState();

        PagedDragDropGrid getPagedGrid();

        //刷新分页控件
        void refreshPagedGridView(int nowPage, int pageNums);

        //分页控件显示当前的页码数
        void showPagedGridCurrentPage(int currentItem);

        void enableFluentView(boolean enable);

        void showAndHideZoomInfo(boolean isShow);

        void resetZoomInfo();

        /**
         * Takes the window's SubChannel and an isInverse flag, while removeWindowBgcView takes
         * only the position, so removal is addressed by window index alone.
         */
        void addWindowBgcView(int position, SubChannel subChannel, boolean isInverse);

        void setPagedGridSlip(boolean enable);

        void showPlayModeSwitchView(int playMode, int position);

        void updatePlayAdapterParam(boolean isSelected, int position);

        void removePhotoViewAttacher();

        //标记选窗
        void changeSelectedWindowBg(int position);

        //播放窗口提示语
        void showPlayWindowAddBtnView(int position, boolean isShow);

        /**
         * Overload without the boolean; the two-argument form passes visibility explicitly.
         */
        void showPlayWindowAddBtnView(int position);

        void showSpeedView(int position, boolean isShow);

        void showPlayWindowBgLogoView(int position, int streamType);

        void showPlayWindowProgressBarView(int position, boolean isShow);

        void showPlayWindowRecordIconView(int position, boolean isShow);

        void removeWindowBgcView(int position);

        void stopOperateClose();

        //显示单个窗口状态栏
        void showPlayWindowStateBar(int size, int startIndex, int endIndex);

        /**
         * Takes the same size, startIndex and endIndex triple as showPlayWindowStateBar, so a
         * caller can clear exactly the range it showed.
         */
        void clearPlayWindowStateBar(int size, int startIndex, int endIndex);

        //播放窗口密码错误提示view
        void showPlayWindowPwdErrorView(int position, boolean show);

        void clearPlayView(int index);

        //回放界面/实时界面 显示截屏图片
        void showVideoPicture(String picPath);

        void disHideSecondMenuDialog();

        //between two stream,refresh all window whether show stop button or not
        void showAllStopIconView(boolean isShow);

        /**
         * Differs from showPlayWindowAddBtnView only by name, with the same position and flag
         * parameters.
         */
        void showPlayWindowAddBtnViewAllStop(int position, boolean isShow);

        //alarmList update view,show whether this window has privacy or not
        void showPrivacyModeView(int position, boolean isShow);

        void refreshPrivacyModeViewState(boolean isOpen);

        //refresh arming view
        void refreshDeviceArmingViewState(boolean isShow, boolean isOpen);

        void showPtzOpenView(boolean isShow);

        void showPlayWindowRefreshBtnView(int position, boolean isShow);

        void showRecordSwitchView(int position, boolean isShow);

        void showOrHideAllSvPlayView(boolean isShow);

        void showAudioSwitchView(boolean isShow);

        void showMicTalkView(boolean isShow);

        void showAudioAccessMenuView(boolean isShow);

        //人形侦测
        void refreshHumanTrackViewState(boolean isShow);

        //---------------------------二次横屏----------------------------//
        void unbindAllDigitalZoomView();

        //播放界面计时器
        void showPlayWindowTimerView(int position, boolean isShow);
    }

    interface Model extends QvPlayerCoreBaseContract.Model {
        void setDeviceCallback(QvPlayerCore qvPlayer,
                               QvPlayerCore.DeviceCallBackImp listener);
        /**
         * Maps one int code to another int code; the valid inputs and outputs are set by the
         * implementation, not by the signature.
         */
        int convertHangUpTypeToPlayStateError(int hangUpType);
    }

    interface Presenter extends QvPlayerCoreBaseContract.Presenter, com.qing.mvpart.mvp.IPresenter {

        QvPlayerCore getCurrentPc();

        void setCurrentPc(QvPlayerCore qvPlayer);

        /**
         * Receives the player that hung up and an int state value; the parameter keeps its name
         * libSate.
         */
        void dealDeviceHangUp(QvPlayerCore qvPlayer, int libSate);

        //刷新标记选窗是否需要显示手机图片，窗口状态，弹出密码重试等信息,入参窗口索引
        void updatePlayWindowByState(int position, int streamType);

        void showPwdErrorDialog(SubChannel subChannel);

        /**
         * Returns a boxed Boolean, which the type allows to be null; unboxing it straight into a
         * boolean would throw NullPointerException on null.
         */
        Boolean recordSwitch(String deviceId);

        void setTelephoneStatus(boolean disConnect);

        /**
         * Paired with stopWatchPcPlayStateBackTask; nothing in the interface enforces calling them
         * in order.
         */
        void startWatchPcPlayStateBackTask();

        void stopWatchPcPlayStateBackTask();

        void stopAllRecord();

        void stopRecord(int position, QvPlayerCore qvPlayer);

        PlayWindow getPlayWindow();

        VideoPlayer getVideoPlayer();

        void refreshPlay(int position);

        //音频切换
        void audioSwitch();

        void correctSingleWindowDigitalZoom(PlayStateResponse playStateResponse);

        void dealWindowBgLogoState(int position, int streamType);

        boolean isDigitalZoomMode();

        boolean isPtzMode();

        /**
         * Getter and setter pair over one boolean flag.
         */
        boolean getIsChangeScreen();

        void setIsChangeScreen(boolean isChangeScreen);

        void setDevChoiceMode(ChoiceMode choiceMode);

        /**
         * Returns a boolean result; the overload below adds a windowNumber argument.
         */
        boolean switchPlayMode(int playMode);

        boolean switchPlayMode(int playMode, int windowNumber);
    }
}
