/*
 * Holds typed references to the views of the activity_select_time layout so callers need no
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads,
 * which both end in bind, or passes an already inflated root straight to bind. bind resolves
 * sixteen child ids in a fixed order and throws at the first one that is absent. Only when all
 * sixteen are present does it build an instance through the private constructor. Every reference
 * is a final field set once, so an instance never changes after bind returns it.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.taltalia.eye.publico.widget.persiancalendar.CalendarPager;
import com.taltalia.qvfun.device_setting.R;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * this type.
 */
@SuppressWarnings("all")
public final class ActivitySelectTimeBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind casts the passed root to RelativeLayout, so a root of
   * another type fails with ClassCastException only after all the lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarPager calendarPager;

  @NonNull
  public final ConstraintLayout clTimePicker;

  /**
   * Required like the other views: bind throws if either guideline id is absent.
   */
  @NonNull
  public final Guideline playGuideline4;

  @NonNull
  public final Guideline playGuideline5;

  @NonNull
  public final CalendarView playbackCalendarView;

  @NonNull
  public final ImageView playbackIvCancel;

  @NonNull
  public final ImageView playbackIvConfirm;

  @NonNull
  public final ImageView playbackIvNextMonth;

  @NonNull
  public final ImageView playbackIvPreMonth;

  @NonNull
  public final LinearLayout playbackRlContent;

  @NonNull
  public final RelativeLayout playbackRlTopBar;

  @NonNull
  public final TimePicker playbackTimePicker;

  @NonNull
  public final TextView playbackTvSelectedDate;

  /**
   * Found by id among the root's descendants, so it is a different view from rootView even though
   * both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTimeKey;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private ActivitySelectTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarPager calendarPager, @NonNull ConstraintLayout clTimePicker,
      @NonNull Guideline playGuideline4, @NonNull Guideline playGuideline5,
      @NonNull CalendarView playbackCalendarView, @NonNull ImageView playbackIvCancel,
      @NonNull ImageView playbackIvConfirm, @NonNull ImageView playbackIvNextMonth,
      @NonNull ImageView playbackIvPreMonth, @NonNull LinearLayout playbackRlContent,
      @NonNull RelativeLayout playbackRlTopBar, @NonNull TimePicker playbackTimePicker,
      @NonNull TextView playbackTvSelectedDate, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvTimeKey, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.calendarPager = calendarPager;
    this.clTimePicker = clTimePicker;
    this.playGuideline4 = playGuideline4;
    this.playGuideline5 = playGuideline5;
    this.playbackCalendarView = playbackCalendarView;
    this.playbackIvCancel = playbackIvCancel;
    this.playbackIvConfirm = playbackIvConfirm;
    this.playbackIvNextMonth = playbackIvNextMonth;
    this.playbackIvPreMonth = playbackIvPreMonth;
    this.playbackRlContent = playbackRlContent;
    this.playbackRlTopBar = playbackRlTopBar;
    this.playbackTimePicker = playbackTimePicker;
    this.playbackTvSelectedDate = playbackTvSelectedDate;
    this.rlRoot = rlRoot;
    this.tvTimeKey = tvTimeKey;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root typed as RelativeLayout rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout params suit that container, but always passes
   * false to the inflater so that the returned view is the layout root and not parent; any
   * attaching is done by addView afterwards.
   */
  @NonNull
  public static ActivitySelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_time, parent, false);
    if (attachToParent) {
      // parent is marked nullable, yet attachToParent true with a null parent throws
      // NullPointerException here, so the flag needs a real parent.
      parent.addView(root);
    }
    // bind runs after attachment, so a missing id throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any root that holds the expected ids, including one inflated elsewhere; nothing is
   * built until every lookup passes.
   */
  @NonNull
  public static ActivitySelectTimeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw while id still holds
    // the id just tried. Example: with calendarPager and cl_timePicker present but play_guideline4
    // absent, the third check breaks and id is R.id.play_guideline4.
    missingId: {
      id = R.id.calendarPager;
      // findChildViewById searches the root's descendants and returns null when the id is absent;
      // a view of another class under the id fails this assignment with ClassCastException
      // instead.
      CalendarPager calendarPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarPager == null) {
        break missingId;
      }

      id = R.id.cl_timePicker;
      ConstraintLayout clTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (clTimePicker == null) {
        break missingId;
      }

      id = R.id.play_guideline4;
      Guideline playGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (playGuideline4 == null) {
        break missingId;
      }

      id = R.id.play_guideline5;
      Guideline playGuideline5 = ViewBindings.findChildViewById(rootView, id);
      if (playGuideline5 == null) {
        break missingId;
      }

      id = R.id.playback_calendar_view;
      CalendarView playbackCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (playbackCalendarView == null) {
        break missingId;
      }

      id = R.id.playback_iv_cancel;
      ImageView playbackIvCancel = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvCancel == null) {
        break missingId;
      }

      id = R.id.playback_iv_confirm;
      ImageView playbackIvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvConfirm == null) {
        break missingId;
      }

      id = R.id.playback_iv_next_month;
      ImageView playbackIvNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvNextMonth == null) {
        break missingId;
      }

      id = R.id.playback_iv_pre_month;
      ImageView playbackIvPreMonth = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvPreMonth == null) {
        break missingId;
      }

      id = R.id.playback_rl_content;
      LinearLayout playbackRlContent = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlContent == null) {
        break missingId;
      }

      id = R.id.playback_rl_top_bar;
      RelativeLayout playbackRlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlTopBar == null) {
        break missingId;
      }

      id = R.id.playback_time_picker;
      TimePicker playbackTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (playbackTimePicker == null) {
        break missingId;
      }

      id = R.id.playback_tv_selected_date;
      TextView playbackTvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvSelectedDate == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_time_key;
      TextView tvTimeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeKey == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when no lookup failed; the cast throws ClassCastException if the passed root
      // is not a RelativeLayout.
      return new ActivitySelectTimeBinding((RelativeLayout) rootView, calendarPager, clTimePicker,
          playGuideline4, playGuideline5, playbackCalendarView, playbackIvCancel,
          playbackIvConfirm, playbackIvNextMonth, playbackIvPreMonth, playbackRlContent,
          playbackRlTopBar, playbackTimePicker, playbackTvSelectedDate, rlRoot, tvTimeKey, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that handle a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
