/*
 * Builds ready-styled picker dialogs: wheel time pickers with up to six columns, a two-column week
 * picker and a time-zone options picker. Each public factory creates a builder, applies the shared
 * resource colours and labels, lets a format switch choose which columns show, and then builds the
 * view. Most factories then force the wheel container to left-to-right layout and pass the view to
 * correctPickerMultiLanguage to set its button captions. createSimpleDatePick does neither. The
 * short overloads only fill in defaults (TIME_FORMAT_DEFAULT, GREGORIAN, the shared time-zone
 * list) and delegate. The methods are static and share no state.
 */
package com.taltalia.eye.publico.widget.pickerview.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.ColorInt;

import com.taltalia.core.R;
import com.taltalia.eye.publico.pickerView.builder.OptionsPickerBuilder;
import com.taltalia.eye.publico.pickerView.listener.OnOptionsSelectListener;
import com.taltalia.eye.publico.pickerView.listener.OnTimeSelectListener;
import com.taltalia.eye.publico.pickerView.view.BasePickerView;
import com.taltalia.eye.publico.pickerView.view.OptionsPickerView;
import com.taltalia.eye.publico.widget.pickerview.bean.TimeZoneBean;
import com.taltalia.eye.publico.widget.pickerview.builder.CustomTimePickerBuilder;
import com.taltalia.eye.publico.widget.pickerview.builder.WeekTimePickerBuilder;
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode;
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData;
import com.taltalia.eye.publico.widget.pickerview.listener.OnWeekTimeSelectListener;
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView;
import com.taltalia.eye.publico.widget.pickerview.view.WeekTimePickerView;
import com.taltalia.qvlib.util.QvSystemUtil;

import java.util.Calendar;
import java.util.List;

/**
 * @desc: 封装时间选择器工具类
 */
public class PickerViewHelper {

    /**
     * 时间样式类型
     */
    public static final int TIME_FORMAT_DEFAULT = 0;
    /**
     * Each factory's switch matches these ints. TIME_FORMAT_YMDHM is matched in every switch.
     * TIME_FORMAT_YMD is matched in all but the six-argument ranged overload. TIME_FORMAT_HHMM is
     * matched only in createSimpleDatePick. Any unmatched value, TIME_FORMAT_DEFAULT included,
     * takes the default branch.
     */
    public static final int TIME_FORMAT_YMDHM = 1;
    public static final int TIME_FORMAT_YMD = 2;
    public static final int TIME_FORMAT_HHMM = 3;

    /**
     * 创建不限制日期的时间选择器
     */
    public static CustomTimePickerView createTimePick(Context context, OnTimeSelectListener listener) {
        // Delegates with TIME_FORMAT_DEFAULT and CalendarMode.GREGORIAN. The default branch of the
        // four-argument overload leaves all six columns on, with no date range and no decorView.
        return createTimePick(context, PickerViewHelper.TIME_FORMAT_DEFAULT, CalendarMode.GREGORIAN, listener);
    }

    /**
     * 创建时区选择器
     */
    public static OptionsPickerView<TimeZoneBean> createTimeZonePicker(Context context, OnOptionsSelectListener selectListener) {
        // The time-zone list is fetched from CustomPickerViewData on every call. It is handed to
        // the list-taking overload, which attaches it after building.
        return createTimeZonePicker(context, CustomPickerViewData.INSTANCE.getTimeZoneItems(context), selectListener);
    }

    /**
     * 创建星期时分选择器
     */
    public static WeekTimePickerView createWeekTimePicker(Context context, OnWeekTimeSelectListener listener) {
        // The six labels pair by position with the six setType flags. Only positions 3 and 4 are
        // switched on, and the single non-empty label sits at position 3, so a colon follows the
        // first visible column and separates it from the second.
        String[] weekLabel = {"", "", "", " :", "", ""};
        WeekTimePickerBuilder builder = new WeekTimePickerBuilder(context, listener)
            .isCenterLabel(true)
            .isCyclic(true)
            .setLabel(weekLabel[0], weekLabel[1], weekLabel[2], weekLabel[3], weekLabel[4], weekLabel[5])
            .setType(new boolean[]{false, false, false, true, true, false})
            .setTitleBgColor(context.getResources().getColor(R.color.public_titlebar_bg))
            .setBgColor(context.getResources().getColor(R.color.public_bg_color))
            .setSubmitColor(context.getResources().getColor(R.color.public_text_blue))
            .setCancelColor(context.getResources().getColor(R.color.public_text_blue))
            .setTextColorCenter(context.getResources().getColor(R.color.public_text));

        // The wheel container is set to left-to-right direction after build, so the column order
        // does not mirror under a right-to-left locale. The lookup by R.id.timepicker needs the
        // built view, which is why it comes after build().
        WeekTimePickerView pvTime = builder.build();
        (pvTime.findViewById(R.id.timepicker)).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Sets the localized key_cancel and key_confirm captions on the buttons. It must run after
        // build, because it finds the buttons in the built view.
        correctPickerMultiLanguage(pvTime);
        return pvTime;
    }

    /**
     * Same chain as the overload above, except that the given ViewGroup is also passed to
     * setDecorView before build.
     */
    public static WeekTimePickerView createWeekTimePicker(Context context, ViewGroup decorView, OnWeekTimeSelectListener listener) {
        String[] weekLabel = {"", "", "", " :", "", ""};
        WeekTimePickerBuilder builder = new WeekTimePickerBuilder(context, listener)
            .isCenterLabel(true)
            .isCyclic(true)
            .setLabel(weekLabel[0], weekLabel[1], weekLabel[2], weekLabel[3], weekLabel[4], weekLabel[5])
            .setType(new boolean[]{false, false, false, true, true, false})
            .setTitleBgColor(context.getResources().getColor(R.color.public_titlebar_bg))
            .setBgColor(context.getResources().getColor(R.color.public_bg_color))
            .setSubmitColor(context.getResources().getColor(R.color.public_text_blue))
            .setCancelColor(context.getResources().getColor(R.color.public_text_blue))
            .setTextColorCenter(context.getResources().getColor(R.color.public_text))
            .setDecorView(decorView);

        WeekTimePickerView pvTime = builder.build();
        (pvTime.findViewById(R.id.timepicker)).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        correctPickerMultiLanguage(pvTime);
        return pvTime;
    }

    /**
     * 创建指定日历模式的时间选择器
     */
    public static CustomTimePickerView createTimePick(Context context, CalendarMode calendarMode, OnTimeSelectListener listener) {
        // Delegates with TIME_FORMAT_DEFAULT, so all six columns show and no range is set. Only
        // the calendar mode comes from the caller.
        return createTimePick(context, PickerViewHelper.TIME_FORMAT_DEFAULT, calendarMode, listener);
    }

    public static OptionsPickerView<TimeZoneBean> createTimeZonePicker(Context context, ViewGroup decorView, OnOptionsSelectListener selectListener) {
        // Same as the two-argument time-zone overload, but the decorView is forwarded to the
        // list-taking overload that calls setDecorView.
        return createTimeZonePicker(context, CustomPickerViewData.INSTANCE.getTimeZoneItems(context), decorView, selectListener);
    }

    /**
     * 创建限定日期范围的时间选择器
     */
    public static CustomTimePickerView createTimePick(Context context, CalendarMode calendarMode,
                                                      Calendar startCalendar, Calendar endCalendar,
                                                      ViewGroup decorView, OnTimeSelectListener listener) {
        // Passes TIME_FORMAT_DEFAULT to the seven-argument overload, whose default branch keeps
        // all six columns. That overload colours its submit and cancel buttons with R.color.white,
        // not the blue used by the six-argument ranged overload.
        return createTimePick(context, PickerViewHelper.TIME_FORMAT_DEFAULT, calendarMode, startCalendar, endCalendar, decorView, listener);
    }

    public static OptionsPickerView<TimeZoneBean> createTimeZonePicker(Context context, List<TimeZoneBean> timeZoneBeanList,
                                                                       OnOptionsSelectListener listener) {
        Resources resources = context.getResources();
        int titleBgColor = resources.getColor(R.color.public_titlebar_bg);
        // The title text colour is derived from the title background. A background that
        // QvSystemUtil reports as light gets the dark grey, and any other gets white.
        int titleTextColor = getTitleTextColor(context, titleBgColor);
        // setSelectOptions(0) starts the wheel on the first entry. setOutSideColor(0) passes the
        // colour int 0, which is fully transparent.
        OptionsPickerView<TimeZoneBean> optionsPickerView = new OptionsPickerBuilder(context, listener)
            .setTitleText(context.getString(R.string.key_time_zone))
            .setContentTextSize(16)
            .setDividerColor(resources.getColor(R.color.public_divide_line_color))
            .setSelectOptions(0)
            .setBgColor(resources.getColor(R.color.public_bg_color))
            .setTitleBgColor(titleBgColor)
            .setTitleColor(titleTextColor)
            .setCancelColor(resources.getColor(R.color.public_text_blue))
            .setTypeface(Typeface.DEFAULT)
            .setSubmitColor(resources.getColor(R.color.public_text_blue))
            .setTextColorCenter(resources.getColor(R.color.public_text))
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setOutSideColor(0)
            .build();
        // The options are attached only after build, and correctPickerMultiLanguage runs last, as
        // in the time-picker factories.
        optionsPickerView.setPicker(timeZoneBeanList);
        correctPickerMultiLanguage(optionsPickerView);
        return optionsPickerView;
    }

    /**
     * Identical chain to the overload above, with setDecorView added just before build.
     */
    public static OptionsPickerView<TimeZoneBean> createTimeZonePicker(Context context, List<TimeZoneBean> timeZoneBeanList,
                                                                       ViewGroup decorView, OnOptionsSelectListener listener) {
        Resources resources = context.getResources();
        int titleBgColor = resources.getColor(R.color.public_titlebar_bg);
        int titleTextColor = getTitleTextColor(context, titleBgColor);
        OptionsPickerView<TimeZoneBean> optionsPickerView = new OptionsPickerBuilder(context, listener)
            .setTitleText(context.getString(R.string.key_time_zone))
            .setContentTextSize(16)
            .setDividerColor(resources.getColor(R.color.public_divide_line_color))
            .setSelectOptions(0)
            .setBgColor(resources.getColor(R.color.public_bg_color))
            .setTitleBgColor(titleBgColor)
            .setTitleColor(titleTextColor)
            .setCancelColor(resources.getColor(R.color.public_text_blue))
            .setTypeface(Typeface.DEFAULT)
            .setSubmitColor(resources.getColor(R.color.public_text_blue))
            .setTextColorCenter(resources.getColor(R.color.public_text))
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setOutSideColor(0)
            .setDecorView(decorView)
            .build();
        optionsPickerView.setPicker(timeZoneBeanList);
        correctPickerMultiLanguage(optionsPickerView);
        return optionsPickerView;
    }


    /**
     * 创建指定时间格式、限定日期范围的时间选择器
     *
     * @param timeFormat 时间显示格式，见 TIME_FORMAT_*
     */
    public static CustomTimePickerView createTimePick(Context context, int timeFormat, CalendarMode calendarMode, Calendar startCalendar, Calendar endCalendar, OnTimeSelectListener listener) {
        // Default labels pair by position with the setType flags: dashes after the first two
        // columns, colons after the fourth and fifth. The chain first enables all six columns, and
        // the switch below rewrites both labels and flags.
        String[] LABEL = {" -", " -", "", " :", " :", ""};
        CustomTimePickerBuilder builder = new CustomTimePickerBuilder(context, listener)
            .isCenterLabel(true)
            .isCyclic(true)
            .setLabel(LABEL[0], LABEL[1], LABEL[2], LABEL[3], LABEL[4], LABEL[5])
            .setType(new boolean[]{true, true, true, true, true, true})
            .setTitleBgColor(context.getResources().getColor(R.color.public_titlebar_bg))
            .setBgColor(context.getResources().getColor(R.color.public_bg_color))
            .setSubmitColor(context.getResources().getColor(R.color.public_text_blue))
            .setCancelColor(context.getResources().getColor(R.color.public_text_blue))
            .setTextColorCenter(context.getResources().getColor(R.color.public_text))
            .setRangDate(startCalendar, endCalendar)
            .setCalendarMode(calendarMode);

        // Only TIME_FORMAT_YMDHM is matched here. TIME_FORMAT_YMD (2) and TIME_FORMAT_HHMM (3)
        // reach the default branch and get all six columns. The YMDHM case turns off the sixth
        // column and blanks the fifth label, so no colon is left after the last visible column.
        switch (timeFormat) {
            case PickerViewHelper.TIME_FORMAT_YMDHM:
                String[] ymdhmLabel = {" -", " -", "", " :", "", ""};
                builder.setLabel(ymdhmLabel[0], ymdhmLabel[1],
                    ymdhmLabel[2], ymdhmLabel[3],
                    ymdhmLabel[4], ymdhmLabel[5])
                    .setType(new boolean[]{true, true, true, true, true, false});
                break;
            default:
                // Re-applies exactly the labels and flags the chain already set, so in the default
                // case the builder ends in its initial state.
                builder.setLabel(LABEL[0], LABEL[1], LABEL[2], LABEL[3], LABEL[4], LABEL[5])
                    .setType(new boolean[]{true, true, true, true, true, true});
        }
        // As in the week pickers, the left-to-right direction and the button captions are applied
        // to the built view.
        CustomTimePickerView pvTime = builder.build();
        (pvTime.findViewById(R.id.timepicker)).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        correctPickerMultiLanguage(pvTime);
        return pvTime;
    }

    /**
     * Differs from the six-argument ranged overload in three ways: submit and cancel buttons use
     * R.color.white, setDecorView is applied, and the switch also matches TIME_FORMAT_YMD.
     */
    public static CustomTimePickerView createTimePick(Context context, int timeFormat, CalendarMode calendarMode, Calendar startCalendar, Calendar endCalendar, ViewGroup decorView, OnTimeSelectListener listener) {
        String[] LABEL = {" -", " -", "", " :", " :", ""};
        CustomTimePickerBuilder builder = new CustomTimePickerBuilder(context, listener)
            .isCenterLabel(true)
            .isCyclic(true)
            .setLabel(LABEL[0], LABEL[1], LABEL[2], LABEL[3], LABEL[4], LABEL[5])
            .setType(new boolean[]{true, true, true, true, true, true})
            .setTitleBgColor(context.getResources().getColor(R.color.public_titlebar_bg))
            .setBgColor(context.getResources().getColor(R.color.public_bg_color))
            .setSubmitColor(context.getResources().getColor(R.color.white))
            .setCancelColor(context.getResources().getColor(R.color.white))
            .setTextColorCenter(context.getResources().getColor(R.color.public_text))
            .setCalendarMode(calendarMode)
            .setRangDate(startCalendar, endCalendar)
            .setDecorView(decorView);
        switch (timeFormat) {
            case PickerViewHelper.TIME_FORMAT_YMDHM:
                String[] ymdhmLabel = {" -", " -", "", " :", "", ""};
                builder.setLabel(ymdhmLabel[0], ymdhmLabel[1],
                    ymdhmLabel[2], ymdhmLabel[3],
                    ymdhmLabel[4], ymdhmLabel[5])
                    .setType(new boolean[]{true, true, true, true, true, false});
                break;
            // TIME_FORMAT_YMD keeps only the first three columns and blanks labels 3 to 5, which
            // leaves just the dashes between the three date columns. For example, timeFormat 2
            // gives flags {true, true, true, false, false, false}.
            case PickerViewHelper.TIME_FORMAT_YMD:
                String[] ymdLabel = {" -", " -", "", "", "", ""};
                builder.setLabel(ymdLabel[0], ymdLabel[1], ymdLabel[2], ymdLabel[3], ymdLabel[4], ymdLabel[5])
                    .setType(new boolean[]{true, true, true, false, false, false});
                break;
            default:
                builder.setLabel(LABEL[0], LABEL[1], LABEL[2], LABEL[3], LABEL[4], LABEL[5])
                    .setType(new boolean[]{true, true, true, true, true, true});
        }
        CustomTimePickerView pvTime = builder.build();
        (pvTime.findViewById(R.id.timepicker)).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        correctPickerMultiLanguage(pvTime);
        return pvTime;
    }

    /**
     * 创建指定格式的时间选择器 {@link PickerViewHelper#TIME_FORMAT_DEFAULT}...
     */
    public static CustomTimePickerView createTimePick(Context context, int timeFormat, CalendarMode calendarMode, OnTimeSelectListener listener) {
        String[] LABEL = {" -", " -", "", " :", " :", ""};
        CustomTimePickerBuilder builder = new CustomTimePickerBuilder(context, listener)
            .isCenterLabel(true)
            .isCyclic(true)
            .setLabel(LABEL[0], LABEL[1], LABEL[2], LABEL[3], LABEL[4], LABEL[5])
            .setType(new boolean[]{true, true, true, true, true, true})
            .setTitleBgColor(context.getResources().getColor(R.color.public_titlebar_bg))
            .setBgColor(context.getResources().getColor(R.color.public_bg_color))
            .setSubmitColor(context.getResources().getColor(R.color.colorPrimary))
            .setCancelColor(context.getResources().getColor(R.color.colorPrimary))
            .setTextColorCenter(context.getResources().getColor(R.color.public_text))
            .setCalendarMode(calendarMode);
        switch (timeFormat) {
            case PickerViewHelper.TIME_FORMAT_YMDHM:
                String[] ymdhmLabel = {" -", " -", "", " :", "", ""};
                builder.setLabel(ymdhmLabel[0], ymdhmLabel[1], ymdhmLabel[2], ymdhmLabel[3], ymdhmLabel[4], ymdhmLabel[5])
                    .setType(new boolean[]{true, true, true, true, true, false});
                break;
            case PickerViewHelper.TIME_FORMAT_YMD:
                String[] ymdLabel = {" -", " -", "", "", "", ""};
                builder.setLabel(ymdLabel[0], ymdLabel[1], ymdLabel[2], ymdLabel[3], ymdLabel[4], ymdLabel[5])
                    .setType(new boolean[]{true, true, true, false, false, false});
                break;
            default:
                builder.setLabel(LABEL[0], LABEL[1], LABEL[2], LABEL[3], LABEL[4], LABEL[5])
                    .setType(new boolean[]{true, true, true, true, true, true});
        }
        CustomTimePickerView pvTime = builder.build();
        (pvTime.findViewById(R.id.timepicker)).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        correctPickerMultiLanguage(pvTime);
        return pvTime;
    }

    /**
     * Identical to the overload above except for the setDecorView call at the end of the chain.
     */
    public static CustomTimePickerView createTimePick(Context context, int timeFormat, CalendarMode calendarMode, ViewGroup decorView, OnTimeSelectListener listener) {
        String[] LABEL = {" -", " -", "", " :", " :", ""};
        CustomTimePickerBuilder builder = new CustomTimePickerBuilder(context, listener)
            .isCenterLabel(true)
            .isCyclic(true)
            .setLabel(LABEL[0], LABEL[1], LABEL[2], LABEL[3], LABEL[4], LABEL[5])
            .setType(new boolean[]{true, true, true, true, true, true})
            .setTitleBgColor(context.getResources().getColor(R.color.public_titlebar_bg))
            .setBgColor(context.getResources().getColor(R.color.public_bg_color))
            .setSubmitColor(context.getResources().getColor(R.color.colorPrimary))
            .setCancelColor(context.getResources().getColor(R.color.colorPrimary))
            .setTextColorCenter(context.getResources().getColor(R.color.public_text))
            .setCalendarMode(calendarMode)
            .setDecorView(decorView);
        switch (timeFormat) {
            case PickerViewHelper.TIME_FORMAT_YMDHM:
                String[] ymdhmLabel = {" -", " -", "", " :", "", ""};
                builder.setLabel(ymdhmLabel[0], ymdhmLabel[1], ymdhmLabel[2], ymdhmLabel[3], ymdhmLabel[4], ymdhmLabel[5])
                    .setType(new boolean[]{true, true, true, true, true, false});
                break;
            case PickerViewHelper.TIME_FORMAT_YMD:
                String[] ymdLabel = {" -", " -", "", "", "", ""};
                builder.setLabel(ymdLabel[0], ymdLabel[1], ymdLabel[2], ymdLabel[3], ymdLabel[4], ymdLabel[5])
                    .setType(new boolean[]{true, true, true, false, false, false});
                break;
            default:
                builder.setLabel(LABEL[0], LABEL[1], LABEL[2], LABEL[3], LABEL[4], LABEL[5])
                    .setType(new boolean[]{true, true, true, true, true, true});
        }
        CustomTimePickerView pvTime = builder.build();
        (pvTime.findViewById(R.id.timepicker)).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        correctPickerMultiLanguage(pvTime);
        return pvTime;
    }

    /**
     * 按钮文字使用多语言资源，并取消全大写
     */
    private static void correctPickerMultiLanguage(BasePickerView pvTime) {
        // Both lookups are cast to Button. The picker passed in must hold Button views with ids
        // btnCancel and btnSubmit, or the cast throws ClassCastException.
        Button btnCancel = (Button) pvTime.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) pvTime.findViewById(R.id.btnSubmit);
        // Turning off all-caps lets the localized captions show with their own casing, whatever
        // transformation the button style applies.
        btnCancel.setAllCaps(false);
        btnSubmit.setAllCaps(false);
        btnCancel.setText(R.string.key_cancel);
        btnSubmit.setText(R.string.key_confirm);
    }

    /**
     * 创建不带工具栏的日期选择器
     */
    public static CustomTimePickerView createSimpleDatePick(Context context, int timeFormat, CalendarMode calendarMode, ViewGroup decorView, OnTimeSelectListener listener) {
        // Labels are single spaces, so the wheels are separated by a space instead of a dash or
        // colon. The background uses the title-bar colour, the centre item uses colorPrimary, and
        // five items are visible at a line-spacing multiplier of 3.
        String[] LABEL = {" ", " ", "", " ", " ", ""};
        CustomTimePickerBuilder builder = new CustomTimePickerBuilder(context, listener)
            .isCenterLabel(true)
            .isCyclic(true)
            .setLabel(LABEL[0], LABEL[1], LABEL[2], LABEL[3], LABEL[4], LABEL[5])
            .setType(new boolean[]{true, true, true, false, false, false})
            .setBgColor(context.getResources().getColor(R.color.public_titlebar_bg))
            .setTextColorCenter(context.getResources().getColor(R.color.colorPrimary))
            .setTextColorOut(context.getResources().getColor(R.color.public_text))
            .setCalendarMode(calendarMode)
            .setLineSpacingMultiplier(3)
            .setItemVisibleCount(5)
            .showToolBar(false)
            .setDecorView(decorView);

        // The only switch that matches TIME_FORMAT_HHMM. YMDHM restores the dash and colon labels,
        // while YMD and HHMM blank every label. For example, timeFormat 3 enables only positions 3
        // and 4, the same two columns as the week picker.
        switch (timeFormat) {
            case PickerViewHelper.TIME_FORMAT_YMDHM:
                String[] ymdhmLabel = {" -", " -", "", " :", "", ""};
                builder.setLabel(ymdhmLabel[0], ymdhmLabel[1], ymdhmLabel[2], ymdhmLabel[3], ymdhmLabel[4], ymdhmLabel[5])
                    .setType(new boolean[]{true, true, true, true, true, false});
                break;
            case PickerViewHelper.TIME_FORMAT_YMD:
                String[] ymdLabel = {"", "", "", "", "", ""};
                builder.setLabel(ymdLabel[0], ymdLabel[1], ymdLabel[2], ymdLabel[3], ymdLabel[4], ymdLabel[5])
                    .setType(new boolean[]{true, true, true, false, false, false});
                break;
            case PickerViewHelper.TIME_FORMAT_HHMM:
                String[] hhmmLabel = {"", "", "", "", "", ""};
                builder.setLabel(hhmmLabel[0], hhmmLabel[1], hhmmLabel[2], hhmmLabel[3], hhmmLabel[4], hhmmLabel[5])
                    .setType(new boolean[]{false, false, false, true, true, false});
                break;
            default:
                // The default branch keeps the space labels but enables all six columns, unlike
                // the three-column setType in the chain above. Because every branch sets the
                // flags, that initial setting never reaches the built view. For example,
                // TIME_FORMAT_DEFAULT (0) yields six columns here.
                builder.setLabel(LABEL[0], LABEL[1], LABEL[2], LABEL[3], LABEL[4], LABEL[5])
                    .setType(new boolean[]{true, true, true, true, true, true});
        }

        // Returns the view exactly as buildNoTime produces it. Unlike the other factories, no
        // left-to-right direction and no correctPickerMultiLanguage call follow.
        return builder.buildNoTime();
    }

    /**
     * 根据背景颜色获取标题颜色
     *
     * @param context 上下文
     * @param color   背景颜色
     * @return 标题文本颜色：当背景色为浅色时，返回深灰色；否则返回白色
     */
    @ColorInt
    private static int getTitleTextColor(Context context, @ColorInt int color) {
        // 判断颜色是否为浅色
        boolean isLightColor = QvSystemUtil.isLightColor(color);
        // Color.parseColor with six hex digits yields an opaque colour (alpha 0xFF), so both
        // results are as opaque as Color.WHITE.
        return isLightColor ? Color.parseColor("#333333") : Color.WHITE;
    }
}
