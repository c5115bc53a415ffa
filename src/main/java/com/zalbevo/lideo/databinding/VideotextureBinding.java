/*
 * Binds the videotexture layout, a RelativeLayout root holding a button, a toggle, a seek bar, a
 * LinearLayout and a TextureView, to typed fields. inflate loads the layout and hands the root to
 * bind. bind checks five children by id in a fixed order and stores the root both as relplayer and
 * as the value returned by getRoot. It throws a NullPointerException naming the first missing
 * child.
 */
package com.zalbevo.lideo.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.lideo.R;

public final class VideotextureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button capture;

  @NonNull
  public final ToggleButton playTexture;

  @NonNull
  public final SeekBar progresoTexture;

  @NonNull
  public final LinearLayout prolayout;

  @NonNull
  public final RelativeLayout relplayer;

  @NonNull
  public final TextureView surface;

  /**
   * Private and positional; the only way to get an instance is through bind, which has
   * null-checked each argument first.
   */
  private VideotextureBinding(@NonNull RelativeLayout rootView, @NonNull Button capture,
      @NonNull ToggleButton playTexture, @NonNull SeekBar progresoTexture,
      @NonNull LinearLayout prolayout, @NonNull RelativeLayout relplayer,
      @NonNull TextureView surface) {
    this.rootView = rootView;
    this.capture = capture;
    this.playTexture = playTexture;
    this.progresoTexture = progresoTexture;
    this.prolayout = prolayout;
    this.relplayer = relplayer;
    this.surface = surface;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideotextureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideotextureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; the manual addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.videotexture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideotextureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it identifies the failed view.
    // Example: capture and playTexture found, progresoTexture missing, so id is
    // R.id.progresoTexture and the last two lookups never run.
    missingId: {
      id = R.id.capture;
      Button capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.playTexture;
      ToggleButton playTexture = ViewBindings.findChildViewById(rootView, id);
      if (playTexture == null) {
        break missingId;
      }

      id = R.id.progresoTexture;
      SeekBar progresoTexture = ViewBindings.findChildViewById(rootView, id);
      if (progresoTexture == null) {
        break missingId;
      }

      id = R.id.prolayout;
      LinearLayout prolayout = ViewBindings.findChildViewById(rootView, id);
      if (prolayout == null) {
        break missingId;
      }

      // The root, taken by cast rather than looked up, so it cannot be missing and leaves id at
      // R.id.prolayout.
      RelativeLayout relplayer = (RelativeLayout) rootView;

      id = R.id.surface;
      TextureView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      // rootView and relplayer are the same RelativeLayout; the cast fails with ClassCastException
      // if the layout root has another type.
      return new VideotextureBinding((RelativeLayout) rootView, capture, playTexture,
          progresoTexture, prolayout, relplayer, surface);
    }
    // Only reached by break; the message carries the readable resource name of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
