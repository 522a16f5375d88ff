/*
 * Draws a scrollable, zoomable time ruler on top of BaseScaleBar and serves as its own tick-mark
 * strategy, so tick labels come out as HH:mm. Recorded segments are kept per screen index in two
 * maps: one for plain recording segments and one for smart-detection segments. onEndTickDraw
 * paints them either as four stacked rows when isFourPlay is set, or as one large band plus an
 * icon band for the screen at currentPosition. Zooming flows from onScale through updateMode to
 * setMode, which picks the tick spacing. A draggable selection box is drawn by drawSelectTimeArea,
 * moved by the touch listener installed in init, and converted back to millisecond times for
 * getSelectZone.
 */
package com.taltalia.eye.publico.widget.timeRuler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.qvlib.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TimeRulerBar extends BaseScaleBar implements BaseScaleBar.TickMarkStrategy {
    /**
     * Mode keys accepted by setMode; any other string makes setMode throw a RuntimeException
     * before mMode changes.
     */
    public static final String MODE_UINT_1_MIN = "unit 1 minute";
    public static final String MODE_UINT_5_MIN = "unit 5 minute";
    public static final String MODE_UINT_10_MIN = "unit 10 minute";
    public static final String MODE_UINT_30_MIN = "unit 30 minute";
    public static final String MODE_UINT_1_HOUR = "unit 1 hour";

    /**
     * Span in milliseconds paired with each mode. When setMode runs with keepScale, the scale
     * ratio becomes getMinScreenSpanValue() divided by this span; for example, the 1-hour mode
     * uses 8 × 3,600,000 = 28,800,000 ms.
     */
    public static final long MODE_UINT_1_MIN_VALUE = 1000 * 60 * 15;
    public static final long MODE_UINT_5_MIN_VALUE = 1000 * 60 * 30;
    public static final long MODE_UINT_10_MIN_VALUE = 3600000L;
    public static final long MODE_UINT_30_MIN_VALUE = 1000 * 60 * 120;
    public static final long MODE_UINT_1_HOUR_VALUE = 3600000L * 8;

    /**
     * Height of one segment row in pixels. Bands stack upward from the baseline in multiples of
     * it: one row each for the four-screen view, four rows for the large view, and rows 4 to 7 for
     * the smart icon background.
     */
    private float videoAreaHeight;
    private float videoAreaOffset;
    private int tickValueColor;
    private float tickValueSize;
    private int cursorBackgroundColor;
    private float cursorValueSize;
    /**
     * When false, drawCursor draws only what the base class draws, without the triangle and time
     * bubble.
     */
    private boolean drawCursorContent;

    /**
     * Also reused for the cursor bubble; drawCursor overwrites its color and text size on every
     * call.
     */
    private Paint mTickPaint; //time数字刻度绘制。

    /**
     * Segment set most recently passed to setColorScale; getTimeShaftData reads it, while the draw
     * methods read the per-screen maps instead.
     */
    private ColorScale mColorScale;
    /**
     * Fill paint reused for every row rectangle, with its color reset before each one;
     * calcContentHeight also sets its text size to measure the cursor text.
     */
    private Paint mColorCursorPaint;
    /**
     * Static, so one calendar is shared by every TimeRulerBar instance; setCalendar and
     * setTimeShaftDataAndCurrentTime replace it, and getCurrentCalendar creates it lazily.
     */
    public static Calendar mCalendar;

    /**
     * Icon bitmaps for smart segments, decoded lazily by ensureBitmaps. clearAllSmdView,
     * recycleBitmapByType and onDetachedFromWindow recycle them and set them to null, so any of
     * them may be null between draws.
     */
    private Bitmap mBitmapHuman;
    private Bitmap mBitmapCar;
    private Bitmap mBitmapBike;
    private Bitmap mBitmapHumanMulti;
    private Bitmap mBitmapCarMulti;
    private Bitmap mBitmapBikeMulti;

    /**
     * Paint for the smart band background and its coloured blocks.
     */
    private Paint mColorSmdPaint;
    private Paint mColorSmdLinePaint;

    private Paint selectAreaPaint;

    private OnModeChangeListener onModeChangeListener;
    private OnSelectedTimeListener onSelectedTimeListener;

    /**
     * Fill drawn behind each segment row before its segments; the attribute default of 0 is a
     * fully transparent color.
     */
    private final int colorScaleBackground;
    /**
     * Current mode key. setMode returns early when asked for the mode already set, so setRange
     * clears this to null to force a rebuild.
     */
    @Mode private String mMode = MODE_UINT_1_MIN;

    /**
     * 保存的上一次模式
     */
    String lastMode = MODE_UINT_1_HOUR;
    /**
     * Height of the cursor's pointer triangle; calcContentHeight also counts it so the bubble
     * fits.
     */
    private float mTriangleHeight = 10;
    /**
     * Formats tick labels in the default locale and time zone.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * 是否是图片模式
     */
    public boolean isPicMode = false;

    /**
     * 左右移动标志位
     */
    public boolean isChangeZoneStart = false;
    /**
     * ACTION_DOWN tests the start handle first, so a single gesture sets at most one of the two
     * flags.
     */
    public boolean isChangeZoneEnd = false;

    /**
     * 是否是四路播放
     */
    public boolean isFourPlay = false;
    /**
     * Replaced by 6dp in init; it pads the cursor bubble's height and is added to
     * calcContentHeight.
     */
    float tickValueBoundOffsetH = 20;
    /**
     * 选择区域距离 左边界
     */
    private float selectTimeAreaDistanceLeft = -1;
    /**
     * 选择区域距离 右边界
     */
    private float selectTimeAreaDistanceRight = -1;
    /**
     * Drag limits for the two handles, captured the first time drawSelectTimeArea places the box.
     * The touch listener keeps the left handle right of the first limit and the right handle left
     * of the second.
     */
    private float minTimeAreaDistanceLeft = -1;
    private float maxTimeAreaDistanceRight = -1;
    /**
     * Handle line width, 2dp from init; half of it is added at each edge when handle positions are
     * converted to times.
     */
    private float selectTimeStrokeWidth;
    /**
     * Formats the time shown in the cursor bubble, to the second.
     */
    SimpleDateFormat cursorDateFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Delegates with null attributes, so every styled value takes its default.
     */
    public TimeRulerBar(Context context) {
        this(context, null);
    }

    /**
     * Styled attributes are read before init runs, because init builds its paints from
     * tickValueColor and tickValueSize; the TypedArray is recycled once all values are read.
     */
    public TimeRulerBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeRulerBar);
        // Defaults to 10sp converted to pixels, so a four-row band is 40sp tall.
        videoAreaHeight = typedArray.getDimension(R.styleable.TimeRulerBar_videoAreaHeight, SizeUtils.sp2px(getContext(), 10)); // 默认10sp
        videoAreaOffset = typedArray.getDimension(R.styleable.TimeRulerBar_videoAreaOffset, SizeUtils.sp2px(getContext(), 0));  // 默认0像素偏移

        tickValueColor = typedArray.getColor(R.styleable.TimeRulerBar_tickValueColor, Color.BLACK);
        tickValueSize = typedArray.getDimension(R.styleable.TimeRulerBar_tickValueSize, SizeUtils.sp2px(getContext(), 8));
        cursorBackgroundColor = typedArray.getColor(R.styleable.TimeRulerBar_cursorBackgroundColor, Color.RED);
        cursorValueSize = typedArray.getDimension(R.styleable.TimeRulerBar_cursorValueSize, SizeUtils.sp2px(getContext(), 10));
        colorScaleBackground = typedArray.getColor(R.styleable.TimeRulerBar_colorScaleBackground, 0);
        drawCursorContent = typedArray.getBoolean(R.styleable.TimeRulerBar_drawCursorContent, true);
        typedArray.recycle();

        init();
    }

    /**
     * Switches mode and brings the scale ratio in line with the new mode's span.
     */
    public void setMode(@Mode String mode) {
        LogUtil.e("shen", "===225==========" + mode + "===" + hashCode());
        setMode(mode, true);
    }

    /**
     * Applies a mode's tick spacing; for example, MODE_UINT_10_MIN passes 600,000 and 300,000 to
     * updateScaleInfo. A call that repeats the current mode returns at once, and an unknown key
     * throws. updateMode passes keepScale false, which leaves the ratio from the zoom that
     * triggered onScale untouched.
     */
    public void setMode(@Mode String mode, boolean keepScale) {
        if (Objects.equals(mMode, mode)) return;

        long span;
        switch (mode) {
            case MODE_UINT_1_MIN:
                mMode = mode;
                span = MODE_UINT_1_MIN_VALUE;
                updateScaleInfo(60000, 60000);
                break;
            case MODE_UINT_5_MIN:
                mMode = mode;
                span = MODE_UINT_5_MIN_VALUE;
                updateScaleInfo(5 * 60000, 60000);
                break;
            case MODE_UINT_10_MIN:
                mMode = mode;
                span = MODE_UINT_10_MIN_VALUE;
                updateScaleInfo(10 * 60000, 60000 * 5);
                break;
            case MODE_UINT_30_MIN:
                mMode = mode;
                span = MODE_UINT_30_MIN_VALUE;
                updateScaleInfo(30 * 60000, 10 * 60000);
                break;
            case MODE_UINT_1_HOUR:
                mMode = mode;
                span = MODE_UINT_1_HOUR_VALUE;
                updateScaleInfo(60 * 60000, 30 * 60000);
                break;
            default:
                throw new RuntimeException("not support mode: " + mode);
        }

        if (keepScale) {
            // For example, if getMinScreenSpanValue() returned 3,600,000, switching to 1-hour mode
            // would set a ratio of 3,600,000 / 28,800,000 = 0.125.
            setScaleRatio(getMinScreenSpanValue() * 1f / span);
        }
    }
    /**
     * 设置录像的时间段
     * @param data       时间段数据
     * @param screenIndex 画面位置
     */
    public void setTimeShaftData(List<TimeShaftRegionItem> data, int screenIndex) {
        // A null list stores an empty TimeBean for this screen in both the plain and smart maps,
        // makes it current, resets the base status and repaints. A non-null list replaces only the
        // plain entry and leaves any smart data for the screen in place.
        if (data == null) {
            TimeBean colorScale = new TimeBean(null);
            setColorScale(colorScale);
            mColorScaleList.put(screenIndex, colorScale);
            mColorScaleSmartList.put(screenIndex, colorScale);
            this.currentPosition = screenIndex;
            setResetStatus();
            invalidate();
            return;
        }
        TimeBean colorScale = new TimeBean(data);
        setColorScale(colorScale);
        mColorScaleList.put(screenIndex, colorScale);
        this.currentPosition = screenIndex;
        invalidate();
    }

    /**
     * Truncates a millisecond time to whole seconds by integer division; for example, 12,345,678
     * becomes 12,345,000. Negative values round toward zero.
     */
    private long convertData(Long currentData) {
        long result = 0;
        long rawNum = currentData / 1000;
        result = rawNum * 1000;
        return result;
    }

    /**
     * Plain segment sets keyed by screen index; the four-row view reads keys 0 to 3, and the
     * single view reads currentPosition.
     */
    private HashMap<Integer, ColorScale> mColorScaleList = new HashMap<>(4);
    /**
     * Smart segment sets keyed by screen index, which drawSMDView paints as coloured blocks with
     * icons.
     */
    private HashMap<Integer, ColorScale> mColorScaleSmartList = new HashMap<>(4);
    /**
     * Paints screen 1's row, the second from the top of the four, between 2 and 3 row heights
     * above the baseline. The row is first filled with the background color, then either filled
     * grey when the screen has no data or overlaid with each segment in its own color.
     */
    private void drawTwoView(Canvas canvas) {
        final int visibilityLeft = getScrollX();//可视区域的左边坐标
        final int visibilityRight = getScrollX() + getWidth();
        float endTop;
        // The 2-pixel offset leaves a gap between this row and the one beneath it.
        endTop = getBaselinePosition() - videoAreaHeight * 2 - 2;
        float endBottom = getBaselinePosition() - videoAreaHeight * 3;

        final float mTime0Center = getCursorPosition();//0刻度的中心坐标,视图系统坐标
        final long mTime0Value = getCursorValue();// 0刻度的值
        final float unit = getUnitPixel();// 1毫秒对应的像素

        mColorCursorPaint.setColor(colorScaleBackground);
        canvas.drawRect(visibilityLeft, endTop, visibilityRight, endBottom, mColorCursorPaint);
        // Fixed screen index for this row; this local shadows the currentPosition field.
        int currentPosition = 1;
        ColorScale colorScale = null;
        if (mColorScaleList != null && mColorScaleList.size() > 0 && mColorScaleList.get(currentPosition) != null) {
            colorScale = mColorScaleList.get(currentPosition);
        }
        if (colorScale == null || colorScale.getSize() == 0) {
            //绘制空数据
            mColorCursorPaint.setColor(getResources().getColor(R.color.grey));
            canvas.drawRect(visibilityLeft, endTop, visibilityRight, endBottom, mColorCursorPaint);
        } else {
            int count = colorScale.getSize();
            RectF rect = new RectF();
            rect.top = endTop;
            rect.bottom = endBottom;
            for (int i = 0; i < count; ++i) {
                long startValue = colorScale.getStart(i);
                long endValue = colorScale.getEnd(i);

                // 可视化区域外直接skip
                float left = (startValue - mTime0Value) * unit + mTime0Center;
                float right = (endValue - mTime0Value) * unit + mTime0Center;
                // A segment maps to x as (time − cursor time) × pixels-per-ms + cursor x. For
                // example, with the cursor at x = 540 and 0.01 px per ms, a segment from 10,000 ms
                // before to 5,000 ms after the cursor spans x = 440 to 590. Segments that are only
                // partly visible are still drawn whole.
                if (right < visibilityLeft || left > visibilityRight) {
                    continue;
                }
                rect.left = left;
                rect.right = right;
                mColorCursorPaint.setColor(colorScale.getColor(i));

                canvas.drawRect(rect, mColorCursorPaint);
            }
        }
    }

    /**
     * Same drawing as drawTwoView for screen 2, placed one to two row heights above the baseline.
     */
    private void drawThreeView(Canvas canvas) {
        final int visibilityLeft = getScrollX();//可视区域的左边坐标
        final int visibilityRight = getScrollX() + getWidth();
        float endTop = getBaselinePosition() - videoAreaHeight * 1 - 2;
        float endBottom = getBaselinePosition() - videoAreaHeight * 2;

        final float mTime0Center = getCursorPosition();//0刻度的中心坐标,视图系统坐标
        final long mTime0Value = getCursorValue();// 0刻度的值
        final float unit = getUnitPixel();// 1毫秒对应的像素

        mColorCursorPaint.setColor(colorScaleBackground);
        canvas.drawRect(visibilityLeft, endTop, visibilityRight, endBottom, mColorCursorPaint);
        int currentPosition = 2;
        ColorScale colorScale = null;
        if (mColorScaleList != null && mColorScaleList.size() > 0 && mColorScaleList.get(currentPosition) != null) {
            colorScale = mColorScaleList.get(currentPosition);
        }
        if (colorScale == null || colorScale.getSize() == 0) {
            //绘制空数据
            mColorCursorPaint.setColor(getResources().getColor(R.color.grey));
            canvas.drawRect(visibilityLeft, endTop, visibilityRight, endBottom, mColorCursorPaint);
        } else {
            int count = colorScale.getSize();
            RectF rect = new RectF();
            rect.top = endTop;
            rect.bottom = endBottom;
            for (int i = 0; i < count; ++i) {
                long startValue = colorScale.getStart(i);
                long endValue = colorScale.getEnd(i);

                // 可视化区域外直接skip
                float left = (startValue - mTime0Value) * unit + mTime0Center;
                float right = (endValue - mTime0Value) * unit + mTime0Center;
                if (right < visibilityLeft || left > visibilityRight) {
                    continue;
                }
                rect.left = left;
                rect.right = right;
                mColorCursorPaint.setColor(colorScale.getColor(i));

                canvas.drawRect(rect, mColorCursorPaint);
            }
        }
    }

    /**
     * Same drawing for screen 0, the topmost row, 3 to 4 row heights above the baseline.
     */
    private void drawOneView(Canvas canvas) {
        final int visibilityLeft = getScrollX();//可视区域的左边坐标
        final int visibilityRight = getScrollX() + getWidth();
        float endTop = getBaselinePosition() - videoAreaHeight * 3 - 2;
        float endBottom = getBaselinePosition() - videoAreaHeight * 4;

        final float mTime0Center = getCursorPosition();//0刻度的中心坐标,视图系统坐标
        final long mTime0Value = getCursorValue();// 0刻度的值
        final float unit = getUnitPixel();// 1毫秒对应的像素

        mColorCursorPaint.setColor(colorScaleBackground);
        canvas.drawRect(visibilityLeft, endTop, visibilityRight, endBottom, mColorCursorPaint);
        int currentPosition = 0;
        ColorScale colorScale = null;
        if (mColorScaleList != null && mColorScaleList.size() > 0 && mColorScaleList.get(currentPosition) != null) {
            colorScale = mColorScaleList.get(currentPosition);
        }
        if (colorScale == null || colorScale.getSize() == 0) {
            //绘制空数据
            mColorCursorPaint.setColor(getResources().getColor(R.color.grey));
            canvas.drawRect(visibilityLeft, endTop, visibilityRight, endBottom, mColorCursorPaint);
        } else {
            int count = colorScale.getSize();
            RectF rect = new RectF();
            rect.top = endTop;
            rect.bottom = endBottom;
            for (int i = 0; i < count; ++i) {
                long startValue = colorScale.getStart(i);
                long endValue = colorScale.getEnd(i);

                // 可视化区域外直接skip
                float left = (startValue - mTime0Value) * unit + mTime0Center;
                float right = (endValue - mTime0Value) * unit + mTime0Center;
                if (right < visibilityLeft || left > visibilityRight) {
                    continue;
                }
                rect.left = left;
                rect.right = right;
                mColorCursorPaint.setColor(colorScale.getColor(i));

                canvas.drawRect(rect, mColorCursorPaint);
            }
        }
    }

    /**
     * Same drawing for screen 3, sitting directly on the baseline without the 2-pixel gap the
     * other rows leave.
     */
    private void drawFourView(Canvas canvas) {
        final int visibilityLeft = getScrollX();//可视区域的左边坐标
        final int visibilityRight = getScrollX() + getWidth();
        float endTop = getBaselinePosition();
        float endBottom = getBaselinePosition() - videoAreaHeight;

        final float mTime0Center = getCursorPosition();//0刻度的中心坐标,视图系统坐标
        final long mTime0Value = getCursorValue();// 0刻度的值
        final float unit = getUnitPixel();// 1毫秒对应的像素

        mColorCursorPaint.setColor(colorScaleBackground);
        canvas.drawRect(visibilityLeft, endTop, visibilityRight, endBottom, mColorCursorPaint);
        int currentPosition = 3;
        ColorScale colorScale = null;
        if (mColorScaleList != null && mColorScaleList.size() > 0 && mColorScaleList.get(currentPosition) != null) {
            colorScale = mColorScaleList.get(currentPosition);
        }
        if (colorScale == null || colorScale.getSize() == 0) {
            //绘制空数据
            mColorCursorPaint.setColor(getResources().getColor(R.color.grey));
            canvas.drawRect(visibilityLeft, endTop, visibilityRight, endBottom, mColorCursorPaint);
        } else {
            int count = colorScale.getSize();
            RectF rect = new RectF();
            rect.top = endTop;
            rect.bottom = endBottom;
            for (int i = 0; i < count; ++i) {
                long startValue = colorScale.getStart(i);
                long endValue = colorScale.getEnd(i);

                // 可视化区域外直接skip
                float left = (startValue - mTime0Value) * unit + mTime0Center;
                float right = (endValue - mTime0Value) * unit + mTime0Center;
                if (right < visibilityLeft || left > visibilityRight) {
                    continue;
                }
                rect.left = left;
                rect.right = right;
                mColorCursorPaint.setColor(colorScale.getColor(i));

                canvas.drawRect(rect, mColorCursorPaint);
            }
        }
    }
    /**
     * Paints the segments of the screen at currentPosition in one band, four rows tall, resting on
     * the baseline. The map entry is dereferenced with no null check, so callers need an entry
     * present, as onEndTickDraw ensures. Unlike the row methods, this band has no grey empty
     * state.
     */
    private void drawLargeView(Canvas canvas) {
        final int visibilityLeft = getScrollX();//可视区域的左边坐标
        final int visibilityRight = getScrollX() + getWidth();
        float endTop = getBaselinePosition();
        float endBottom = getBaselinePosition() - videoAreaHeight * 4;

        final float mTime0Center = getCursorPosition();//0刻度的中心坐标,视图系统坐标
        final long mTime0Value = getCursorValue();// 0刻度的值
        final float unit = getUnitPixel();// 1毫秒对应的像素

        mColorCursorPaint.setColor(colorScaleBackground);
        canvas.drawRect(visibilityLeft, endTop, visibilityRight, endBottom, mColorCursorPaint);

        // Reads the currentPosition field here, since this method has no local of that name.
        int count = mColorScaleList.get(currentPosition).getSize();
        RectF rect = new RectF();
        rect.top = endTop;
        rect.bottom = endBottom;
        for (int i = 0; i < count; ++i) {
            long startValue = mColorScaleList.get(currentPosition).getStart(i);
            long endValue = mColorScaleList.get(currentPosition).getEnd(i);
            float left;
            float right;
            // 起止相同的时间段按1秒宽度绘制
            if (startValue == endValue) {
                left = (startValue - mTime0Value) * unit + mTime0Center;
                // For example, at 0.002 px per ms, those 1,000 ms add 2 pixels to a zero-length
                // segment.
                right = (endValue - mTime0Value) * unit + mTime0Center + unit * 1000 ;
            } else {
                left = (startValue - mTime0Value) * unit + mTime0Center;
                right = (endValue - mTime0Value) * unit + mTime0Center;
            }
            // 可视化区域外直接skip
            if (right < visibilityLeft || left > visibilityRight) {
                continue;
            }
            rect.left = left;
            rect.right = right;
            mColorCursorPaint.setColor(mColorScaleList.get(currentPosition).getColor(i));

            canvas.drawRect(rect, mColorCursorPaint);
        }
    }

    /**
     * Right edge of the last icon drawn for each key type × 2 + (multi ? 1 : 0). drawSMDView
     * clears it at the start of every frame, so spacing is only enforced within one frame.
     */
    private final SparseArray<Float> mLastIconRightByType = new SparseArray<>();

    /**
     * Draws the smart band for currentPosition: a translucent background 4 to 7 row heights above
     * the baseline, coloured blocks over the same band as drawLargeView, and icons centred in the
     * background. Blocks narrower than 1.5 icon heights prefer the multi bitmap. Icons whose spans
     * overlap are grouped, only each group's most frequent type is drawn, and an icon closer than
     * 2 pixels to the previous one with the same key is dropped.
     */
    private void drawSMDView(Canvas canvas) {
        ColorScale colorScale = mColorScaleSmartList.get(currentPosition);

        if (colorScale == null || colorScale.getSize() == 0) {
            LogUtil.e("shen", "colorScale is null, skip");
            return;
        }
        // The bitmaps may have been recycled by the clear methods, so they are decoded again here
        // before any lookup.
        ensureBitmaps();

        final int visibilityLeft = getScrollX();
        final int visibilityRight = getScrollX() + getWidth();
        // 背景区域
        float bgTop = getBaselinePosition() - videoAreaHeight * 7;
        float bgBottom = getBaselinePosition() - videoAreaHeight * 4;
        mColorSmdPaint.setColor(getResources().getColor(R.color.white_20));
        canvas.drawRect(visibilityLeft, bgTop, visibilityRight, bgBottom, mColorSmdPaint);
        // 色块区域
        final float rectTop = getBaselinePosition() - videoAreaHeight * 4;
        final float rectBottom = getBaselinePosition();
        final float unit = getUnitPixel();
        final float mTime0Center = getCursorPosition();
        final long mTime0Value = getCursorValue();

        RectF rect = new RectF();
        rect.top = rectTop;
        rect.bottom = rectBottom;

        // availableH equals three row heights. The icon is 4 pixels shorter, so it sits with 2
        // pixels above and below.
        float availableH = bgBottom - bgTop;
        float iconSize = availableH - 4;
        Rect srcRect = new Rect();
        RectF dstRect = new RectF();

        // For example, with 10-pixel rows: availableH = 30 and iconSize = 26, so a block narrower
        // than 39 pixels tries the multi icon.
        float adjacentThreshold = iconSize * 1.5f;
        Bitmap multiBitmap;

        // Cleared each frame so spacing from the previous frame does not hide icons.
        mLastIconRightByType.clear(); // 记录每类图标上次绘制的右边界

        // 收集所有需要绘制的候选图标
        List<IconCandidate> candidates = new ArrayList<>();

        for (int i = 0, count = colorScale.getSize(); i < count; ++i) {
            long startValue = colorScale.getStart(i);
            long endValue = colorScale.getEnd(i);
            int i_type = colorScale.getType(i);
            float left, right;
            if (startValue == endValue) {
                left = (startValue - mTime0Value) * unit + mTime0Center;
                right = (endValue - mTime0Value) * unit + mTime0Center + unit * 1000;
            } else {
                left = (startValue - mTime0Value) * unit + mTime0Center;
                right = (endValue - mTime0Value) * unit + mTime0Center;
            }
            // 可视化区域外直接skip
            if (right < visibilityLeft || left > visibilityRight) {
                continue;
            }
            rect.left = left;
            rect.right = right;
            mColorSmdPaint.setColor(colorScale.getColor(i));
            canvas.drawRect(rect, mColorSmdPaint);

            // 窄色块优先使用 multi 图标，不可用时退回普通图标
            boolean drawBitmap = false;
            Bitmap bmp = null;
            // Block width is measured after the 1-second widening, so a zero-length event at fine
            // zoom may still be wide enough for the normal icon.
            if (right - left < adjacentThreshold) {
                multiBitmap = getBitmapByTypeMulti(i_type);
                if (multiBitmap != null && !multiBitmap.isRecycled()) {
                    drawBitmap = true;
                    bmp = multiBitmap;
                }
            }
            // Types other than 10, 11 and 12 have no bitmap, so their block is drawn but no icon
            // is collected for it.
            if (!drawBitmap) {
                bmp = getBitmapByType(i_type);
                if (bmp == null || bmp.isRecycled()) continue;
            }

            // 收集图标候选
            if (bmp != null && !bmp.isRecycled()) {
                IconCandidate candidate = new IconCandidate();
                candidate.centerX = (left + right) / 2f;
                candidate.startPixel = left;
                candidate.endPixel = right;
                candidate.type = i_type;
                candidate.useMulti = drawBitmap;
                candidate.bmp = bmp;
                candidates.add(candidate);
            }
        }

        // 分组重叠图标，在每组内选择出现次数最多的类型绘制
        List<List<IconCandidate>> groups = groupOverlappingCandidates(candidates, iconSize);

        for (List<IconCandidate> group : groups) {
            // 在重叠组内统计每类图标的数量，选择最多的
            Map<Integer, Integer> typeCount = new HashMap<>();
            for (IconCandidate cand : group) {
                typeCount.put(cand.type, typeCount.getOrDefault(cand.type, 0) + 1);
            }
            int bestType = -1;
            int maxCount = -1;
            for (IconCandidate cand : group) {
                int count = typeCount.get(cand.type);
                // Ties go to the type met first in the group's left-edge order, because only a
                // strictly larger count replaces bestType. For example, types [11, 10, 10, 11]
                // each count 2, so 11 wins.
                if (count > maxCount) {
                    maxCount = count;
                    bestType = cand.type;
                }
            }

            // 只绘制bestType对应的图标（类型级互斥）
            for (IconCandidate cand : group) {
                if (cand.type != bestType) continue;

                Bitmap bmp = cand.bmp;
                float srcW = bmp.getWidth();
                float srcH = bmp.getHeight();
                float targetH = iconSize;
                float targetW = targetH * (srcW / srcH);

                float centerX = cand.centerX;
                float left = centerX - targetW / 2f;
                float right = centerX + targetW / 2f;

                float top = bgTop + (availableH - targetH) / 2f;
                float bottom = top + targetH;
                // The key splits each type into normal and multi variants, so they are spaced
                // independently; for example, type 11 multi gives 23.
                int typeIndex = cand.type * 2 + (cand.useMulti ? 1 : 0);

                float lastRight = mLastIconRightByType.get(typeIndex, -Float.MAX_VALUE);
                float minGap = 2f;
                // An icon starting less than 2 pixels after the last one with the same key is
                // dropped. lastRight defaults to −Float.MAX_VALUE, so the first icon always
                // passes.
                if (left < lastRight + minGap) {
                    continue;
                }

                // 可视区域裁剪
                if (right > visibilityLeft && left < visibilityRight) {
                    srcRect.set(0, 0, bmp.getWidth(), bmp.getHeight());
                    dstRect.set(left, top, right, bottom);
                    canvas.drawBitmap(bmp, srcRect, dstRect, mBitmapPaint);
                }

                // 更新该类型的最后绘制位置
                mLastIconRightByType.put(typeIndex, right);
            }
        }
    }

    /**
     * Decodes each icon resource only when its field is null or recycled, so repeated draws reuse
     * the same bitmaps.
     */
    private void ensureBitmaps() {
        if (mBitmapHuman == null || mBitmapHuman.isRecycled()) {
            mBitmapHuman = BitmapFactory.decodeResource(getResources(), R.drawable.icon_smart_human);
        }
        if (mBitmapCar == null || mBitmapCar.isRecycled()) {
            mBitmapCar = BitmapFactory.decodeResource(getResources(), R.drawable.icon_smart_car);
        }
        if (mBitmapBike == null || mBitmapBike.isRecycled()) {
            mBitmapBike = BitmapFactory.decodeResource(getResources(), R.drawable.icon_smart_bike);
        }
        if (mBitmapHumanMulti == null || mBitmapHumanMulti.isRecycled()) {
            mBitmapHumanMulti = BitmapFactory.decodeResource(getResources(), R.drawable.icon_smart_human_multi);
        }
        if (mBitmapCarMulti == null || mBitmapCarMulti.isRecycled()) {
            mBitmapCarMulti = BitmapFactory.decodeResource(getResources(), R.drawable.icon_smart_car_multi);
        }
        if (mBitmapBikeMulti == null || mBitmapBikeMulti.isRecycled()) {
            mBitmapBikeMulti = BitmapFactory.decodeResource(getResources(), R.drawable.icon_smart_bike_multi);
        }
    }

    /**
     * Maps a smart type to its normal icon: 10 to icon_smart_human, 11 to icon_smart_car, 12 to
     * icon_smart_bike, anything else to null.
     */
    private Bitmap getBitmapByType(int type) {
        switch (type) {
            case 10:
                return mBitmapHuman;
            case 11:
                return mBitmapCar;
            case 12:
                return mBitmapBike;
        }
        return null;
    }

    /**
     * Multi counterpart of getBitmapByType, using the same type numbers and returning null for
     * others.
     */
    private Bitmap getBitmapByTypeMulti(int type) {
        switch (type) {
            case 10:
                return mBitmapHumanMulti;
            case 11:
                return mBitmapCarMulti;
            case 12:
                return mBitmapBikeMulti;
        }
        return null;
    }

    /**
     * Sorts a copy of the candidates by icon left edge (centre minus the scaled half width), then
     * sweeps left to right. A candidate joins the current group while its left edge is before the
     * group's largest right edge; otherwise it starts a new group, so icons that merely touch are
     * split. For example, 20-pixel icons centred at 100, 115 and 140 span 90–110, 105–125 and
     * 130–150, giving groups {100, 115} and {140}.
     */
    private List<List<IconCandidate>> groupOverlappingCandidates(List<IconCandidate> candidates, float iconSize) {
        List<List<IconCandidate>> groups = new ArrayList<>();
        if (candidates.isEmpty()) return groups;

        // 按图标左边界排序
        List<IconCandidate> sortedCandidates = new ArrayList<>(candidates);
        Collections.sort(sortedCandidates, (a, b) ->
                Float.compare(a.centerX - iconHalfWidth(a, iconSize),
                              b.centerX - iconHalfWidth(b, iconSize)));

        List<IconCandidate> currentGroup = new ArrayList<>();
        float lastRight = -Float.MAX_VALUE;

        for (IconCandidate cand : sortedCandidates) {
            float width = iconHalfWidth(cand, iconSize);
            float left = cand.centerX - width;
            float right = cand.centerX + width;

            // 重叠条件：当前图标左边界 < 上一组最大右边界
            if (currentGroup.isEmpty() || left < lastRight) {
                currentGroup.add(cand);
                lastRight = Math.max(lastRight, right);
            } else {
                groups.add(currentGroup);
                currentGroup = new ArrayList<>();
                currentGroup.add(cand);
                lastRight = right;
            }
        }
        if (!currentGroup.isEmpty()) groups.add(currentGroup);
        return groups;
    }

    /**
     * Half the drawn width of the icon when scaled to iconSize height; for example, a 48×32 bitmap
     * at height 26 gives 26 × 1.5 / 2 = 19.5.
     */
    private float iconHalfWidth(IconCandidate cand, float iconSize) {
        Bitmap bmp = cand.bmp;
        float aspect = (float) bmp.getWidth() / bmp.getHeight();
        return iconSize * aspect / 2f;
    }

    /**
     * One icon collected by drawSMDView before grouping. Grouping reads centerX and bmp; drawing
     * also reads type and useMulti.
     */
    private static class IconCandidate {
        float centerX;        // 色块中心点
        float startPixel;     // 色块起始像素
        float endPixel;       // 色块结束像素
        int type;             // 图标类型
        boolean useMulti;     // 是否使用 multi 图标
        Bitmap bmp;           // 对应的位图
    }

    /**
     * Compares a region's getiCreateMode value with the target; null items never match, so
     * clearSmdViewByType keeps them.
     */
    private boolean isTypeMatch(TimeShaftRegionItem item, int targetType) {
        if (item == null) return false;
        return item.getiCreateMode() == targetType;
    }

    /**
     * 安全释放Bitmap
     */
    private void recycleBitmap(Bitmap bitmap) {
        // Skips null and already recycled bitmaps, so it can be called repeatedly on the same
        // field.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 计算最佳内容高度
     */
    @Override
    protected int calcContentHeight(float scale) {
        // Takes the larger of the base height and the key tick height plus the cursor bubble's
        // needs, divided by scale and rounded. The bubble's needs are text height, triangle and
        // padding, plus 5 pixels. For example, 14-pixel text, a 10-pixel triangle and 18-pixel
        // padding need 47 pixels, so at scale 1 with 40-pixel key ticks the result is at least 87.
        int keyTickHeight = super.calcContentHeight(scale);
        mColorCursorPaint.setTextSize(cursorValueSize); // 确保cursorValueSize已设置
        Paint.FontMetrics cursorFM = mColorCursorPaint.getFontMetrics();
        float cursorTextHeight = cursorFM.bottom - cursorFM.top;
        float triangleHeight = mTriangleHeight;
        float cursorOffset = tickValueBoundOffsetH;
        int requiredHeight = (int) (Math.ceil(cursorTextHeight) + triangleHeight + cursorOffset) + 5;
        final int contentHeight = Math.max(keyTickHeight, (int) ((getKeyTickHeight() + requiredHeight) / scale + .5f));
        return contentHeight;
    }

    /**
     * Drops every screen's smart segments and recycles all six icon bitmaps. If smart data is set
     * later, drawSMDView decodes them again through ensureBitmaps.
     */
    public void clearAllSmdView() {
        LogUtil.i("shen", "clearAllSmdView");
        if (mColorScaleSmartList != null) {
            mColorScaleSmartList.clear();
        }
        recycleBitmap(mBitmapHuman);
        mBitmapHuman = null;
        recycleBitmap(mBitmapCar);
        mBitmapCar = null;
        recycleBitmap(mBitmapBike);
        mBitmapBike = null;
        recycleBitmap(mBitmapHumanMulti);
        mBitmapHumanMulti = null;
        recycleBitmap(mBitmapCarMulti);
        mBitmapCarMulti = null;
        recycleBitmap(mBitmapBikeMulti);
        mBitmapBikeMulti = null;
        invalidate();
    }

    /**
     * 从 colorScaleList 中移除指定 type 的智能回放时间段，并回收对应 Bitmap
     * @param screenIndex 画面位置
     * @param type 要清除的智能类型
     */
    public void clearSmdViewByType(int screenIndex, int type) {
        // Rebuilds one screen's smart set without the regions whose create mode equals type. If
        // nothing remains, or the set held no data, the entry is removed so onEndTickDraw skips
        // drawSMDView. The type's icons are recycled whatever the map held, and are decoded again
        // on the next smart draw.
        LogUtil.i("shen", "clearSmdViewByType, type=" + type + ", currentPosition=" + screenIndex);

        // 1. 清除 colorScaleList 中匹配的数据
        if (mColorScaleSmartList != null) {
            ColorScale colorScale = mColorScaleSmartList.get(screenIndex);
            if (colorScale != null) {
                List<TimeShaftRegionItem> originalList = colorScale.getData();
                if (originalList != null && !originalList.isEmpty()) {
                    // A new TimeBean is built from the filtered copy, rather than editing the list
                    // returned by getData.
                    List<TimeShaftRegionItem> newList = new ArrayList<>(originalList.size());
                    for (TimeShaftRegionItem item : originalList) {
                        if (!isTypeMatch(item, type)) {
                            newList.add(item);
                        }
                    }
                    if (newList.isEmpty()) {
                        mColorScaleSmartList.remove(screenIndex);
                        LogUtil.i("shen", "clearSmdViewByType: all cleared, remove position=" + screenIndex);
                    } else {
                        TimeBean newColorScale = new TimeBean(newList);
                        mColorScaleSmartList.put(screenIndex, newColorScale);
                        LogUtil.i("shen", "clearSmdViewByType: " + originalList.size() + " -> " + newList.size());
                    }
                } else {
                    mColorScaleSmartList.remove(screenIndex);
                    LogUtil.i("shen", "clearSmdViewByType: data empty, remove position=" + screenIndex);
                }
            }
        }
        // 2. 执行 Bitmap 回收
        recycleBitmapByType(type);
        invalidate();
    }

    /**
     * 对已经划分好的时间，按类型回收内存
     */
    public void recycleBitmapByType(int type) {
        // Recycles both the normal and multi bitmaps of type 10, 11 or 12 and sets them to null;
        // other types are only logged.
        switch (type) {
            case 10:
                if (mBitmapHuman != null && !mBitmapHuman.isRecycled()) {
                    mBitmapHuman.recycle();
                }
                mBitmapHuman = null;
                if (mBitmapHumanMulti != null && !mBitmapHumanMulti.isRecycled()) {
                    mBitmapHumanMulti.recycle();
                }
                mBitmapHumanMulti = null;
                LogUtil.i("shen", "recycle human");
                break;
            case 11:
                if (mBitmapCar != null && !mBitmapCar.isRecycled()) {
                    mBitmapCar.recycle();
                }
                mBitmapCar = null;
                if (mBitmapCarMulti != null && !mBitmapCarMulti.isRecycled()) {
                    mBitmapCarMulti.recycle();
                }
                mBitmapCarMulti = null;
                LogUtil.i("shen", "recycle car");
                break;
            case 12:
                if (mBitmapBike != null && !mBitmapBike.isRecycled()) {
                    mBitmapBike.recycle();
                }
                mBitmapBike = null;
                if (mBitmapBikeMulti != null && !mBitmapBikeMulti.isRecycled()) {
                    mBitmapBikeMulti.recycle();
                }
                mBitmapBikeMulti = null;
                LogUtil.i("shen", "recycle bike");
                break;
            default:
                // 其他类型不回收Bitmap
                LogUtil.i("shen", "recycle unknown type=" + type);
                break;
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        // Releases all icon bitmaps when the view leaves its window; ensureBitmaps decodes them
        // again if smart data is drawn later.
        super.onDetachedFromWindow();
        // 统一回收所有Bitmap
        recycleBitmap(mBitmapHuman);
        mBitmapHuman = null;
        recycleBitmap(mBitmapCar);
        mBitmapCar = null;
        recycleBitmap(mBitmapBike);
        mBitmapBike = null;
        recycleBitmap(mBitmapHumanMulti);
        mBitmapHumanMulti = null;
        recycleBitmap(mBitmapCarMulti);
        mBitmapCarMulti = null;
        recycleBitmap(mBitmapBikeMulti);
        mBitmapBikeMulti = null;
    }

    @Override
    protected void onScale(BaseScaleBar.ScaleMode mode, float unit) {
        // Treats unit as pixels per millisecond, so getWidth() / unit is the visible span in ms;
        // for example, 1,080 px at 0.0003 px per ms shows 3,600,000 ms.
        updateMode(getWidth() / unit);
    }
    @Mode private String tempMode = MODE_UINT_1_MIN;
    /**
     * Picks a mode from the visible span using strict thresholds: over 8 h gives 1-hour, over 2 h
     * 30-minute, over 1 h 10-minute, over 15 min 5-minute, and anything else 1-minute. For
     * example, 5,400,000 ms selects MODE_UINT_10_MIN. The listener is told the chosen mode on
     * every call, even when setMode returned early because the mode did not change.
     */
    protected void updateMode(float visibilitySpan) {
        if (visibilitySpan > 1000 * 60 * 60 * 8) {
            setMode(MODE_UINT_1_HOUR, false);
            tempMode = MODE_UINT_1_HOUR;
        } else if (visibilitySpan > 1000 * 60 * 60 * 2) {
            setMode(MODE_UINT_30_MIN, false);
            tempMode = MODE_UINT_30_MIN;
        } else if (visibilitySpan > 1000 * 60 * 60) {
            setMode(MODE_UINT_10_MIN, false);
            tempMode = MODE_UINT_10_MIN;
        } else if( visibilitySpan> 1000 * 60 * 30){
            setMode(MODE_UINT_5_MIN, false);
            tempMode = MODE_UINT_5_MIN;
        }else if( visibilitySpan >  1000 * 60 * 15){
            setMode(MODE_UINT_5_MIN, false);
            tempMode = MODE_UINT_5_MIN;
        } else {
            setMode(MODE_UINT_1_MIN, false);
            tempMode = MODE_UINT_1_MIN;
        }
        if (onModeChangeListener != null){
            onModeChangeListener.onChangeMode(tempMode);
        }
    }
    @Override
    public boolean disPlay(long value, boolean large) {
        return large;
    }

    @NonNull
    @Override
    public String getScaleValue(long value, boolean large) {
        // Formats the tick's millisecond value as HH:mm.
        return simpleDateFormat.format(value);
    }

    @Override
    public int getColor(long value, boolean large) {
        return this.tickValueColor;
    }

    @Override
    public float getSize(long value, boolean large, float textSize) {
        return tickValueSize;
    }

    public ColorScale getColorScale() {
        return mColorScale;
    }

    /**
     * mColorScale starts null, so this needs a prior call to one of the data setters.
     */
    public List<TimeShaftRegionItem> getTimeShaftData() {
        return getColorScale().getData();
    }

    @Override
    protected void onEndTickDraw(Canvas canvas) {

        // Four-screen play always draws all four rows, grey where a screen has no data. Otherwise
        // the large band and the smart band are each drawn only when their map holds an entry for
        // currentPosition.
        if (isFourPlay) {
            drawOneView(canvas);
            drawTwoView(canvas);
            drawThreeView(canvas);
            drawFourView(canvas);
        } else {
            if (mColorScaleList != null && mColorScaleList.get(currentPosition) != null) {
                drawLargeView(canvas);
            }
            if (mColorScaleSmartList != null &&
                    mColorScaleSmartList.get(currentPosition) != null) {
                drawSMDView(canvas);
            }
        }
    }

    public String getCurrentMode() {
        return mMode;
    }
    public String getLaseMode() {
        return lastMode;
    }

    /**
     * Pairs with setLaseMode, which restores the saved mode through setMode and so also resets the
     * scale ratio; lastMode starts as MODE_UINT_1_HOUR.
     */
    public void saveLaseMode(){
        lastMode = mMode;
    }
    public void setLaseMode(){
        if (!Objects.equals(lastMode, mMode)) {
            setMode(lastMode);
        }
    }

    @Override
    protected void drawCursor(Canvas canvas, float x, long value) {
        // After the base cursor, draws a 7-pixel-wide triangle pointing down at the top of the key
        // ticks, with a bubble above it showing the cursor time as HH:mm:ss. The bubble is 20
        // pixels wider than the text and tickValueBoundOffsetH taller, centred on x. Its bottom
        // sits half a pixel below the triangle's base so the two join. Its corner radius is half
        // its width, so the ends are fully rounded.
        super.drawCursor(canvas, x, value);
        if (!this.drawCursorContent) {
            return;
        }
        float keyTickHeight = getKeyTickHeight();
        float bottom = getBaselinePosition();
        float diffY = bottom - keyTickHeight;
        Path path = new Path();
        path.moveTo(x, diffY);
        float baseX = x - 3.5f;
        float baseY = diffY - mTriangleHeight;
        path.lineTo(baseX, baseY);
        baseX = x + 3.5f;
        path.lineTo(baseX, baseY);
        path.close();
        mTickPaint.setColor(cursorBackgroundColor);
        canvas.drawPath(path, mTickPaint);
        String timeText = cursorDateFormat.format(value);
        Rect textRect = new Rect();
        mTickPaint.setTextSize(cursorValueSize);
        mTickPaint.getTextBounds(timeText, 0, timeText.length(), textRect);
        RectF rectF = new RectF(0, 0, textRect.width() + 20, textRect.height() + tickValueBoundOffsetH);
        rectF.offset(x - (rectF.width() * 0.5f), baseY + 0.5f - rectF.height());
        float round = rectF.width() * 0.5f;
        mTickPaint.setColor(cursorBackgroundColor);
        canvas.drawRoundRect(rectF, round, round, mTickPaint);
        mTickPaint.setColor(tickValueColor);
        // mTickPaint aligns text to centre, so x centres the text; the baseline sits half the text
        // height below the bubble's centre.
        canvas.drawText(timeText, x, rectF.centerY() + textRect.height() * 0.5f, mTickPaint);
    }
    public Calendar getCurrentCalendar() {
        // Creates the shared static calendar at the current time on first use; later calls return
        // the same object, which setCalendar may have replaced.
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(System.currentTimeMillis());
        }
        return mCalendar;
    }

    /**
     * Zoom presets pass fixed values to the base setScale with true as the second argument: 800,
     * 600, 400, 200 and 0 for the 1-minute through 1-hour methods.
     */
    public void set1MinModel(){
        LogUtil.e("shen", "====305====set1MinModel=======");
        setScale(800,true);
    }
    public void set5MinModel(){
        LogUtil.e("shen", "====303====set5MinModelH=======");
        setScale(600, true);
    }
    public void set10MinModel(){
        LogUtil.e("shen", "====301====set10MinModel=======");
        setScale(400, true);
    }
    public void set30MinModel(){
        LogUtil.e("shen", "====239====set30MinModel=======");
        setScale(200, true);
    }
    public void set1HourModel(){
        LogUtil.e("shen", "====237====set1HourModel=======");
        setScale(0, true);
    }
    /**
     * Same values as the matching set*Model methods, but with false as setScale's second argument.
     */
    public void set1MinModelH(){
        LogUtil.e("shen", "====306====set1MinModel=======");
        setScale(800,false);
    }
    public void set5MinModelH(){
        LogUtil.e("shen", "====304====set5MinModelH=======");
        setScale(600, false);
    }
    public void set10MinModelH(){
        LogUtil.e("shen", "====302====set10MinModel=======");
        setScale(400, false);
    }
    public void set30MinModelH(){
        LogUtil.e("shen", "====300====set30MinModel=======");
        setScale(200, false);
    }
    public void set1HourModelH(){
        LogUtil.e("shen", "====238====set1HourModel=======");
        setScale(0, false);
    }

    /**
     * While the left edge is still −1, returns the cursor time minus 150,000 ms without
     * truncation. Otherwise it converts the pixels from the handle's centre to the cursor into ms,
     * subtracts that, and truncates to seconds. For example, with the cursor at 540, the handle at
     * 268, a stroke of 4 and 0.01 px per ms: (540 − 268 − 2) / 0.01 = 27,000 ms before the cursor.
     */
    public long getSelectStartTime() {
        if (selectTimeAreaDistanceLeft == -1) {
            return mCursorValue - 150000;
        }
        return this.convertData(mCursorValue - ((long)((mCursorPosition - selectTimeAreaDistanceLeft-selectTimeStrokeWidth/2) / getUnitPixel())));
    }

    /**
     * Mirror of getSelectStartTime: cursor time plus 150,000 ms while unset, otherwise plus (right
     * edge − cursor + half the stroke) converted to ms and truncated to seconds.
     */
    public long getSelectEndTime() {
        if (selectTimeAreaDistanceRight == -1) {
            return mCursorValue + 150000;
        }
        return this.convertData( mCursorValue + ((long)((selectTimeAreaDistanceRight - mCursorPosition+ selectTimeStrokeWidth/2) / getUnitPixel())));
    }


    @Override
    protected void drawSelectTimeArea(final Canvas canvas, final float cursorX) {
        // Edges below 1 pixel, which includes the initial −1, are placed at half the cursor x
        // either side, shifted by half the stroke; these first positions become the drag limits.
        // For example, a cursor at 540 with a stroke of 4 gives 268 and 812. The box is then
        // drawn, and the listener receives the selection times on every draw.
        if (isSelectTimeArea) {
            if (selectTimeAreaDistanceLeft < 1) {
                selectTimeAreaDistanceLeft = cursorX - cursorX / 2 - selectTimeStrokeWidth / 2;
                minTimeAreaDistanceLeft = cursorX - cursorX / 2 - selectTimeStrokeWidth / 2;
            }
            if (selectTimeAreaDistanceRight < 1) {
                selectTimeAreaDistanceRight = cursorX + cursorX / 2 + selectTimeStrokeWidth / 2;
                maxTimeAreaDistanceRight = cursorX + cursorX / 2 + selectTimeStrokeWidth / 2;
            }
            // Two vertical handles span the four-row band from baseline to 2 pixels above it,
            // joined by top and bottom lines.
            selectAreaPaint.setStrokeWidth(selectTimeStrokeWidth);
            canvas.drawLine(selectTimeAreaDistanceLeft, getBaselinePosition() - videoAreaHeight * 4 - 2, selectTimeAreaDistanceLeft, getBaselinePosition(), selectAreaPaint);
            canvas.drawLine(selectTimeAreaDistanceRight, getBaselinePosition() - videoAreaHeight * 4 - 2, selectTimeAreaDistanceRight, getBaselinePosition(), selectAreaPaint);
            selectAreaPaint.setStrokeWidth(selectTimeStrokeWidth);
            canvas.drawLine(selectTimeAreaDistanceLeft, getBaselinePosition() - videoAreaHeight * 4 - 2, selectTimeAreaDistanceRight, getBaselinePosition() - videoAreaHeight * 4 - 2, selectAreaPaint);
            canvas.drawLine(selectTimeAreaDistanceLeft, getBaselinePosition(), selectTimeAreaDistanceRight, getBaselinePosition(), selectAreaPaint);
            if (onSelectedTimeListener != null) {
                onSelectedTimeListener.onDragging(getSelectStartTime(), getSelectEndTime());
            }
        }
    }

    /**
     * Builds the paints and sets this object as the tick strategy. It then sets the range from 1
     * January of last year at 00:00:00.000 to 31 December two years ahead at 23:59:59.999, applies
     * 1-hour mode, and installs the touch listener that drags the selection handles.
     */
    void init() {
        tickValueBoundOffsetH = SizeUtils.dp2px(getContext(), 6);
        selectTimeStrokeWidth = SizeUtils.dp2px(getContext(), 2);

        mTickPaint = new Paint();
        mTickPaint.setColor(tickValueColor);
        mTickPaint.setAntiAlias(true);
        mTickPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTickPaint.setTextAlign(Paint.Align.CENTER);
        mTickPaint.setTextSize(this.tickValueSize);
        mTickPaint.setStrokeWidth(1f);
        mTickPaint.setDither(true);
        mColorCursorPaint = new Paint();
        mColorCursorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mColorCursorPaint.setDither(true);
        setTickMarkStrategy(this);
        Calendar calendar = Calendar.getInstance();
        // The year is moved back before the month, day and time are reset, so a current year Y
        // gives 1 January Y−1 at midnight.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long beginTime = calendar.getTimeInMillis();
        // 向后偏置到两年之后
        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 2);
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        // The maximum is taken after the month becomes December, so it is 31.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        long endTime = calendar.getTimeInMillis();
        // 设置时间轴的起始和结束时间
        setRange(beginTime, endTime);
        // mMode still holds the MODE_UINT_1_MIN constant, so setRange above skipped its rebuild;
        // this call switches to 1-hour mode and rescales.
        setMode(MODE_UINT_1_HOUR);
        // 视频色块画笔
        mColorSmdPaint = new Paint();
        mColorSmdPaint.setDither(true);
        mColorSmdPaint.setAntiAlias(true);
        mColorSmdPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //色块分界线画笔
        mColorSmdLinePaint = new Paint();
        mColorSmdLinePaint.setDither(true);
        mColorSmdLinePaint.setAntiAlias(true);
        mColorSmdLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        //选择框画笔
        selectAreaPaint = new Paint();
        selectAreaPaint.setAntiAlias(true);
        selectAreaPaint.setStrokeWidth(4);
        selectAreaPaint.setDither(true);
        selectAreaPaint.setColor(getResources().getColor(R.color.red));
        selectAreaPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The start handle is grabbed within 50 pixels of it, unless the box width
                        // is at most minTimeAreaDistanceLeft + 1 and the handle is within 50
                        // pixels of its limit. In that case, or when the start handle is not near,
                        // the end handle is tested. Grabbing either handle stops the parent
                        // intercepting the gesture.
                        if (Math.abs(event.getX() - selectTimeAreaDistanceLeft) < 50
                                && !(selectTimeAreaDistanceRight - selectTimeAreaDistanceLeft <= minTimeAreaDistanceLeft + 1 && selectTimeAreaDistanceLeft - minTimeAreaDistanceLeft <= 50)) {
                            isChangeZoneStart = true;
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else if (Math.abs(event.getX() - selectTimeAreaDistanceRight) < 50) {
                            isChangeZoneEnd = true;
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float MoveX = event.getX();
                        // The start handle follows the finger only while the finger is nearer to
                        // it than to the end handle. Past minTimeAreaDistanceLeft it stays put and
                        // onMinTime fires; the end handle likewise stops at
                        // maxTimeAreaDistanceRight with onMaxTime.
                        if (Math.abs(MoveX - selectTimeAreaDistanceLeft) < Math.abs(MoveX - selectTimeAreaDistanceRight) && isChangeZoneStart) {//可拖动起始点
                            if (MoveX > minTimeAreaDistanceLeft) {
                                selectTimeAreaDistanceLeft = MoveX;
                                if (onSelectedTimeListener != null) {
                                    onSelectedTimeListener.onDragging(getSelectStartTime(), getSelectEndTime());
                                }
                            } else {
                                if (onSelectedTimeListener != null) {
                                    onSelectedTimeListener.onMinTime();
                                }
                            }
                        } else if (isChangeZoneEnd) {//可拖动结束点
                            if (MoveX < maxTimeAreaDistanceRight) {
                                selectTimeAreaDistanceRight = MoveX;
                                if (onSelectedTimeListener != null) {
                                    onSelectedTimeListener.onDragging(getSelectStartTime(), getSelectEndTime());
                                }
                            } else {
                                if (onSelectedTimeListener != null) {
                                    onSelectedTimeListener.onMaxTime();
                                }
                            }
                        }
                        // Repaints on every move, which runs drawSelectTimeArea and its onDragging
                        // report again.
                        postInvalidate();

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Releasing the handle hands touch interception back to the parent.
                        if (isChangeZoneStart) {
                            isChangeZoneStart = false;
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (isChangeZoneEnd) {
                            isChangeZoneEnd = false;
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                // The event is consumed only while a handle is held; returning false lets the
                // view's own touch handling run for other gestures.
                if (isChangeZoneStart || isChangeZoneEnd) {
                    return true;
                }else {
                    return false;
                }
            }
        });

    }

    public void setOnModeChangeListener(OnModeChangeListener onModeChangeListener) {
        this.onModeChangeListener = onModeChangeListener;
    }

    public void setOnSelectedTimeListener(OnSelectedTimeListener onSelectedTimeListener) {
        this.onSelectedTimeListener = onSelectedTimeListener;
    }

    /**
     * Builds a new region from the current selection. Its times are truncated to whole seconds
     * unless the ±150,000 ms fallback applies.
     */
    public TimeShaftRegionItem getSelectZone() {
        long startTime = getSelectStartTime();
        long endTime = getSelectEndTime();
        TimeShaftRegionItem selectZone = new TimeShaftRegionItem();
        selectZone.setBeginTime(startTime);
        selectZone.setEndTime(endTime);
        selectZone.showInfo();
        return selectZone;
    }

    /**
     * 设置时间轴范围，并按当前模式更新刻度
     *
     * @param left  起始时间
     * @param value 结束时间
     */
    @Override
    public void setRange(long left, long value) {
        // After the base range changes, clears mMode and re-applies it with keepScale, because
        // setMode ignores the mode already set. This is skipped while mMode holds the
        // MODE_UINT_1_MIN constant.
        super.setRange(left, value);

        //更新刻度
        if (this.mMode != MODE_UINT_1_MIN) {
            String mode = this.mMode;
            this.mMode = null;
            setMode(mode, true);
        }
    }

    public void setTimeShaftData(List<TimeShaftRegionItem> data) {
        // A null list clears every screen's plain and smart data, releases the icon bitmaps and
        // resets status. A non-null list only becomes the current color scale and is stored in
        // neither per-screen map, so the draw methods do not paint it.
        LogUtil.e("shen", "========853==data=======" + data + "===");
        if (data == null) {
            TimeBean colorScale = new TimeBean(null);
            setColorScale(colorScale);
            mColorScaleList.clear();
            clearAllSmdView();
            setResetStatus();
            invalidate();
            return;
        }
        TimeBean colorScale = new TimeBean(data);
        setColorScale(colorScale);
        invalidate();
    }

    /**
     * Stores the list as the smart set for screenIndex and makes that screen current. A null list
     * resets status without touching the smart map, so an earlier smart set for the screen is
     * still drawn.
     */
    public void setTimeShaftDataSmart(List<TimeShaftRegionItem> data, int screenIndex) {
        if (data == null) {
            setColorScale(new TimeBean(null));
            this.currentPosition = screenIndex;
            setResetStatus();
            invalidate();
            return;
        }
        TimeBean colorScale = new TimeBean(data);
        setColorScale(colorScale);
        mColorScaleSmartList.put(screenIndex, colorScale);
        this.currentPosition = screenIndex;
        invalidate();
    }

    public void setColorScale(ColorScale colorScale) {
        this.mColorScale = colorScale;
    }

    /**
     * 设置当前时间，并将游标移动到该时间
     *
     * @param calendar 当前时间
     */
    public void setCalendar(Calendar calendar) {
        // Replaces the calendar shared by all instances and moves the cursor to its time.
        TimeRulerBar.mCalendar = calendar;
        setCursorValue(TimeRulerBar.mCalendar.getTimeInMillis());
    }

    /**
     * Switches onEndTickDraw between the four stacked rows and the single large view.
     */
    public void setIsFourPlay(boolean isPlayFour) {
        this.isFourPlay = isPlayFour;
        invalidate();
    }

    /**
     * Returns the live map itself, so changes made by callers reach the next draw.
     */
    public HashMap<Integer, ColorScale> getTimeShaftDataFour() {
        return mColorScaleList;
    }

    public void setVideoAreaOffset(int dp) {
        this.videoAreaOffset = dp;
        invalidate();
    }
    /**
     * Screen index drawn in single view; the data setters update it.
     */
    public int currentPosition = 0;
    /**
     * 外部设置 调用 1路
     */
    public void setTimeShaftDataAndCurrentTime(List<TimeShaftRegionItem> timeShaftData, Calendar calendar, int screenIndex) {
        // If either argument is null, stores an empty set for the screen, resets status and
        // repaints, without changing the calendar, cursor or currentPosition. Otherwise it stores
        // the data for the screen, makes that screen current and moves the cursor to the
        // calendar's time.
        if (calendar == null || timeShaftData==null) {
            TimeBean colorScale = new TimeBean(null);
            setColorScale(colorScale);
            TimeBean colorScale1 = new TimeBean(null);
            mColorScaleList.put(screenIndex,colorScale1);
            setResetStatus();
            invalidate();
            return;
        }
        TimeRulerBar.mCalendar = calendar;
        TimeBean colorScale = new TimeBean(timeShaftData);
        setColorScale(colorScale);
        mColorScaleList.put(screenIndex,colorScale);
        this.currentPosition = screenIndex;
        setCursorValue(TimeRulerBar.mCalendar.getTimeInMillis());
    }

    /**
     * Toggles the triangle and time bubble drawn by drawCursor.
     */
    public void setShowCursor(boolean show) {
        this.drawCursorContent = show;
        invalidate();
    }

    /**
     * Indexed view over a segment list, giving start and end in milliseconds, fill color and smart
     * type, where 10 to 12 select icons. getData returns the backing regions, which
     * clearSmdViewByType filters.
     */
    public interface ColorScale {//时间数据

        long getStart(int index);

        long getEnd(int index);

        int getSize();

        @ColorInt
        int getColor(int index);

        int getType(int index);
        List<TimeShaftRegionItem> getData();
    }

    /**
     * Declares no members or target list, so it enforces nothing about which strings are passed.
     */
    public @interface Mode {}
}
