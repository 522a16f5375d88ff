/*
 * Drives a paged grid of video play windows. It puts each window's overlays in place: state text,
 * network speed, and the refresh, add-channel, password-error, privacy and progress views, along
 * with background images. It also handles screen rotation, full screen and telephone-call
 * tracking. The presenter P owns the PlayWindow and VideoPlayer models, and every view update here
 * reads them through getP(). showPlayWindowStateBar writes the status-text ids (channelState,
 * mStateStrId), and the refresh and password overlays read them back. Call order matters:
 * onLayoutComplete finds the grid and processLogic creates the orientation listener, and both are
 * used unchecked by later callbacks.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.andview.refreshview.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.contract.PlayWindowBaseContractQv;
import com.taltalia.eye.publico.base.TitlebarBaseFragment;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.OrientationEventListenerImp;
import com.taltalia.eye.publico.util.RxJavaUtils;
import com.taltalia.eye.publico.util.SDCardUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvTelephoneManager;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply setFullScreen, showPicDialog, selectSingleChannel and replayStart. The rest
 * turns presenter contract callbacks into changes on the grid's cells, and
 * OnPagedGridLayoutLoadListener lets the grid report layout completion.
 */
public abstract class PlayWindowBaseFragmentQv<T extends ViewBinding,P extends PlayWindowBaseContractQv.Presenter>
        extends TitlebarBaseFragment<T,P>
        implements PlayWindowBaseContractQv.View, OnPagedGridLayoutLoadListener
{
    protected static final int REQUEST_CODE_SELECT_CHANNEL = 100;
    protected boolean isSelectingChannel = false;
    /**
     * Found in onLayoutComplete. refreshPagedGridView, setPagedGridSlip, showPagedGridCurrentPage
     * and getPlayWindowPlayCell use it without a null check, so presenter calls reaching them must
     * come after layout.
     */
    protected PagedDragDropGrid mPagedGrid;
    protected PlayAdapter mPlayAdapter;
    /**
     * Created in processLogic. onResume, onPause and setOrientationDisable call it directly on
     * phones, so processLogic must run before the first resume.
     */
    private OrientationEventListenerImp orientationEventListenerImp;
    /**
     * Kept so removePhotoViewAttacher can clean it up and drop the reference.
     */
    public PhotoViewAttacher mZoomAttacher;
    protected SimpleOperationListener operationListener; //底部菜单控制监听
    protected SimpleOperationListener mVerticalOperationListener; //垂直方向菜单控制监听
    /**
     * Created once in processLogic. It starts on onStart or when unhidden, stops on onStop or when
     * hidden, and is released and nulled in onDestroyView.
     */
    private QvTelephoneManager qvTelephoneManager;

    /**
     * Static, so every instance and the static listener below share one service. setOrientation
     * checks it for null before each use.
     */
    @Autowired
    static MainService mainService;

    /**
     * Last status string id recorded by the stop or other-state branches of
     * showPlayWindowStateBar. -1 means none yet, and the hint and password overlays then show a
     * single space.
     */
    private int mStateStrId = -1;
    /**
     * Maps "cid_channelId" to the status id recorded at that channel's last report. Overlays use
     * it to show the channel's own status rather than the fragment-wide mStateStrId. Example: cid
     * "A1" and channel id 3 give key "A1_3".
     */
    private Map<String, Integer> channelState = new HashMap<>();

    /**
     * Returns quietly when detached, because the scene transition bundle is built from the
     * activity.
     */
    protected void startActivityForResultWithTransition(Intent intent, int requestCode) {
        if (getActivity() == null) return;
        startActivityForResult(intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());
    }

    @Override
    public void onLayoutComplete(View view) {
        super.onLayoutComplete(view);
        // Looked up after super finishes the layout, so the id resolves inside the inflated view.
        mPagedGrid = view.findViewById(R.id.gv_windows);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured once here. It decides below which PlayWindow mode flag is passed to the grid
        // refresh.
        boolean isPreview = this instanceof PreviewFragmentQv;
        if(getActivity() != null ) {
            // Registered on the activity's decor view. onDestroyView removes it so the activity
            // stops calling back into this fragment after its view is gone.
            getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // Both global copies of the navigation-bar visibility are updated before
                    // Utils.getScreenSize re-measures the screen.
                    AppVariate.VIRTUAL_NAVIGATION_BAR_STATE = visibility;
                    ScreenUtils.VIRTUAL_NAVIGATION_BAR_STATE = visibility;
                    Utils.getScreenSize(mContext);
                    // Re-lays the grid only in landscape, and only when no rotation is in
                    // progress. onConfigurationChanged sets isChangeScreen to true and onResume
                    // clears it.
                    if (!getP().getIsChangeScreen() && mPagedGrid != null && ScreenUtils.isLandscape(QvBaseApp.getInstance())) {
                        // Posted so the width and height are read after the layout pass caused by
                        // the bar change.
                        mPagedGrid.post(() -> {
                            int w = mPagedGrid.getWidth();
                            int h = mPagedGrid.getHeight();

                            // Skips an unmeasured grid or an unchanged size. For example, if
                            // 1920x1080 is already stored, a 1920x1080 measurement does nothing.
                            if (w <= 0 || h <= 0 || (w == AppVariate.getPlayWindowWidth() && h == AppVariate.getPlayWindowHeight())) {
                                return;
                            }
                            // Portrait-shaped measurements are ignored, so a 1080x1920 reading
                            // never overwrites the stored landscape play-window size.
                            if (w < h) {
                                return;
                            }
                            AppVariate.setPlayWindowWidth(w);
                            AppVariate.setPlayWindowHeight(h);

                            // The flag goes to notifyDataSetChanged, the same argument
                            // setPagedGridSlip names isSlip. Preview enables it unless in PTZ
                            // mode; other screens enable it only in normal mode.
                            boolean isPtz = false;
                            if (isPreview) {
                                isPtz = !getPlayWindow().isPtzMode();
                            } else {
                                isPtz = getPlayWindow().isNormalMode();
                            }
                            mPagedGrid.notifyDataSetChanged(isPtz);
                            // Runs after the grid refresh so the current page's cells take the new
                            // width and height. The restored-page flag is set last.
                            updatePlayCellSize();
                            PagedDragDropGrid.activePageRestored = true;
                        });
                    }
                }
            });
        }
    }

    @Override
    public void processLogic() {
        LogUtil.i("telephone processlogic");
        // Global flag set each time logic runs, marking that a preview or playback screen is
        // active.
        AppVariate.isInPreviewOrPlaybackModule = true;
        // The guard keeps one telephone manager per view. Its callback hands each call-state
        // change to the presenter.
        if (qvTelephoneManager == null) {
            qvTelephoneManager = new QvTelephoneManager();
            qvTelephoneManager.setCallBack(isCall -> {
                getP().setTelephoneStatus(isCall);
            });
        }

        // A new listener is built on every processLogic call, and the previous one is not disabled
        // here.
        orientationEventListenerImp = new OrientationEventListenerImp(getActivity());
    }

    @Override
    public void onStart() {
        LogUtil.i("telephone onstart");
        super.onStart();
        // Null before processLogic and after onDestroyView, so starting is skipped then.
        if (qvTelephoneManager != null) {
            qvTelephoneManager.start(getActivity());
        }
    }

    @Override
    public void onStop() {
        LogUtil.i("telephone onstop");
        // Stops call tracking before super.onStop, matching the start in onStart.
        if (qvTelephoneManager != null) {
            qvTelephoneManager.end(getActivity());
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        LogUtil.i("telephone on destroyview");
        if (qvTelephoneManager != null) {
            // Released and nulled so the next processLogic builds a fresh manager.
            qvTelephoneManager.release();
            qvTelephoneManager = null;
        }
        if (getActivity() != null) {
            // Clears the system UI listener registered in onViewCreated.
            getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i("telephone on hidechange  :"+hidden);
        // Hiding and showing pause and resume call tracking, as onStop and onStart do.
        if (hidden) {
            if (qvTelephoneManager != null) {
                qvTelephoneManager.end(getActivity());
            }
        } else {
            if (qvTelephoneManager != null) {
                qvTelephoneManager.start(getActivity());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips orientation handling and the presenter watch task.
        if (isHidden()) return;
        // Pad mode is always laid out as landscape, whatever the device reports.
        int orientation = AppVariate.isPadMode ? Configuration.ORIENTATION_LANDSCAPE :
                getResources().getConfiguration().orientation;
        setOrientation(orientation);
        // Restarted on every visible resume.
        getP().startWatchPcPlayStateBackTask();
        // The orientation sensor listener is used only on phones; pads stay in landscape.
        if (!AppVariate.isPadMode) {
            orientationEventListenerImp.enable();
        }
        // Clears the rotation flag so the system UI listener may resize the grid again.
        getP().setIsChangeScreen(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the enable in onResume; pads never enabled it.
        if (!AppVariate.isPadMode) {
            orientationEventListenerImp.disable();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isHidden()) return;
        // Marks a rotation in progress so the system UI listener does not resize the grid during
        // it.
        getP().setIsChangeScreen(true);
        LogUtil.d("orientation change");
        setOrientation(newConfig.orientation);
    }

    /**
     * Clears the cached last-state descriptions first, so showPlayWindowStateBar's duplicate check
     * does not swallow the first report after re-layout. It then closes the drawer, and applies
     * bars and full screen for landscape or portrait. Any other orientation value stops after the
     * clear and the drawer.
     */
    private void setOrientation(int ori) {

        //清空缓存的状态
        getPlayWindow().getLastStateDesList().clear();
        if(mainService != null && mainService.isDrawerOpen()){
            mainService.toggleDrawer();
        }
        switch (ori) {
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                if (mainService != null) {
                    mainService.hideNavigationBar();
                }
                //横屏取消半屏
                if (!AppVariate.isPadMode) {
                    // Only phones hide the status bar in landscape; pads keep it.
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                // Swaps the stored size only if it is still portrait-shaped. Example: 1080x1920
                // becomes 1920x1080, while 1920x1080 is left alone.
                if (AppVariate.getScreenHeight() > AppVariate.getScreenWidth()) {//宽高仍为竖屏值时交换
                    getScreenSize();
                }
                // Exceptions from the subclass layout are printed and swallowed so orientation
                // handling always completes.
                try {
                    setFullScreen(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                if (mainService != null) {
                    mainService.showNavigationBar();
                }

                //显示出状态栏
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // Mirror of the landscape check: a stored 1920x1080 becomes 1080x1920 in portrait.
                if (AppVariate.getScreenHeight() < AppVariate.getScreenWidth()) {//宽高仍为横屏值时交换
                    getScreenSize();
                }
                try {
                    setFullScreen(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
        }
    }

    /**
     * Subclass lays out the screen for full (landscape) or normal (portrait) mode. setOrientation
     * calls it after the bars and stored sizes are updated.
     */
    protected abstract void setFullScreen(boolean full);

    /**
     * Swaps the stored width and height values; it does not measure anything.
     */
    private void getScreenSize() {
        //横竖屏切换的时候更新长宽
        int swap = AppVariate.getScreenWidth();
        AppVariate.setScreenWidth(AppVariate.getScreenHeight());
        AppVariate.setScreenHeight(swap);
    }

    /**
     * These accessors pass through to the presenter, which owns the player and window models.
     */
    public VideoPlayer getVideoPlayer() {
        return getP().getVideoPlayer();
    }

    public QvPlayerCore getCurrentPc() {
        return getP().getCurrentPc();
    }

    public void setCurrentPc(QvPlayerCore mPC) {
        getP().setCurrentPc(mPC);
    }

    /**
     * The current position is read from the PlayWindow model, not from the current player core.
     */
    public int getCurrentPcGlobalPos() {
        return getPlayWindow().getCurrentPosition();
    }

    public PlayWindow getPlayWindow() {
        return getP().getPlayWindow();
    }

    @Override
    public PagedDragDropGrid getPagedGrid() {
        return mPagedGrid;
    }

    @Override
    public void refreshPagedGridView(int mode, int row) {
        // Modes 0 and 2 refresh the grid with the flag on, and mode 1 with it off. Any other mode
        // skips the refresh but still clears the window background states.
        switch (mode) {
            case 0: {
                mPagedGrid.notifyDataSetChanged(true);
                break;
            }
            case 1: {
                mPagedGrid.notifyDataSetChanged(false);
                break;
            }
            case 2: {
                mPagedGrid.notifyDataSetChanged(true);
                break;
            }
        }
        // Always cleared, so cached background states are rebuilt after any refresh call.
        getPlayWindow().getWindowBgStateArray().clear();
    }


    protected RelativeLayout getPlayWindowPlayContainer(int pos) {
        return PlayWindowHelper.getPlayContainer(pos, getPlayWindow());
    }

    protected PlayCellLayout getPlayWindowPlayCell(int pos) {
        // Returns null when the grid child at that global position is missing or is not a play
        // cell.
        if (mPagedGrid.getChildAtPos(pos) instanceof PlayCellLayout) {
            return (PlayCellLayout) mPagedGrid.getChildAtPos(pos);
        }
        return null;
    }

    @Override
    public void addWindowBgcView(int position, SubChannel channel, boolean isStream) {
        // The surface view comes from the PlayWindow helper. The background is only set when a
        // matching local thumbnail exists.
        MyGLSurfaceView surfaceView = PlayWindowHelper.getSvPlayView(position, getPlayWindow());
        setSurfaceViewBgc(surfaceView, channel, isStream);
    }

    private void setSurfaceViewBgc(MyGLSurfaceView surfaceView, SubChannel channel, boolean isStream) {
        // Only non-stream windows with mounted external storage get a thumbnail. The file name is
        // the SHA-256 of cid + "_" + channel id plus ".jpg"; for example, cid "X" and id 2 give
        // sha256("X_2").jpg in the SDK thumbnail directory.
        if (channel != null) {
            if (!isStream && SDCardUtils.isSDCardEnable()) {
                String thumbFolderUrl = QvOpenSDK.getInstance().getAddressThumbnailDir();
                String imageName = QvEncrypt.sha256(channel.getDevice().getCid() + "_" + channel.getId()) + ".jpg";
                File file = new File(thumbFolderUrl + imageName);
                if (file.exists()) {
                    // Decoding runs inside the storage permission callback. Any read or decode
                    // exception is printed and leaves the background unchanged.
                    QvPermissionUtils.externalStorage(getContext(), () -> {
                        Bitmap currentBmp = null;
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        opt.inJustDecodeBounds = true;
                        FileInputStream bitmapAuthBuf = null;
                        try {
                            bitmapAuthBuf = new FileInputStream(file);
                            currentBmp = BitmapFactory.decodeStream(bitmapAuthBuf);//这里传了opts为null如果要进行精度化的压缩需要添加相关参数
                            // The drawable is built without Resources, so the bitmap is not scaled
                            // for screen density.
                            Drawable background = new BitmapDrawable(currentBmp);
                            surfaceView.setBackground(background);
                            bitmapAuthBuf.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        }
    }


    @Override
    public void removeWindowBgcView(int position) {
        // Window index goes straight to the PlayWindow model here, not through PlayWindowHelper. A
        // missing view or an empty background leaves things as they are.
        View surfaceView = getPlayWindow().getSvPlayView(position);
        if (surfaceView == null) {
            return;
        }
        Drawable background = surfaceView.getBackground();
        if (background != null) {
            surfaceView.setBackground(null);
        }
    }

    /**
     * 刷新当前页播放窗口的大小
     */
    private void updatePlayCellSize() {
        if (mPagedGrid == null) {
            return;
        }
        // Covers only the current page: page 2 with 4 windows per page gives global indices 8 to
        // 11.
        int frontEndIndex = getPlayWindow().getCurrentPage() * getPlayWindow().getWindowNum();
        int rearEndIndex = frontEndIndex + getPlayWindow().getWindowNum();
        for (int index = frontEndIndex; index < rearEndIndex; index++) {

            if (mPagedGrid.getChildAtPos(index) instanceof PlayCellLayout) {
                PlayCellLayout playCell = (PlayCellLayout) mPagedGrid.getChildAtPos(index);
                if (playCell == null) {
                    continue;
                }
                // Each play cell is expected to hold its RelativeLayout play container as child 0.
                RelativeLayout playContainer = (RelativeLayout) playCell.getChildAt(0);
                if (playContainer != null) {
                    playCell.refreshPlayCellLayoutParams(playContainer);
                    // Registered in the container array so helpers that look up containers by
                    // global position get the resized instance.
                    getPlayWindow().getPlayContainerArray().put(index, playContainer);
                }
            }
        }
    }

    /**
     * Subclass shows the captured picture or recording at path. showVideoPicture always passes the
     * static listener below.
     */
    public abstract void showPicDialog(String path, CallBackListener1<View> listener);

    /**
     * Static, so it holds no fragment reference. It shows a pop-up found from the anchor's root
     * view, loads the image into it, hides it after RxJavaUtils.Wait(4), and on tap hides it and
     * switches to the album through mainService.
     */
    public static CallBackListener1<View> listener = new CallBackListener1<View>() {
        @Override
        public void onResult(@NonNull String filePath, View anchor) {
            View parent;
            // Preview layouts use pic_pop_view; any other anchor uses pic_pop_view2.
            if (anchor instanceof PreviewLayout) {
                parent = anchor.getRootView().findViewById(R.id.pic_pop_view);
            } else {
                parent = anchor.getRootView().findViewById(R.id.pic_pop_view2);
            }
            View finalView = parent;
            parent.setVisibility(View.VISIBLE);
            ImageView image = parent.findViewById(R.id.iv_image);
            Context context = QvBaseApp.getInstance();
            Reference<Context> contextRef = new WeakReference(context);

            RequestBuilder<Drawable> requestRequestBuilder;
            // A recording shows its jpg thumbnail named from the text before the first dot.
            // Example: "/d/rec_01.avi" maps to the thumbnail path plus "rec_01.jpg", and "a.b.avi"
            // would map to "a.jpg".
            if (filePath.endsWith(".avi")) {
                String thumbnailPath = AppVariate.getThumbnailPath() + new File(filePath).getName().split
                        ("\\.")[0] + ".jpg";

                // Memory and disk caching are off, so a file rewritten at the same path is loaded
                // fresh. Load errors show a white placeholder.
                requestRequestBuilder = Glide.with(contextRef.get())
                        .load(thumbnailPath)
                        .error(com.taltalia.core.R.color.white)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
            } else {
                requestRequestBuilder = Glide.with(contextRef.get())
                        .load(filePath)
                        .error(com.taltalia.core.R.color.white)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
            }


            requestRequestBuilder
                    .into(image);
            // Auto-hide only acts if the pop-up is still visible, so an earlier tap-dismiss is not
            // undone.
            RxJavaUtils.Wait(4, new Runnable() {
                @Override
                public void run() {
                    if (finalView.getVisibility() == View.VISIBLE) {
                        finalView.setVisibility(View.GONE);
                    }
                }
            });
            // A tap dismisses the pop-up and opens the album function.
            image.setOnClickListener(v -> {
                finalView.setVisibility(View.GONE);
                mainService.switchFunction(AppVariate.fragmentTagAlbum);
            });
        }
    };

    @Override
    public void updatePlayAdapterParam(boolean isPtzMode, int channelNum) {
        // Passes the new PTZ mode and channel count to the grid adapter.
        mPlayAdapter.notifyDataSetChange(isPtzMode, channelNum);
    }

    //播放窗口相关的操作监听
    public SimpleOperationListener getBottomMenuOperateListener() {
        return operationListener;
    }

    /**
     * Built lazily, so this getter never returns null and the callers' null checks on it always
     * pass.
     */
    public SimpleOperationListener getVerticalMenuOperateListener() {
        if (mVerticalOperationListener == null) {
            mVerticalOperationListener = new SimpleOperationListener();
        }
        return mVerticalOperationListener;
    }

    /**
     * Needs processLogic to have created the listener.
     */
    public void setOrientationDisable() {
        orientationEventListenerImp.disable();
    }

    @Override
    public void removePhotoViewAttacher() {
        // Cleans up the zoom helper once; later calls find null and do nothing.
        if (mZoomAttacher != null) {
            mZoomAttacher.cleanup();
            mZoomAttacher = null;
        }
    }

    public void setAbove(View view, boolean above) {
        if (view == null) {
            return;
        }
        // Requires RelativeLayout params on the view. The rule is changed in place: the view is
        // placed above the menu container, or the ABOVE rule is cleared with 0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, above ? R.id.menu_layout_container : 0);
        // On pads, a view not above the menu aligns its top with the grid instead.
        if (!above && AppVariate.isPadMode) {
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.gv_windows);
        }
    }

    public void setAlpha(View view, boolean isLandscape, boolean useMenuBg) {
        if (isLandscape) {
            // Landscape uses the landscape menu colour at alpha 100 of 255, so video shows
            // through. Portrait is opaque, using the menu colour or white.
            view.setBackgroundColor(getResources().getColor(R.color.play_bottom_menu_bg_landscape));
            view.getBackground().setAlpha(100);
        } else {
            if (useMenuBg) {
                view.setBackgroundColor(getResources().getColor(R.color.bottom_menu_bg));
            } else {
                view.setBackgroundColor(Color.WHITE);
            }
            view.getBackground().setAlpha(255);
        }
    }

    @Override
    public void disHideSecondMenuDialog() {

    }

    /**
     * On phones in landscape, Back rotates to portrait and is consumed. Otherwise it returns false
     * and leaves Back to the caller.
     */
    @Override
    public boolean onBackPressed() {
        if (getActivity() != null) {
            if (!AppVariate.isPadMode && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }
        return false;
    }

    @Override
    public void showPlayWindowBgLogoView(int windowIndex, int mode) {
        View surfaceView = getPlayWindow().getSvPlayView(windowIndex);
        if (surfaceView == null) {
            return;
        }
        Drawable background = surfaceView.getBackground();
        // Mode 2 shows the idle logo, 1 the transparent logo, and 0 clears any background. Other
        // values change nothing.
        switch (mode) {
            case 2: {
                surfaceView.setBackgroundResource(R.drawable.mobil_bg_logo_idle);
                break;
            }
            case 1: {
                surfaceView.setBackgroundResource(R.drawable.mobil_bg_logo_transparent);
                break;
            }
            case 0: {
                if (background != null) {
                    surfaceView.setBackground(null);
                }
                break;
            }
        }
    }

    @Override
    public void showPlayWindowStateBar(int windowIndex, int descriptionId, int mode) {
        PlayCellLayout container = getPlayWindowPlayCell(windowIndex);
        if (container == null) {
            return;
        }
        // Remembered so updateTextView refreshes the record icon of this window.
        globalPos1 = windowIndex;
        TextView deviceNameView = container.findViewById(R.id.device_name);
        TextView channelNameView = container.findViewById(R.id.device_tv_channel_name);
        TextView deviceTimeView = container.findViewById(R.id.device_time);
        QvPlayerCore qvPc = getVideoPlayer().getQvPc(windowIndex);
        TextView networkSpeedView = container.findViewById(R.id.network_speed);
        View cl_speed = container.findViewById(R.id.cl_speed);
        QvPlayerCore core = getVideoPlayer().getQvPcMap().get(windowIndex);
        if (core != null) {
            // The cast binds before the division, so the bit rate is truncated and then divided by
            // 1000 as integers; 2500 gives 2. The text is only set when it changes.
            int speed = (int) core.getPlayerStreamBitRate() / 1000;
            String speedText = getString(R.string.preview_stream_bit_rate, speed);
            if (!networkSpeedView.getText().toString().equals(speedText)) {
                networkSpeedView.setText(speedText);
            }
        } else {
            networkSpeedView.setVisibility(View.GONE);
        }


        // With no player core, every label is cleared and the speed box hidden.
        if (qvPc == null) {
            deviceTimeView.setVisibility(View.VISIBLE);
            updateTextView(deviceTimeView, networkSpeedView, "");
            updateTextView(channelNameView, networkSpeedView, "");
            updateTextView(deviceNameView, networkSpeedView, "");
            cl_speed.setVisibility(View.GONE);
            return;
        }
        String cid = qvPc.getCid();
        // Cloud type 4 devices are registered under cid + "_4", so cid "C9" is looked up as
        // "C9_4".
        Device device = DeviceManager.getDevice(qvPc.getCloudType() == 4 ? cid + "_4" : cid);
        if (device == null) {
            deviceTimeView.setVisibility(View.VISIBLE);
            cl_speed.setVisibility(View.GONE);
            updateTextView(deviceTimeView, networkSpeedView, "");
            updateTextView(channelNameView, networkSpeedView, "");
            updateTextView(deviceNameView, networkSpeedView, "");
            updateTextView(deviceNameView, networkSpeedView, "");
            return;
        }

        SubChannel channel = null;
        // A negative id records an empty last state, so the next report is not treated as a
        // duplicate, and clears the labels.
        if (descriptionId < 0) {//异常情况
            getPlayWindow().getLastStateDesList().put(windowIndex, "");
            updateTextView(deviceNameView, networkSpeedView, "");
            updateTextView(deviceTimeView, networkSpeedView, "");
            updateTextView(channelNameView, networkSpeedView, "");
            return;
        }
        // VDP devices take the channel shown on the device and show time and channel-name labels.
        // Other devices take the channel mapped to this window and hide those labels.
        if (device.isVdpDevice()) {
            channel = DeviceManager.getSubChannel(device.getCid(), device.getCurrentShowChannel());
            deviceTimeView.setVisibility(View.VISIBLE);
            channelNameView.setVisibility(View.VISIBLE);
        } else {
            channel = getVideoPlayer().getChannelMap().get(windowIndex);
            deviceTimeView.setVisibility(View.GONE);
            channelNameView.setVisibility(View.GONE);
        }
        String lastDescriptionId = getPlayWindow().getLastStateDesList().get(windowIndex);
        if (channel == null) {
            getPlayWindow().getLastStateDesList().put(windowIndex, "");
            updateTextView(deviceNameView, networkSpeedView, "");
            updateTextView(deviceTimeView, networkSpeedView, "");
            updateTextView(channelNameView, networkSpeedView, "");
            cl_speed.setVisibility(View.GONE);
            return;
        }
        // Duplicate suppression: once a non-empty state is recorded, an id of 0 is ignored. After
        // the single-space marker below, a later 0 report returns here.
        if (!TextUtils.isEmpty(lastDescriptionId) && descriptionId <= 0) {//先检查是否重复上报,
            return;
        }
        // Mode 0 reports stopped or idle text without resolving descriptionId.
        if (mode == 0) {
            //设备名称中间省略
            deviceNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            if (!getPlayWindow().isAllStop()) {//单个通道的状态
                // Manual stop text: VDP shows "name:  stop"; others show the device name alone
                // when the channel has no name, else "name  stop".
                if (channel.isStop()) {//人为关闭
                    updateTextView(deviceNameView, networkSpeedView, channel.getDevice().isVdpDevice() ?
                            (channel.getName() + ":  " + getString(R.string.key_back_stop))
                            : TextUtils.isEmpty(channel.getName()) ? channel.getDevice().getDeviceName() : (channel.getName() + "  " + getString(R.string.key_back_stop)));
                    updateTextView(channelNameView, networkSpeedView, "");
                    updateTextView(deviceTimeView, networkSpeedView, "");
                    getPlayWindow().getLastStateDesList().put(windowIndex, getString(R.string.key_back_stop));
                } else {
                    // The single-space marker means labels were already cleared, so repeat reports
                    // skip the redundant clear.
                    if (!" ".equals(lastDescriptionId)) {
                        updateTextView(deviceNameView, networkSpeedView, "");
                        updateTextView(deviceTimeView, networkSpeedView, "");
                        updateTextView(channelNameView, networkSpeedView, "");
                        getPlayWindow().getLastStateDesList().put(windowIndex, " ");
                    }
                }
            } else {
                // When every window is stopped, VDP text uses the device name rather than the
                // channel name.
                updateTextView(deviceNameView, networkSpeedView, channel.getDevice().isVdpDevice() ? (channel.getDevice().getDeviceName() + ":  " + getString(R.string.key_back_stop))
                        : TextUtils.isEmpty(channel.getName()) ? channel.getDevice().getDeviceName() : (channel.getName() + "  " + getString(R.string.key_back_stop)));

                updateTextView(deviceTimeView, networkSpeedView, "");
                getPlayWindow().getLastStateDesList().put(windowIndex, getString(R.string.key_back_stop));
            }
        } else {
            String chnName = "";
            // States are matched by resolved text, not by resource id, against the playing and
            // stop strings.
            if (getString(descriptionId).equals(getString(R.string.taltalia_key_playing))) {
                // Playing shows the speed box in front. The channel name falls back to the device
                // name when empty, except on VDP devices.
                cl_speed.setVisibility(View.VISIBLE);
                networkSpeedView.setVisibility(View.VISIBLE);
                cl_speed.bringToFront();
                if (channel.getDevice().isVdpDevice()) {
                    chnName = channel.getName();
                } else {
                    if (TextUtils.isEmpty(channel.getName())) {
                        chnName = channel.getDevice().getDeviceName();
                    } else {
                        chnName = channel.getName();
                    }
                }

                // Fisheye devices use middle ellipsis. IPC, IoT and unattached-fisheye devices
                // end-ellipsize, and others middle-ellipsize.
                if (!device.isFishDevice()) {
                    if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                        //设备名称末尾省略
                        deviceNameView.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        deviceNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    }
                } else {
                    //设备名称中间省略
                    deviceNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                }
                //单画面不显示通道名称
                chnName = getPlayWindow().getWindowNum() == 1 ? "" : chnName;
                //给时间前面的xxx通道
                updateTextView(channelNameView, networkSpeedView, device.getTvChannel());
                // Device time is shown only when both the format and the date exist; otherwise the
                // label is cleared.
                if (device.getSimpleDateFormat() != null && device.getDate() != null) {
                    updateTextView(deviceTimeView, networkSpeedView, device.getSimpleDateFormat().format(device.getDate()));
                } else {
                    updateTextView(deviceTimeView, networkSpeedView, "");
                }
            } else if (getString(descriptionId).equals(getString(R.string.key_back_stop))) {
                // Stop branch. It keeps the name only for paused channels and records this id in
                // mStateStrId.
                cl_speed.setVisibility(View.GONE);
                if (channel.getDevice().isVdpDevice()) {
                    chnName = channel.getName();
                } else {
                    if (TextUtils.isEmpty(channel.getName())) {
                        chnName = channel.getDevice().getDeviceName();
                    } else {
                        chnName = channel.getName();
                    }
                }
                mStateStrId = descriptionId;
                if (!channel.isPause()) {
                    chnName = "";
                }
                // VDP devices still show channel and time while stopped, if not every window is
                // stopped and the presenter has a channel for this window.
                if (channel.getDevice().isVdpDevice() && (!getPlayWindow().isAllStop()) && getP() != null && getP().getVideoPlayer().getChannel(windowIndex) != null) {
                    updateTextView(channelNameView, networkSpeedView, device.getTvChannel());
                    if (device.getSimpleDateFormat() != null && device.getDate() != null) {
                        updateTextView(deviceTimeView, networkSpeedView, device.getSimpleDateFormat().format(device.getDate()));
                    } else {
                        updateTextView(deviceTimeView, networkSpeedView, "");
                    }
                } else {
                    updateTextView(channelNameView, networkSpeedView, "");
                    updateTextView(deviceTimeView, networkSpeedView, "");
                }
            } else {
                cl_speed.setVisibility(View.GONE);
                // Any other state hides the speed box. Privacy mode blanks the name; otherwise
                // ellipsis follows the same device rules as playing.
                chnName = channel.getName();
                if (channel.isPrivacyMode) {
                    chnName = "";
                } else {

                    if (!device.isFishDevice()) {
                        if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                            //设备名称末尾省略
                            deviceNameView.setEllipsize(TextUtils.TruncateAt.END);
                        } else {
                            deviceNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        }
                    } else {
                        //设备名称中间省略
                        deviceNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    }
                }

                mStateStrId = descriptionId;
            }
            // Single-window layouts never show the name, whichever branch set it.
            String name = getPlayWindow().getWindowNum() == 1 ? "" : chnName;
            // The playing branch does not set mStateStrId, so a playing report stores the last
            // non-playing id for this channel.
            channelState.put(channel.getCid() + "_" + channel.getId(), mStateStrId);

            updateTextView(deviceNameView, networkSpeedView, name);
            // Stores the resolved text as the last state that the duplicate check above reads.
            getPlayWindow().getLastStateDesList().put(windowIndex, getString(descriptionId));
        }
    }

    /**
     * Window index from the latest showPlayWindowStateBar call. It is read by updateTextView for
     * record-icon refreshes.
     */
    private int globalPos1 = 0;

    private void updateTextView(TextView textView, TextView networkSpeedView, String value) {
        setPlayWindowTextSize(textView);
        setPlayWindowSpeedTextSize(networkSpeedView);
        String old = textView.getText().toString().trim();
        setPlayWindowTextSize(textView);
        // Overrides the size just set: a 1x1 grid uses 13, any other grid 9. Example: 9 windows
        // give n = 3, so the size goes 6 and then 9.
        int n = (int) Math.sqrt(getPlayWindow().getWindowNum());
        if (n == 1) {
            textView.setTextSize(13);
        } else {
            textView.setTextSize(9);
        }
        // The old text is trimmed and the new one is not. A new " " over "" still updates, but a
        // new "" over " " does not.
        if (!value.equals(old)) {
            textView.bringToFront();
            textView.setText(value);
            textView.setTextColor(Color.rgb(255, 255, 255));
            // Resets the record icon of globalPos1 and then recomputes it, so a changed label
            // never leaves a stale icon.
            getPlayWindow().updateDevRecordIcon(getContext(), globalPos1, -1);
            correctDevRecordStatus(globalPos1);
        }
        networkSpeedView.bringToFront();
    }

    private void correctDevRecordStatus(int pos) {
        // Shows the recorded type icon only when a type is set (not -1), the window's player is
        // playing and a channel is mapped. Otherwise it is -1.
        int recordType = getVideoPlayer().getChannelRecordType(pos);
        if(recordType != -1){
            if (QvPlayerCoreApi.isPlaying(getVideoPlayer().getQvPc(pos)) && getVideoPlayer().getChannel(pos) != null){

                getPlayWindow().updateDevRecordIcon(getContext(), pos, recordType);
            } else {
                getPlayWindow().updateDevRecordIcon(getContext(), pos, -1);
            }
        } else {
            getPlayWindow().updateDevRecordIcon(getContext(), pos, -1);
        }
    }

    // 设置播放窗口主文本大小
    private void setPlayWindowTextSize(TextView textView) {
        // n is floor(sqrt(window count)): 1, 4, 9 and 16 windows give 13, 9, 6 and 4. Counts
        // outside these, such as 25 (n = 5), leave the size unchanged, while 6 windows give n = 2
        // and size 9.
        int n = (int) Math.sqrt(getPlayWindow().getWindowNum());
        switch (n) {
            case 1:
                textView.setTextSize(13);
                break;
            case 2:
                textView.setTextSize(9);
                break;
            case 3:
                textView.setTextSize(6);
                break;
            case 4:
                textView.setTextSize(4);
                break;
        }
    }

    // 设置网络速度文本水平大小
    private void setPlayWindowSpeedTextSize(TextView textView) {
        // Sets the speed label's size and a fixed pixel width per grid side. The width is only
        // reset when the measured width differs, which avoids needless layout requests.
        int n = (int) Math.sqrt(getPlayWindow().getWindowNum());
        switch (n) {
            case 1:
                textView.setTextSize(16);
                if (textView.getWidth() != 220) {
                    textView.setWidth(220);
                }
                break;
            case 2:
                textView.setTextSize(13);
                if (textView.getWidth() != 180) {
                    textView.setWidth(180);
                }
                break;
            case 3:
                textView.setTextSize(10);
                if (textView.getWidth() != 160) {
                    textView.setWidth(160);
                }
                break;
            case 4:
                textView.setTextSize(8);
                if (textView.getWidth() != 140) {
                    textView.setWidth(140);
                }
                break;
        }
        textView.bringToFront();
    }

    ///////// 有 UI  提示的  /////
    @Override
    public void showPlayWindowRecordIconView(final int windowIndex, final boolean record) {
        // Record icon placement is left to PlayWindowHelper, using the presenter's PlayWindow.
        if (record) {
            PlayWindowHelper.addRecordIcon(getActivity(), windowIndex, getP().getPlayWindow());
        } else {
            PlayWindowHelper.removeRecordIcon(windowIndex, getP().getPlayWindow());
        }
    }

    @Override
    public void showPlayWindowTimerView(final int windowIndex, final boolean start) {
        if (start) {
            PlayWindowHelper.addTalkTimerIcon(windowIndex, getP().getPlayWindow());
        } else {
            // The talk timer removal receives the start flag, which is false on this path.
            PlayWindowHelper.removeTalkTimeIcon(windowIndex, start);
        }
    }

    @Override
    public void showPlayWindowRefreshBtnView(int windowIndex, final boolean show) {
        RelativeLayout container = PlayWindowHelper.getPlayContainer(windowIndex, getPlayWindow());
        if (container == null) {
            return;
        }
        ImageView refreshIcon = container.findViewById(R.id.refreshid);
        TextView hintTxt = container.findViewById(R.id.channelhintid);
        // The channel is used only to look up the stored status id for the hint text.
        SubDevice channel = getVideoPlayer().getChannelMap().get(windowIndex);

        View cl_speed = container.findViewById(R.id.cl_speed);

        // The tag marks that the speed box was shown once, so later calls skip this first-time
        // reveal.
        if (cl_speed.getTag() == null) {
            cl_speed.setVisibility(View.VISIBLE);
            cl_speed.bringToFront();
            cl_speed.setTag("isVisible");

        }
        TextView noRecordHintTxt = container.findViewById(R.id.channelhintidnorecord);
        // Showing hides the speed box and no-record hint, then adds or reveals the refresh icon.
        // Its click refreshes the tagged window, and ClickFilter drops rapid repeats by view id.
        if (show) {
            cl_speed.setVisibility(View.GONE);

            if (noRecordHintTxt != null) {
                noRecordHintTxt.setVisibility(View.GONE);
            }

            if (refreshIcon == null) {
                refreshIcon = new ImageView(getActivity());
                refreshIcon.setId(R.id.refreshid);
                refreshIcon.setImageResource(R.drawable.play_selector_btn_refresh);
                refreshIcon.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(),
                        getPlayWindow()));
                refreshIcon.setTag(windowIndex);
                refreshIcon.setOnClickListener(v -> {
                    if (ClickFilter.filter(v.getId())) {
                        return;
                    }
                    int globalPos = (int) v.getTag();
                    getP().refreshPlay(globalPos);
                });
                container.addView(refreshIcon);
            } else {
                refreshIcon.setVisibility(View.VISIBLE);
                refreshIcon.bringToFront();
            }
            // A new hint is placed below the refresh icon and centred horizontally.
            if (hintTxt == null) {
                hintTxt = new TextView(getActivity());
                hintTxt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                hintTxt.setGravity(Gravity.CENTER);
                hintTxt.setId(R.id.channelhintid);
                hintTxt.setTag(windowIndex);
                hintTxt.setTextColor(mContext.getResources().getColor(R.color.front_white));
                if (windowIndex == (int) hintTxt.getTag()) {
                    if (channel != null) {
                        // Hint text rule: use the state id stored for this channel, except that
                        // connecting shows a blank. Without a stored id, fall back to the
                        // fragment-wide mStateStrId. An id of -1 shows " ".
                        Integer integer = channelState.get(channel.getCid() + "_" + channel.getId());
                        if (integer != null) {
                            if (R.string.key_connecting != integer) {
                                hintTxt.setText(integer != -1 ? getString(integer) : " ");
                            } else {
                                hintTxt.setText(" ");
                            }
                        } else {
                            hintTxt.setText(mStateStrId != -1 ? getString(mStateStrId) : " ");
                        }
                    } else {
                        hintTxt.setText(mStateStrId != -1 ? getString(mStateStrId) : " ");
                    }
                }
                RelativeLayout.LayoutParams textParams =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                textParams.addRule(RelativeLayout.BELOW, R.id.refreshid);
                textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                hintTxt.setLayoutParams(textParams);
                container.addView(hintTxt);
                setPlayWindowTextSize(hintTxt);
            } else {
                // A reused hint is only re-texted when its tag matches this window.
                if (windowIndex == (int) hintTxt.getTag()) {
                    if (channel != null) {
                        Integer integer = channelState.get(channel.getCid() + "_" + channel.getId());
                        if (integer != null) {
                            if (R.string.key_connecting != integer) {
                                hintTxt.setText(integer != -1 ? getString(integer) : " ");
                            } else {
                                hintTxt.setText(" ");
                            }
                        } else {
                            hintTxt.setText(mStateStrId != -1 ? getString(mStateStrId) : " ");
                        }
                    } else {
                        hintTxt.setText(mStateStrId != -1 ? getString(mStateStrId) : " ");
                    }
                }
                hintTxt.setVisibility(View.VISIBLE);
                hintTxt.bringToFront();
                setPlayWindowTextSize(hintTxt);
            }
        } else {
            // Hiding shows the speed box again and removes the icon and hint, so the next show
            // rebuilds them with the current window tag.
            cl_speed.setVisibility(View.VISIBLE);
            if (refreshIcon != null) {
                refreshIcon.setVisibility(View.GONE);
                container.removeView(refreshIcon);
            }
            if (hintTxt != null) {
                hintTxt.setVisibility(View.GONE);
                container.removeView(hintTxt);
            }
        }
    }

    @Override
    public void showPlayWindowAddBtnView(int windowIndex, final boolean show) {
        RelativeLayout container = PlayWindowHelper.getPlayContainer(windowIndex, getPlayWindow());
        if (container == null) {
            return;
        }
        SubChannel channel = getVideoPlayer().getChannelMap().get(windowIndex);
        TextView noRecordHintTxt = container.findViewById(R.id.channelhintidnorecord);
        ImageView addCamIcon = container.findViewById(R.id.adddeviceid);
        // The icon shows the pause image for a paused channel. Its click handler binds the channel
        // read at creation; a reused icon only has its image updated.
        if (show) {
            if (noRecordHintTxt != null) {
                noRecordHintTxt.setVisibility(View.GONE);
            }
            if (addCamIcon == null) {//初始化添加通道按钮
                addCamIcon = new ImageView(getActivity());
                addCamIcon.setId(R.id.adddeviceid);
                if (channel != null && channel.isPause()) {
                    addCamIcon.setImageResource(R.drawable.playback_btn_pause_blue);
                } else {
                    addCamIcon.setImageResource(R.drawable.play_selector_btn_addcam2);
                }
                addCamIcon.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(),
                        getPlayWindow()));
                addCamIcon.setTag(windowIndex);
                addCamIcon.setOnClickListener(v -> {
                    if (ClickFilter.filter(v.getId())) {
                        return;
                    }
                    int globalPos = (int) v.getTag();
                    // A paused channel is resumed by clearing its stop and pause flags before
                    // replayStart; otherwise the user picks a channel.
                    if (channel != null && channel.isPause()) {
                        channel.setStop(false);
                        channel.setPause(false);
                        replayStart(globalPos);
                    } else {
                        selectSingleChannel(globalPos);
                    }
                });
                container.addView(addCamIcon);
            } else {
                if (channel != null && channel.isPause()) {
                    addCamIcon.setImageResource(R.drawable.playback_btn_pause_blue);
                } else {
                    addCamIcon.setImageResource(R.drawable.play_selector_btn_addcam2);
                }
            }
        } else {
            if (addCamIcon != null) {
                addCamIcon.setVisibility(View.GONE);
                container.removeView(addCamIcon);
            }
        }
    }

    @Override
    public void showPlayWindowAddBtnView(int windowIndex) {
        RelativeLayout container = PlayWindowHelper.getPlayContainer(windowIndex, getPlayWindow());
        if (container == null) {
            return;
        }
        TextView noRecordHintTxt = container.findViewById(R.id.channelhintidnorecord);
        if (noRecordHintTxt != null) {
            noRecordHintTxt.setVisibility(View.GONE);
        }
        ImageView addDeviceIcon = container.findViewById(R.id.adddeviceid);
        if (addDeviceIcon != null) {
            container.removeView(addDeviceIcon);
        }
        addDeviceIcon = new ImageView(getActivity());
        addDeviceIcon.setId(R.id.adddeviceid);
        addDeviceIcon.setImageResource(R.drawable.play_selector_btn_addcam2);
        addDeviceIcon.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(),
                getPlayWindow()));
        addDeviceIcon.setTag(windowIndex);
        addDeviceIcon.setOnClickListener(v -> {
            if (ClickFilter.filter(v.getId())) {
                return;
            }
            int globalPos = (int) v.getTag();
            selectSingleChannel(globalPos);
        });
        container.addView(addDeviceIcon);

    }

    @Override
    public void showPlayWindowAddBtnViewAllStop(int windowIndex, final boolean show) {
        RelativeLayout container = PlayWindowHelper.getPlayContainer(windowIndex, getPlayWindow());
        if (container == null) {
            return;
        }
        SubChannel channel = getVideoPlayer().getChannelMap().get(windowIndex);
        ImageView addCamIcon = container.findViewById(R.id.adddeviceid);
        // Any existing icon is removed first, so showing always builds a fresh icon bound to the
        // current channel. Hiding finds nothing left to remove.
        container.removeView(addCamIcon);
        addCamIcon = null;
        TextView noRecordHintTxt = container.findViewById(R.id.channelhintidnorecord);
        if (show) {
            if (noRecordHintTxt != null) {
                noRecordHintTxt.setVisibility(View.GONE);
            }
            if (addCamIcon == null) {
                addCamIcon = new ImageView(getActivity());
                addCamIcon.setId(R.id.adddeviceid);
                if (channel != null && channel.isPause()) {
                    addCamIcon.setImageResource(R.drawable.playback_btn_pause_blue);
                } else {
                    addCamIcon.setImageResource(R.drawable.play_selector_btn_addcam2);
                }
                addCamIcon.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(),
                        getPlayWindow()));
                addCamIcon.setTag(windowIndex);
                addCamIcon.setOnClickListener(v -> {
                    if (ClickFilter.filter(v.getId())) {
                        return;
                    }
                    int globalPos = (int) v.getTag();
                    // Unlike the two-argument version, a paused channel is replayed without
                    // clearing its stop or pause flags.
                    if (channel != null && channel.isPause()) {
                        replayStart(windowIndex);
                    } else {
                        selectSingleChannel(globalPos);
                    }
                });
                container.addView(addCamIcon);
            }
        } else {
            if (addCamIcon != null) {
                addCamIcon.setVisibility(View.GONE);
                container.removeView(addCamIcon);
            }
        }
    }

    @Override
    public void showMicTalkView(boolean show) {
        // Sends mic enablement to both menus. The vertical menu's listener always exists; the
        // bottom one only if a subclass set it.
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().enableivMic(show);
        }
        if (getVerticalMenuOperateListener() != null) {
            getVerticalMenuOperateListener().enableivMic(show);
        }
    }

    @Override
    public void setPagedGridSlip(boolean isSlip) {
        // The same grid refresh flag as refreshPagedGridView, taken directly from the caller.
        mPagedGrid.notifyDataSetChanged(isSlip);
    }

    @Override
    public void changeSelectedWindowBg(int globalPos) {
        // The window at the PlayWindow's last global position gets the unselected background and
        // the new one the selected background. This method does not update the last position
        // itself.
        View morePlayCellLayout = PlayWindowHelper.getPlayContainer(getPlayWindow().getLastGlobalPos(), getPlayWindow());
        if (morePlayCellLayout != null) {
            // AppConfig flags pick between three drawable sets: default, custom, and custom idle.
            if (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG) {
                if(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE){
                    morePlayCellLayout.setBackgroundResource(R.drawable.play_sharp_round_rect_unselected_window_custom_bg_idle);
                }else{
                    morePlayCellLayout.setBackgroundResource(R.drawable.play_sharp_round_rect_unselected_window_custom_bg);
                }
            } else {
                morePlayCellLayout.setBackgroundResource(R.drawable.play_sharp_round_rect_unselected_window);
            }
        }

        View playCellLayout = PlayWindowHelper.getPlayContainer(globalPos, getPlayWindow());
        if (playCellLayout != null) {
            if (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG) {
                if(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE){
                    playCellLayout.setBackgroundResource(R.drawable.play_sharp_round_rect_selected_window_custom_bg_idle);

                }else{
                    playCellLayout.setBackgroundResource(R.drawable.play_sharp_round_rect_selected_window_custom_bg);

                }
            } else {
                playCellLayout.setBackgroundResource(R.drawable.play_sharp_round_rect_selected_window);

            }
        }
    }

    @Override
    public void enableFluentView(boolean enable) {
        // Fluent-mode enablement goes to both menus, like the mic state.
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().enableFluent(enable);
        }
        if (getVerticalMenuOperateListener() != null) {
            getVerticalMenuOperateListener().enableFluent(enable);
        }
    }

    @Override
    public void refreshDeviceArmingViewState(boolean isDeviceArming, boolean showFragmentSecondMenu) {
        // Arming state and second-menu visibility are forwarded to both menus.
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().switchArmingState(isDeviceArming, showFragmentSecondMenu);
        }
        if (getVerticalMenuOperateListener() != null) {
            getVerticalMenuOperateListener().switchArmingState(isDeviceArming, showFragmentSecondMenu);
        }
    }

    @Override
    public void showVideoPicture(String filepath) {
        // Always routes through the static listener so the pop-up logic is shared by all
        // subclasses.
        showPicDialog(filepath, listener);
    }

    @Override
    public void showAudioSwitchView(boolean show) {
        // Sound state is forwarded to both menus.
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().operateSound(show);
        }
        if (getVerticalMenuOperateListener() != null) {
            getVerticalMenuOperateListener().operateSound(show);
        }
    }

    @Override
    public void showSpeedView(int index, boolean isOnline) {
        // The speed box and label are shown or hidden together; a window without a play cell is
        // skipped.
        View mMoreplayCellLayout = getPlayWindowPlayCell(index);
        if (mMoreplayCellLayout == null) {
            return;
        }
        View cl_speed = mMoreplayCellLayout.findViewById(R.id.cl_speed);
        TextView networkSpeedView = mMoreplayCellLayout.findViewById(R.id.network_speed);
        if (isOnline) {
            networkSpeedView.setVisibility(View.VISIBLE);
            cl_speed.setVisibility(View.VISIBLE);
        } else {
            networkSpeedView.setVisibility(View.GONE);
            cl_speed.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshHumanTrackViewState(boolean enable) {
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().enableHumanTrack(enable);
        }
        if (getVerticalMenuOperateListener() != null) {
            getVerticalMenuOperateListener().enableHumanTrack(enable);
        }
    }

    @Override
    public void unbindAllDigitalZoomView() {
        // Only windows with a player core are visited; each one's surface loses zoom and touch
        // handling.
        for (Integer channel : getVideoPlayer().getQvPcMap().keySet()) {
            MyGLSurfaceView sv = PlayWindowHelper.getSvPlayView(channel, getPlayWindow());
            if (sv != null) {
                sv.setZoomEnabled(false);
                sv.setTouchAble(false);
            }
        }
    }

    @Override
    public void refreshPrivacyModeViewState(boolean isVisible) {
        // Privacy-mode enablement is forwarded to both menus.
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().enablePrivacyMode(isVisible);
        }
        if (getVerticalMenuOperateListener() != null) {
            getVerticalMenuOperateListener().enablePrivacyMode(isVisible);
        }
    }

    @Override
    public void showPlayWindowProgressBarView(int windowIndex, final boolean show) {
        RelativeLayout container = PlayWindowHelper.getPlayContainer(windowIndex, getPlayWindow());
        if (container == null) {
            return;
        }
        ProgressBar progressBar = container.findViewById(R.id.progressbarid);
        TextView noRecordHintTxt = container.findViewById(R.id.channelhintidnorecord);
        // The progress bar is created once per container and brought in front on every show.
        // Hiding removes it so a later show adds a new one.
        if (show) {
            if (progressBar == null) {
                progressBar = new ProgressBar(getActivity());
                progressBar.setId(R.id.progressbarid);
                progressBar.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(),
                        getPlayWindow()));
                container.addView(progressBar);
            }
            progressBar.bringToFront();

            if (noRecordHintTxt != null) {
                noRecordHintTxt.setVisibility(View.GONE);
            }
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                container.removeView(progressBar);
            }
        }
    }

    @Override
    public void showPlayWindowPwdErrorView(int windowIndex, final boolean show) {
        RelativeLayout container = PlayWindowHelper.getPlayContainer(windowIndex, getPlayWindow());
        if (container == null) {
            return;
        }
        ImageView pwdErrorIcon = container.findViewById(R.id.password_errorid);
        TextView pwdErrorText = container.findViewById(R.id.password_textid);
        SubChannel channel = getVideoPlayer().getChannelMap().get(windowIndex);
        TextView noRecordHintTxt = container.findViewById(R.id.channelhintidnorecord);
        // The lock icon and its text both open the presenter's password dialog for the channel
        // read when they were created.
        if (show) {
            if (noRecordHintTxt != null) {
                noRecordHintTxt.setVisibility(View.GONE);
            }
            if (pwdErrorIcon == null) {
                pwdErrorIcon = new ImageView(getActivity());
                pwdErrorIcon.setId(R.id.password_errorid);
                pwdErrorIcon.setImageResource(R.drawable.play_selector_lock);
                pwdErrorIcon.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(),
                        getPlayWindow()));
                pwdErrorIcon.setTag(windowIndex);
                pwdErrorIcon.setOnClickListener(v -> {
                    if (ClickFilter.filter(v.getId())) {
                        return;
                    }
                    getP().showPwdErrorDialog(channel);
                });
                container.addView(pwdErrorIcon);
                pwdErrorIcon.bringToFront();
            } else {
                pwdErrorIcon.setVisibility(View.VISIBLE);
                pwdErrorIcon.bringToFront();
            }
            if (pwdErrorText == null) {
                pwdErrorText = new TextView(getActivity());
                pwdErrorText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                pwdErrorText.setGravity(Gravity.CENTER);
                pwdErrorText.setId(R.id.password_textid);
                pwdErrorText.setTag(windowIndex);
                pwdErrorText.setTextColor(mContext.getResources().getColor(R.color.front_white));
                // The text uses the same rule as the refresh hint: the channel's stored id, blank
                // while connecting, and otherwise mStateStrId.
                if (windowIndex == (int) pwdErrorText.getTag()) {
                    if (channel != null) {
                        Integer integer = channelState.get(channel.getCid() + "_" + channel.getId());
                        if (integer != null) {
                            if (R.string.key_connecting != integer) {
                                pwdErrorText.setText(integer != -1 ? getString(integer) : " ");
                            } else {
                                pwdErrorText.setText(" ");
                            }
                        } else {
                            pwdErrorText.setText(mStateStrId != -1 ? getString(mStateStrId) : " ");
                        }
                    } else {
                        pwdErrorText.setText(mStateStrId != -1 ? getString(mStateStrId) : " ");
                    }
                }
                RelativeLayout.LayoutParams textParams =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                textParams.addRule(RelativeLayout.BELOW, R.id.password_errorid);
                textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                pwdErrorText.setLayoutParams(textParams);

                pwdErrorText.setOnClickListener(v -> {
                    if (ClickFilter.filter(v.getId())) {
                        return;
                    }
                    getP().showPwdErrorDialog(channel);
                });

                container.addView(pwdErrorText);
            } else {
                if (windowIndex == (int) pwdErrorText.getTag()) {
                    if (channel != null) {
                        Integer integer = channelState.get(channel.getCid() + "_" + channel.getId());
                        if (integer != null) {
                            if (R.string.key_connecting != integer) {
                                pwdErrorText.setText(integer != -1 ? getString(integer) : " ");
                            } else {
                                pwdErrorText.setText(" ");
                            }
                        } else {
                            pwdErrorText.setText(mStateStrId != -1 ? getString(mStateStrId) : " ");
                        }
                    } else {
                        pwdErrorText.setText(mStateStrId != -1 ? getString(mStateStrId) : " ");
                    }
                }
                pwdErrorText.setVisibility(View.VISIBLE);
                pwdErrorText.bringToFront();
            }
            // The grid-based text size is applied on both the new and reused paths.
            setPlayWindowTextSize(pwdErrorText);
        } else {
            if (pwdErrorIcon != null) {
                pwdErrorIcon.setVisibility(View.GONE);
                container.removeView(pwdErrorIcon);
            }
            if (pwdErrorText != null) {
                pwdErrorText.setVisibility(View.GONE);
                container.removeView(pwdErrorText);
            }
        }
    }

    @Override
    public void showPrivacyModeView(int windowIndex, final boolean show) {
        RelativeLayout container = PlayWindowHelper.getPlayContainer(windowIndex, getPlayWindow());
        if (container == null) {
            return;
        }
        ImageView disVisibleIcon = container.findViewById(R.id.privacy_mode_id);
        TextView disVisibleText = container.findViewById(R.id.privacy_mode_textid);

        // Privacy mode shows a lock-style icon and a single-line notice below it. The notice text
        // does not depend on channel state.
        if (show) {
            if (disVisibleIcon == null) {
                disVisibleIcon = new ImageView(getActivity());
                disVisibleIcon.setId(R.id.privacy_mode_id);
                disVisibleIcon.setImageResource(R.drawable.icon_privacy_mode);
                disVisibleIcon.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
                disVisibleIcon.setTag(windowIndex);
                container.addView(disVisibleIcon);
            } else {
                disVisibleIcon.setVisibility(View.VISIBLE);
            }
            if (disVisibleText == null) {
                disVisibleText = new TextView(getActivity());
                disVisibleText.setSingleLine();
                disVisibleText.setId(R.id.privacy_mode_textid);
                disVisibleText.setTag(windowIndex);
                disVisibleText.setTextColor(mContext.getResources().getColor(R.color.gray_lock));
                if (windowIndex == (int) disVisibleText.getTag()) {
                    disVisibleText.setText(getString(R.string.key_privacy_liveviewon));
                }
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textParams.addRule(RelativeLayout.BELOW, R.id.privacy_mode_id);
                textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                disVisibleText.setLayoutParams(textParams);
                container.addView(disVisibleText);
                // Text size follows the grid side through setPlayWindowTextSize.
                setPlayWindowTextSize(disVisibleText);
            } else {
                disVisibleText.setText(getString(R.string.key_privacy_liveviewon));
                disVisibleText.setVisibility(View.VISIBLE);
                setPlayWindowTextSize(disVisibleText);
            }
        } else {
            if (disVisibleIcon != null) {
                disVisibleIcon.setVisibility(View.GONE);
                container.removeView(disVisibleIcon);
            }
            if (disVisibleText != null) {
                disVisibleText.setVisibility(View.GONE);
                container.removeView(disVisibleText);
            }
        }
    }

    @Override
    public void showAudioAccessMenuView(boolean show) {
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().showAudioAccess(show);
        }
        if (getVerticalMenuOperateListener() != null) {
            getVerticalMenuOperateListener().showAudioAccess(show);
        }
    }

    @Override
    public void showPtzOpenView(boolean isPtzMode) {

        // PTZ state goes to both menus.
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().enablePtz(isPtzMode);
        }
        if (getVerticalMenuOperateListener() != null) {
            getVerticalMenuOperateListener().enablePtz(isPtzMode);
        }
    }

    ///////// 没有 UI 提示的 简单配置 //////
    @Override
    public void showOrHideAllSvPlayView(boolean show) {
        // Only windows with a player core are shown or hidden; others keep their visibility.
        for (Integer channel : getVideoPlayer().getQvPcMap().keySet()) {
            View tempSurfaceView = getPlayWindow().getSvPlayView(channel);
            if (tempSurfaceView == null) {
                continue;
            }
            tempSurfaceView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showRecordSwitchView(int globalPos, final boolean start) {
        // Updates the window's record icon first, then the record buttons in both menus.
        showPlayWindowRecordIconView(globalPos, start);
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().operateRecord(start);
        }
        if (getVerticalMenuOperateListener() != null) {
            getVerticalMenuOperateListener().operateRecord(start);
        }
    }

    @Override
    public void showPagedGridCurrentPage(int position) {
        // Returns the grid to the given page.
        mPagedGrid.restoreCurrentPage(position);
    }

    @Override
    public void clearPlayView(int globalPos) {
        // Re-registers the window's current container in the PlayWindow container array; it does
        // not remove any views.
        RelativeLayout container = getPlayWindowPlayContainer(globalPos);
        if (container != null) {
            getPlayWindow().getPlayContainerArray().put(globalPos, container);
        }
    }

    /**
     * 清空窗口状态栏的文字
     */
    @Override
    public void clearPlayWindowStateBar(int globalPos, int windowNum, int pageNum) {
        // Clears the three labels. updateTextView also refreshes the record icon of globalPos1,
        // the window last passed to showPlayWindowStateBar.
        PlayCellLayout container = (PlayCellLayout) getPlayWindowPlayCell(globalPos);
        if (container == null) {
            return;
        }
        TextView networkSpeedView = container.findViewById(R.id.network_speed);
        TextView chnView = container.findViewById(R.id.device_name);
        if (chnView != null) {
            updateTextView(chnView, networkSpeedView, "");
        }

        TextView deviceTimeView = container.findViewById(R.id.device_time);
        if (deviceTimeView != null) {
            updateTextView(deviceTimeView, networkSpeedView, "");
        }

        TextView deviceChannelName = container.findViewById(R.id.device_tv_channel_name);
        if (deviceChannelName != null) {
            updateTextView(deviceChannelName, networkSpeedView, "");
        }
    }

    /**
     * Subclass opens channel selection for the given window; it is called from the add-icon click
     * handlers.
     */
    public abstract void selectSingleChannel(int chn);

    /**
     * Subclass restarts playback in the given window; it is called when a paused channel's icon is
     * tapped.
     */
    public abstract void replayStart(int chn);
}
