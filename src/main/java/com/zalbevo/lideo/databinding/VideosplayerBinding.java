/*
 * Binds the videosplayer layout, rooted at a RelativeLayout, to typed fields for its buttons, text
 * views, seek bar, toggle, toolbar, containers and SurfaceView. inflate loads the layout and
 * passes the root to bind. bind looks up twenty required children by id in a fixed order and
 * throws a NullPointerException naming the first one missing. Two subtitle TextViews are looked up
 * without a check and may be null in the returned holder. The root is exposed both as relplayer
 * and through getRoot.
 */
package com.zalbevo.lideo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.lideo.R;

public final class VideosplayerBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the covariant return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button adelante;

  @NonNull
  public final Button atras;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonrotate;

  @NonNull
  public final TextView duracion;

  @NonNull
  public final LinearLayout filtrovid;

  @NonNull
  public final TextView ftime;

  @NonNull
  public final ConstraintLayout layoutrep;

  @NonNull
  public final Button lockplay;

  @NonNull
  public final Button pantalla;

  @NonNull
  public final ToggleButton playVideo;

  @NonNull
  public final SeekBar progresoVideo;

  @NonNull
  public final LinearLayout prolayout;

  @NonNull
  public final RelativeLayout relplayer;

  @NonNull
  public final Button repeat;

  /**
   * May be null because bind skips the null check for this view; callers must check before use,
   * and subtitulos2 below follows the same rule.
   */
  @Nullable
  public final TextView subtitulos;

  @Nullable
  public final TextView subtitulos2;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titulotext;

  @NonNull
  public final Toolbar toolbarVids;

  @NonNull
  public final Button unlockplay;

  @NonNull
  public final TextView videoActual;

  @NonNull
  public final SurfaceView videosurface;

  /**
   * Twenty-four positional parameters, eight of them Button and seven TextView, so reordering them
   * compiles but binds fields to the wrong views; the order must match the call in bind.
   */
  private VideosplayerBinding(@NonNull RelativeLayout rootView, @NonNull Button adelante,
      @NonNull Button atras, @NonNull Button button, @NonNull Button buttonrotate,
      @NonNull TextView duracion, @NonNull LinearLayout filtrovid, @NonNull TextView ftime,
      @NonNull ConstraintLayout layoutrep, @NonNull Button lockplay, @NonNull Button pantalla,
      @NonNull ToggleButton playVideo, @NonNull SeekBar progresoVideo,
      @NonNull LinearLayout prolayout, @NonNull RelativeLayout relplayer, @NonNull Button repeat,
      @Nullable TextView subtitulos, @Nullable TextView subtitulos2, @NonNull TextView time,
      @NonNull TextView titulotext, @NonNull Toolbar toolbarVids, @NonNull Button unlockplay,
      @NonNull TextView videoActual, @NonNull SurfaceView videosurface) {
    this.rootView = rootView;
    this.adelante = adelante;
    this.atras = atras;
    this.button = button;
    this.buttonrotate = buttonrotate;
    this.duracion = duracion;
    this.filtrovid = filtrovid;
    this.ftime = ftime;
    this.layoutrep = layoutrep;
    this.lockplay = lockplay;
    this.pantalla = pantalla;
    this.playVideo = playVideo;
    this.progresoVideo = progresoVideo;
    this.prolayout = prolayout;
    this.relplayer = relplayer;
    this.repeat = repeat;
    this.subtitulos = subtitulos;
    this.subtitulos2 = subtitulos2;
    this.time = time;
    this.titulotext = titulotext;
    this.toolbarVids = toolbarVids;
    this.unlockplay = unlockplay;
    this.videoActual = videoActual;
    this.videosurface = videosurface;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideosplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.videosplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideosplayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. The shared id records which one
    // failed, so the message names the earliest missing view. Example: if adelante and atras exist
    // but button does not, id is R.id.button and none of the later views are searched.
    missingId: {
      id = R.id.adelante;
      Button adelante = ViewBindings.findChildViewById(rootView, id);
      if (adelante == null) {
        break missingId;
      }

      id = R.id.atras;
      Button atras = ViewBindings.findChildViewById(rootView, id);
      if (atras == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonrotate;
      Button buttonrotate = ViewBindings.findChildViewById(rootView, id);
      if (buttonrotate == null) {
        break missingId;
      }

      id = R.id.duracion;
      TextView duracion = ViewBindings.findChildViewById(rootView, id);
      if (duracion == null) {
        break missingId;
      }

      id = R.id.filtrovid;
      LinearLayout filtrovid = ViewBindings.findChildViewById(rootView, id);
      if (filtrovid == null) {
        break missingId;
      }

      id = R.id.ftime;
      TextView ftime = ViewBindings.findChildViewById(rootView, id);
      if (ftime == null) {
        break missingId;
      }

      id = R.id.layoutrep;
      ConstraintLayout layoutrep = ViewBindings.findChildViewById(rootView, id);
      if (layoutrep == null) {
        break missingId;
      }

      id = R.id.lockplay;
      Button lockplay = ViewBindings.findChildViewById(rootView, id);
      if (lockplay == null) {
        break missingId;
      }

      id = R.id.pantalla;
      Button pantalla = ViewBindings.findChildViewById(rootView, id);
      if (pantalla == null) {
        break missingId;
      }

      id = R.id.playVideo;
      ToggleButton playVideo = ViewBindings.findChildViewById(rootView, id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.progresoVideo;
      SeekBar progresoVideo = ViewBindings.findChildViewById(rootView, id);
      if (progresoVideo == null) {
        break missingId;
      }

      id = R.id.prolayout;
      LinearLayout prolayout = ViewBindings.findChildViewById(rootView, id);
      if (prolayout == null) {
        break missingId;
      }

      // The root itself, taken by cast with no lookup, so relplayer is the same object as
      // rootView. id stays at R.id.prolayout until repeat is looked up.
      RelativeLayout relplayer = (RelativeLayout) rootView;

      id = R.id.repeat;
      Button repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant.
      TextView subtitulos = ViewBindings.findChildViewById(rootView, R.id.subtitulos);

      // Like subtitulos, this lookup neither sets id nor breaks. A missing subtitle view is passed
      // on as null and can never appear in the error message.
      TextView subtitulos2 = ViewBindings.findChildViewById(rootView, R.id.subtitulos2);

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.titulotext;
      TextView titulotext = ViewBindings.findChildViewById(rootView, id);
      if (titulotext == null) {
        break missingId;
      }

      // The resource id is toolbar_vids while the field is toolbarVids, so a missing toolbar is
      // reported under the name toolbar_vids.
      id = R.id.toolbar_vids;
      Toolbar toolbarVids = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVids == null) {
        break missingId;
      }

      id = R.id.unlockplay;
      Button unlockplay = ViewBindings.findChildViewById(rootView, id);
      if (unlockplay == null) {
        break missingId;
      }

      // Likewise, a missing videoActual is reported as video_actual, the resource name.
      id = R.id.video_actual;
      TextView videoActual = ViewBindings.findChildViewById(rootView, id);
      if (videoActual == null) {
        break missingId;
      }

      id = R.id.videosurface;
      SurfaceView videosurface = ViewBindings.findChildViewById(rootView, id);
      if (videosurface == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; another root type throws ClassCastException here, after
      // all lookups have succeeded.
      return new VideosplayerBinding((RelativeLayout) rootView, adelante, atras, button,
          buttonrotate, duracion, filtrovid, ftime, layoutrep, lockplay, pantalla, playVideo,
          progresoVideo, prolayout, relplayer, repeat, subtitulos, subtitulos2, time, titulotext,
          toolbarVids, unlockplay, videoActual, videosurface);
    }
    // Reached only through a break from one of the twenty required checks; getResourceName
    // converts id to its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
