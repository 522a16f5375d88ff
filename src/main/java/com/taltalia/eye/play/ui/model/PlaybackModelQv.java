/*
 * Wraps the device SDK's callback calls for remote playback. Record and picture list searches go
 * through search, which turns the single SDK callback into an Observable run on an io thread and
 * delivered on the main thread. The month-day search and the picture download answer through
 * listeners instead, and the download does so from an io thread. speeds builds the speed arrays
 * anew on each call, and one PicturePlayer lasts as long as the model.
 */
package com.taltalia.eye.play.ui.model;

import android.content.Context;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.eye.sdk.qv.model.QvDeviceInfoCheckModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.requset.GetSearchSmartContent;
import com.taltalia.qvweb.device.bean.respond.GetSearchSmartResp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Remote playback's model: record and picture searches on the device, the month calendars of
 * days with records, playback speeds, picture downloads and the smart search.
 */
public class PlaybackModelQv extends PlayWindowBaseModelQv implements PlaybackContractQv.Model {

    /**
     * The media type sent in picture searches, in place of a record type.
     */
    private static final int MEDIA_PICTURE = 2;
    private final PicturePlayer picturePlayer = new PicturePlayer();
    private final QvDeviceInfoCheckModel deviceInfoCheck = new QvDeviceInfoCheckModel();

    @Override
    public Observable<QvResult<String>> checkDeviceDynamicPassword(QvDevice qvDevice) {
        return deviceInfoCheck.checkDeviceDynamicPassword(qvDevice);
    }

    /** The picture goes to the device's picture folder under its save name; success or fail is reported. */
    @Override
    public void downloadPicture(int tag, SubChannel subChannel, QvMediaFile mediaFile, int playState, boolean isRefresh,
                                long startTime, LoadListener onLoadListener) {
        // The target path is fixed before the URL is requested, and the copy below writes to
        // exactly this file and deletes it on error.
        File target = new File(AppVariate.getDownloadPicPath(subChannel.getCid()) + mediaFile.getSaveFileName());
        // The SDK first turns the media file into a URL. A failed answer reports its code, and no
        // file is created.
        QvDeviceSDK.getInstance().getRecordFileUrl(subChannel.getCid(), mediaFile, result -> {
            if (!result.retSuccess()) {
                onLoadListener.onFail(result.getCode());
                return;
            }
            // The network read and file write run on an io thread, so onSuccess or onFail from
            // here also arrives on that thread, not the main thread.
            Schedulers.io().scheduleDirect(() -> {
                // try-with-resources closes both streams before the catch block runs, so the
                // partial file can then be deleted.
                try (InputStream in = new URL(result.getResult()).openStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    onLoadListener.onSuccess(target.getPath());
                } catch (Exception e) {
                    target.delete();
                    onLoadListener.onFail(e);
                }
            });
        });
    }

    /** Days with records in the searched month and the months before and after it: three answers. */
    @Override
    public void searchRecordFileDays(SearchFileDaysParam param, com.taltalia.publico.common.LoadListener<String> loadListener) {
        // The channel number becomes a one-bit mask written as a decimal string: channel 3 gives 1
        // shifted left by 2, which is "4". The shift is held to 0..63, so 0 or below gives "1" and
        // anything above 64 uses bit 63.
        String chnBit = Long.toString(1L << Math.max(0, Math.min(param.getChannelMask() - 1, 63)));
        // Runs three searches, for the month before, the searched month and the month after, and
        // each is answered by its own callback.
        for (int offset = -1; offset <= 1; offset++) {
            Calendar month = Calendar.getInstance();
            // clear removes the time of day and other fields, so the date is exactly the first of
            // the month. Calendar months count from 0, hence the minus one. add rolls the year
            // over, so month 1 with offset -1 becomes month 12 of the year before.
            month.clear();
            month.set(param.getYear(), param.getMonth() - 1, 1);
            month.add(Calendar.MONTH, offset);
            SearchFileDaysParam one = new SearchFileDaysParam();
            one.setDevUid(param.getDevUid());
            one.setChannelMask(param.getChannelMask());
            one.setYear(month.get(Calendar.YEAR));
            one.setMonth(month.get(Calendar.MONTH) + 1);
            String start = String.format(Locale.US, "%04d-%02d-01 00:00:00", one.getYear(), one.getMonth());
            // The last day comes from the calendar, so it is 28 or 29 in February and 30 or 31 in
            // other months.
            String end = String.format(Locale.US, "%04d-%02d-%02d 23:59:59", one.getYear(), one.getMonth(),
                    month.getActualMaximum(Calendar.DAY_OF_MONTH));
            // A record type of 0 is sent as 255, and any other value goes through unchanged.
            int type = param.getRecordType() == 0 ? 255 : param.getRecordType();
            QvDeviceSDK.getInstance().getRecordSearch(param.getDevUid(), chnBit, type, start, end, result -> {
                // During onResult, param holds the year and month this answer belongs to, so the
                // listener can read which month it got. The searched values are put back
                // afterwards. The object one itself is never handed to the listener; only its year
                // and month are.
                int year = param.getYear(), searched = param.getMonth();
                param.setYear(one.getYear());
                param.setMonth(one.getMonth());
                loadListener.onResult(result);
                param.setYear(year);
                param.setMonth(searched);
            });
        }
    }

    @Override
    public Observable<QvResult<QvSearchMedia>> searchVideoFileList(SubChannel device, Video video) {
        // The date range comes from the video's search param, while the record type and stream
        // come from the video itself. Picture searches take the stream from the search param
        // instead.
        SearchParam search = video.getSearchParam();
        return search(device, new QvSearchParam(1000, video.getRecordType(), video.getStream(), device.getId(),
                new QvDateTime(search.getStartTime()), new QvDateTime(search.getEndTime())));
    }

    @Override
    public Observable<QvResult<QvSearchMedia>> searchPictureFileList(SubChannel subChannel, Picture picture) {
        SearchParam search = picture.getSearchParam();
        return search(subChannel, new QvSearchParam(1000, MEDIA_PICTURE, search.getStream(), subChannel.getId(),
                new QvDateTime(search.getStartTime()), new QvDateTime(search.getEndTime())));
    }

    private Observable<QvResult<QvSearchMedia>> search(SubChannel channel, QvSearchParam param) {
        // The channel's code is set on the param here, so callers need not fill it in.
        param.setSubCode(channel.getCode());
        // Each SDK answer, success or failure, arrives as a QvResult through onNext and then
        // completes the stream; neither case is sent as an Rx error.
        return Observable.<QvResult<QvSearchMedia>>create(emitter -> QvDeviceSDK.getInstance().getRecord(channel.getCid(), param, result -> {
            emitter.onNext(result);
            emitter.onComplete();
        })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Integer> ctrlPlaybackSpeed(QvPlayerCore qvPlayer, int mode, int speed) {
        // The call runs on an io thread when subscribed. With no observeOn, the result also
        // arrives on that thread.
        return Observable.fromCallable(() -> qvPlayer.setPlaybackSpeed(mode, speed)).subscribeOn(Schedulers.io());
    }

    @Override
    public SpeedCtrl[] getForwardSpeedCtrlArr() {
        return speeds(QvPlayerCore.PLAYBACK_MODE_FORWARD, null, QvPlayerCore.PLAYBACK_SPEED_NORMAL, QvPlayerCore.PLAYBACK_SPEED_FAST_2,
                QvPlayerCore.PLAYBACK_SPEED_FAST_4, QvPlayerCore.PLAYBACK_SPEED_FAST_8, QvPlayerCore.PLAYBACK_SPEED_FAST_16);
    }

    /** Without skipping frames a device plays at most four times as fast. */
    @Override
    public SpeedCtrl[] getForwardSpeedCtrlNoSkipArr() {
        return speeds(QvPlayerCore.PLAYBACK_MODE_FORWARD, null, QvPlayerCore.PLAYBACK_SPEED_NORMAL, QvPlayerCore.PLAYBACK_SPEED_FAST_2,
                QvPlayerCore.PLAYBACK_SPEED_FAST_4);
    }

    @Override
    public SpeedCtrl[] getRewindSpeedCtrlArr(Context applicationContext) {
        return speeds(QvPlayerCore.PLAYBACK_MODE_REWIND, applicationContext, QvPlayerCore.PLAYBACK_SPEED_NORMAL,
                QvPlayerCore.PLAYBACK_SPEED_FAST_2, QvPlayerCore.PLAYBACK_SPEED_FAST_4, QvPlayerCore.PLAYBACK_SPEED_FAST_8,
                QvPlayerCore.PLAYBACK_SPEED_FAST_16);
    }

    /**
     * Without a context, each label is the speed value followed by X. With a context, the label is
     * the play_rewind_speed string formatted with the value, which is how rewind labels differ
     * from forward ones.
     */
    private static SpeedCtrl[] speeds(int mode, Context context, int... times) {
        SpeedCtrl[] speeds = new SpeedCtrl[times.length];
        for (int i = 0; i < times.length; i++) {
            speeds[i] = new SpeedCtrl(mode, times[i], context == null ? times[i] + "X" : context.getString(R.string.play_rewind_speed, times[i]));
        }
        return speeds;
    }

    @Override
    public void getSearchSmartInfo(String devID, GetSearchSmartContent content,
                                   com.taltalia.publico.common.LoadListener<GetSearchSmartResp> loadListener) {
        QvDeviceSDK.getInstance().getSearchSmart(devID, content, loadListener);
    }

    @Override
    public PicturePlayer getPicturePlayer() {
        // Returns the same PicturePlayer instance for the model's whole life.
        return picturePlayer;
    }
}
