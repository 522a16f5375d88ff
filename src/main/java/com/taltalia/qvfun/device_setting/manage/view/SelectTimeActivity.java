/*
 * Shows a date-and-time picker in a window that is pinned to the bottom of the screen. The user
 * picks a day on a month calendar and an hour and minute on a 24-hour TimePicker. The initial
 * value comes from a "yyyy-MM-dd HH:mm" string extra. initView binds the views, then initIntent
 * seeds the picker, sets the label and scrolls the calendar to the day. onAttachedToWindow and
 * onConfigurationChanged resize the window and the calendar rows. On confirm, the chosen day from
 * mCalendarView and the picker's time are returned together with the unchanged time type, under
 * the same extra keys that were read.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import com.haibin.calendarview.CalendarView;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.base.SimpleIPresenter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.BarUtils;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.persiancalendar.CalendarPager;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivitySelectTimeBinding;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.QvTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SelectTimeActivity extends BaseActivity<ActivitySelectTimeBinding, SimpleIPresenter> implements CalendarView.OnCalendarSelectListener, View.OnClickListener{

    private CalendarView mCalendarView;
    private TextView tvSelectedDate;
    private TimePicker mStartTimePicker;
    private CalendarPager calendarPager;

    /**
     * Used only to parse the incoming time extra in initIntent; the returned value is formatted by
     * DateUtil instead.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private String time;
    /**
     * A value of 1 labels the screen as a start time and any other value as an end time; it
     * defaults to 1 when the extra is absent and is echoed back in the result.
     */
    private int timeType;
    private TextView tvTimeKey;

    @Override
    public SimpleIPresenter createPresenter() {
        return SimpleIPresenter.INSTANCE;
    }

    @Override
    protected ActivitySelectTimeBinding getViewBinding() {
        return ActivitySelectTimeBinding.inflate(getLayoutInflater());
    }

    /**
     * Called from initIntent and again on configuration changes, so the row height follows
     * orientation; the portrait two-thirds factor matches the window height set by
     * adjustDialogLayout.
     */
    private void adjustCalendarViewHeight() {
        // Spread the space left over by the other widgets across six calendar rows, clamped to 30..60dp
        int itemHeight = ((ScreenUtils.isPortrait(this) ?
                ScreenUtils.getScreenHeight(this) * 2 / 3 : ScreenUtils.getScreenHeight(this))
                - ConvertUtils.dp2px(QvBaseApp.getInstance(), 280)) / 6;
        int minItemHeight = ConvertUtils.dp2px(QvBaseApp.getInstance(), 30);
        int maxItemHeight = ConvertUtils.dp2px(QvBaseApp.getInstance(), 60);
        // Example: a portrait screen 2400px tall at density 3 gives (1600 - 840) / 6 = 126px,
        // which lies inside 90..180px and is kept; a short screen yielding a negative value is
        // raised to the minimum.
        int finalHeight = Math.min(Math.max(itemHeight, minItemHeight), maxItemHeight);
        mCalendarView.setCalendarItemHeight(finalHeight);
    }

    /**
     * Resizes this activity's own window so it sits at the bottom-left. Runs from
     * onAttachedToWindow because updateViewLayout needs the decor view already attached to the
     * window manager.
     */
    private void adjustDialogLayout() {
        Window dialogWindow = getWindow();
        View decorView = dialogWindow.getDecorView();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) decorView.getLayoutParams();
        if (ScreenUtils.isPortrait(this)) {
            params.gravity = Gravity.START | Gravity.BOTTOM;
            params.x = 0;
            params.y = 0;
            params.width = ScreenUtils.getScreenWidth(this);

            int barHeight = 0;
            // When a navigation bar is supported but reports no height, 40dp is assumed instead
            // (120px at density 3) and added on top of the two-thirds height.
            if (BarUtils.isSupportNavBar()) {
                barHeight = BarUtils.getNavBarHeight();
                if (barHeight <= 0) {
                    barHeight = ConvertUtils.dp2px(QvBaseApp.getInstance(), 40);
                }
            }
            int height = ScreenUtils.getScreenHeight(this) * 2 / 3;
            params.height = height + barHeight;
        } else {
            params.x = 0;
            params.y = 0;
            params.gravity = Gravity.START | Gravity.BOTTOM;
            // Landscape uses the left half of the screen at full height, minus the status bar only
            // in pad mode.
            params.width = ScreenUtils.getScreenWidth(this) / 2;

            int barHeight = BarUtils.getStatusBarHeight();
            int height = ScreenUtils.getScreenHeight(this);
            params.height = AppVariate.isPadMode ? height - barHeight : height;
        }
        getWindowManager().updateViewLayout(decorView, params);
    }

    private void initIntent() {
        // Without an intent there is no time to seed from, so the screen closes before touching
        // any view.
        if (getIntent() == null) {
            finish();
            return;
        }
        time = getIntent().getStringExtra("intent_qr_code_time");
        timeType = getIntent().getIntExtra("intent_qr_code_time_type", 1);

        mStartTimePicker.setIs24HourView(true);
        mStartTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        // Resolves the framework's internal "divider" id by name so the separator text inside the
        // TimePicker can take the app's text colour.
        int viewId = Resources.getSystem().getIdentifier("divider", "id", "android");
        TextView textView=(TextView)mStartTimePicker.findViewById(viewId);
        textView.setTextColor(getResources().getColor(R.color.public_text));
        // The parsed instant is read in the default time zone; its hour and minute seed the
        // picker, and its date is used for the calendar scroll below.
        long milliseconds = QvTimeUtils.string2Milliseconds(time, dateFormat);
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(milliseconds);

        mStartTimePicker.setCurrentHour(currentTime.get(Calendar.HOUR_OF_DAY));
        mStartTimePicker.setCurrentMinute(currentTime.get(Calendar.MINUTE));

        if (timeType == 1) {
            tvTimeKey.setText(getString(R.string.K9787_IPSpeaker_StartTime));
        } else {
            tvTimeKey.setText(getString(R.string.K9788_IPSpeaker_EndTime));
        }

        adjustCalendarViewHeight();

        // Posted so the scroll runs after the calendar has been laid out; the month is shifted
        // from java.util.Calendar's zero-based value, so MARCH (2) is passed as 3.
        mCalendarView.post(() -> mCalendarView.scrollToCalendar(
                currentTime.get(Calendar.YEAR),
                currentTime.get(Calendar.MONTH)+1,
                currentTime.get(Calendar.DAY_OF_MONTH)));
    }

    private void submitSelectedDate() {
        // Reads the picker only at confirm time; intermediate picker changes are not tracked.
        int hour = mStartTimePicker.getHour();
        int minute = mStartTimePicker.getMinute();

        //选中的日期
        com.haibin.calendarview.Calendar calendar = mCalendarView.getSelectedCalendar();
        String date = DateUtil.toStandFormat(calendar.getYear(), calendar.getMonth(), calendar.getDay(), hour, minute);

        Intent intent = new Intent();
        intent.putExtra("intent_qr_code_time", date);
        intent.putExtra("intent_qr_code_time_type", timeType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initActivityOrientation() {
        // Pad mode locks to user landscape except on API 26, where the orientation is left
        // unspecified.
        setRequestedOrientation(AppVariate.isPadMode && Build.VERSION.SDK_INT != Build.VERSION_CODES.O
                ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Views must be bound before initIntent runs, since it uses the picker, the label and the
        // calendar.
        tvSelectedDate = binding.playbackTvSelectedDate;
        mCalendarView = binding.playbackCalendarView;
        mStartTimePicker = binding.playbackTimePicker;
        calendarPager = binding.calendarPager;
        tvTimeKey = binding.tvTimeKey;

        initIntent();

        // Exactly one of the two calendar widgets is visible, chosen by the same flag that onClick
        // uses to pick which one scrolls.
        calendarPager.setVisibility(AppConfig.IS_USE_PERSIAN_CALENDAR ? View.VISIBLE : View.GONE);
        mCalendarView.setVisibility(!AppConfig.IS_USE_PERSIAN_CALENDAR ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        adjustDialogLayout();
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Selection only refreshes the date label; the submitted date is re-read from the calendar
        // on confirm.
        if (calendar == null) return;

        String date = DateUtil.toStandFormat(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        showSelectedDateView(date);
    }

    @Override
    public void onClick(View view) {
        // The click is dropped when ClickFilter flags it for this view id.
        if (ClickFilter.filter(view.getId())) return;

        int id = view.getId();
        if (id == R.id.playback_iv_cancel) {
            finish();
        } else if (id == R.id.playback_iv_pre_month) {
            if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
                calendarPager.scrollToPreMonth(true);
            } else {
                mCalendarView.scrollToPre(true);
            }
        } else if (id == R.id.playback_iv_next_month) {
            if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
                calendarPager.scrollToNextMonth(true);
            } else {
                mCalendarView.scrollToNext(true);
            }
        } else if (id == R.id.playback_iv_confirm) {
            submitSelectedDate();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustDialogLayout();
        adjustCalendarViewHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void setListener() {
        binding.playbackIvCancel.setOnClickListener(this);
        binding.playbackIvPreMonth.setOnClickListener(this);
        binding.playbackIvNextMonth.setOnClickListener(this);
        binding.playbackIvConfirm.setOnClickListener(this);

        // Only mCalendarView reports selections; calendarPager gets no selection listener here.
        mCalendarView.setOnCalendarSelectListener(this);
    }

    /**
     * The date is passed through PersianCalendarUtil.toMatchDateStr before display, so the label
     * may differ from the standard string built in onCalendarSelect.
     */
    public void showSelectedDateView(@NonNull String date) {
        String matchDate = PersianCalendarUtil.INSTANCE.toMatchDateStr(date);
        tvSelectedDate.setText(matchDate);
    }
}
