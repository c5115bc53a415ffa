/*
 * Binds the listas_adapter layout to typed fields. The inflate methods load the layout and hand
 * its root to bind, which looks up six child views by id and builds the holder; getRoot then
 * returns the root LinearLayout. bind throws a NullPointerException naming the first required view
 * it cannot find, so any instance that exists has all six fields set.
 */
package com.zalbevo.lideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.lideo.R;

public final class ListasAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button6;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView textView1;

  /**
   * Private, so instances come only from bind after each argument has passed its null check.
   * Arguments are positional, so swapping the two ImageView arguments would still compile but
   * would bind each field to the wrong view.
   */
  private ListasAdapterBinding(@NonNull LinearLayout rootView, @NonNull Button button6,
      @NonNull CardView cv, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull RelativeLayout relative, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.button6 = button6;
    this.cv = cv;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.relative = relative;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListasAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListasAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the root is added below instead, so a true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.listas_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListasAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in the shared id variable, so a break leaves id holding the
    // first view not found. Lookups run in this order and stop at the first miss. Example: button6
    // is found but cv is not, so id is R.id.cv and the message ends in a name of the form
    // package:id/cv.
    missingId: {
      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ListasAdapterBinding((LinearLayout) rootView, button6, cv, imageView1, imageView2,
          relative, textView1);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
