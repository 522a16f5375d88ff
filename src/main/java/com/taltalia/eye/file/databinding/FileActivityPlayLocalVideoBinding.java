/*
 * Gives an activity typed, non-null references to every view it uses in the local-video playback
 * layout. Both inflate overloads inflate R.layout.file_activity_play_local_video and pass the new
 * root to bind. bind looks up all sixteen child views by id, wraps the included title bar in its
 * own binding, and only then calls the private constructor. If any id is absent, bind throws a
 * NullPointerException naming the first missing one, so callers never receive a partly filled
 * binding. All fields are final and set once, and getRoot returns the RelativeLayout the lookups
 * ran under.
 */
package com.taltalia.eye.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.file.R;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public final class FileActivityPlayLocalVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. The constructor's sole caller is bind, which
   * casts the bound view, so this is the view bind was given, seen as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fileTextview;

  @NonNull
  public final ImageView ivFilePlayVideoBackOff;

  @NonNull
  public final ImageView ivFilePlayVideoCapture;

  @NonNull
  public final ImageView ivFilePlayVideoGoForward;

  @NonNull
  public final ImageView ivFilePlayVideoPause;

  @NonNull
  public final ImageView ivFilePlayVideoSound;

  @NonNull
  public final ImageView ivFilePlayVideoVideoSign;

  @NonNull
  public final ImageView ivFilePlayVideoWindow;

  @NonNull
  public final LinearLayout llFilePlayVideoBottomMenu;

  @NonNull
  public final LinearLayout llFilePlayVideoSeekbar;

  /**
   * Holds a nested binding instead of a View, so views inside the included title layout are
   * reached through this object's own fields.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RelativeLayout rlFilePlayView;

  @NonNull
  public final SeekBar sbFilePlayVideoSeekbar;

  /**
   * bind assigns the found view directly to this type, so the element with this id must be a
   * MyGLSurfaceView or a subclass of it. Any other view type fails with ClassCastException during
   * bind.
   */
  @NonNull
  public final MyGLSurfaceView svFilePlayVideoWindow;

  @NonNull
  public final TextView tvFilePlayVideoCurrentTime;

  @NonNull
  public final TextView tvFilePlayVideoTotalTime;

  private FileActivityPlayLocalVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fileTextview, @NonNull ImageView ivFilePlayVideoBackOff,
      @NonNull ImageView ivFilePlayVideoCapture, @NonNull ImageView ivFilePlayVideoGoForward,
      @NonNull ImageView ivFilePlayVideoPause, @NonNull ImageView ivFilePlayVideoSound,
      @NonNull ImageView ivFilePlayVideoVideoSign, @NonNull ImageView ivFilePlayVideoWindow,
      @NonNull LinearLayout llFilePlayVideoBottomMenu,
      @NonNull LinearLayout llFilePlayVideoSeekbar,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RelativeLayout rlFilePlayView,
      @NonNull SeekBar sbFilePlayVideoSeekbar, @NonNull MyGLSurfaceView svFilePlayVideoWindow,
      @NonNull TextView tvFilePlayVideoCurrentTime, @NonNull TextView tvFilePlayVideoTotalTime) {
    this.rootView = rootView;
    this.fileTextview = fileTextview;
    this.ivFilePlayVideoBackOff = ivFilePlayVideoBackOff;
    this.ivFilePlayVideoCapture = ivFilePlayVideoCapture;
    this.ivFilePlayVideoGoForward = ivFilePlayVideoGoForward;
    this.ivFilePlayVideoPause = ivFilePlayVideoPause;
    this.ivFilePlayVideoSound = ivFilePlayVideoSound;
    this.ivFilePlayVideoVideoSign = ivFilePlayVideoVideoSign;
    this.ivFilePlayVideoWindow = ivFilePlayVideoWindow;
    this.llFilePlayVideoBottomMenu = llFilePlayVideoBottomMenu;
    this.llFilePlayVideoSeekbar = llFilePlayVideoSeekbar;
    this.publicoTitlebar = publicoTitlebar;
    this.rlFilePlayView = rlFilePlayView;
    this.sbFilePlayVideoSeekbar = sbFilePlayVideoSeekbar;
    this.svFilePlayVideoWindow = svFilePlayVideoWindow;
    this.tvFilePlayVideoCurrentTime = tvFilePlayVideoCurrentTime;
    this.tvFilePlayVideoTotalTime = tvFilePlayVideoTotalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileActivityPlayLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileActivityPlayLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params. With
    // true, inflate would return the parent, and bind would then search and cast the parent
    // instead of this layout's root.
    View root = inflater.inflate(R.layout.file_activity_play_local_video, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileActivityPlayLocalVideoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The only normal exit is the return at the end of the block. Each break skips to the code
    // after it with id still set to the lookup that failed.
    missingId: {
      id = R.id.file_textview;
      TextView fileTextview = ViewBindings.findChildViewById(rootView, id);
      if (fileTextview == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_back_off;
      ImageView ivFilePlayVideoBackOff = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoBackOff == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_capture;
      ImageView ivFilePlayVideoCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoCapture == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_go_forward;
      ImageView ivFilePlayVideoGoForward = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoGoForward == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_pause;
      ImageView ivFilePlayVideoPause = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoPause == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_sound;
      ImageView ivFilePlayVideoSound = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoSound == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_video_sign;
      ImageView ivFilePlayVideoVideoSign = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoVideoSign == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_window;
      ImageView ivFilePlayVideoWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoWindow == null) {
        break missingId;
      }

      id = R.id.ll_file_play_video_bottom_menu;
      LinearLayout llFilePlayVideoBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFilePlayVideoBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_file_play_video_seekbar;
      LinearLayout llFilePlayVideoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (llFilePlayVideoSeekbar == null) {
        break missingId;
      }

      // Fetched as a plain View because the include's content has its own binding class, which
      // resolves that layout's children below.
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_file_play_view;
      RelativeLayout rlFilePlayView = ViewBindings.findChildViewById(rootView, id);
      if (rlFilePlayView == null) {
        break missingId;
      }

      id = R.id.sb_file_play_video_seekbar;
      SeekBar sbFilePlayVideoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbFilePlayVideoSeekbar == null) {
        break missingId;
      }

      id = R.id.sv_file_play_video_window;
      MyGLSurfaceView svFilePlayVideoWindow = ViewBindings.findChildViewById(rootView, id);
      if (svFilePlayVideoWindow == null) {
        break missingId;
      }

      id = R.id.tv_file_play_video_current_time;
      TextView tvFilePlayVideoCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePlayVideoCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_file_play_video_total_time;
      TextView tvFilePlayVideoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePlayVideoTotalTime == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed. If rootView is not a RelativeLayout, this
      // cast throws ClassCastException even though every child was found.
      return new FileActivityPlayLocalVideoBinding((RelativeLayout) rootView, fileTextview,
          ivFilePlayVideoBackOff, ivFilePlayVideoCapture, ivFilePlayVideoGoForward,
          ivFilePlayVideoPause, ivFilePlayVideoSound, ivFilePlayVideoVideoSign,
          ivFilePlayVideoWindow, llFilePlayVideoBottomMenu, llFilePlayVideoSeekbar,
          binding_publicoTitlebar, rlFilePlayView, sbFilePlayVideoSeekbar, svFilePlayVideoWindow,
          tvFilePlayVideoCurrentTime, tvFilePlayVideoTotalTime);
    }
    // Example: if every lookup through ll_file_play_video_seekbar succeeds but publico_titlebar is
    // absent, id still holds R.id.publico_titlebar. getResourceName expands it to the full
    // package:id/publico_titlebar form shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
