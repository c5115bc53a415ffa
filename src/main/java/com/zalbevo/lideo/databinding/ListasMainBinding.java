/*
 * Binds the listas_main layout to typed fields: a button, a CardView, two ImageViews, a TextView
 * and the root LinearLayout, which is exposed both as layoutID and through getRoot. inflate loads
 * the layout and passes the root to bind. bind checks each child in a fixed order and either
 * returns the filled holder or throws a NullPointerException naming the first missing id.
 */
package com.zalbevo.lideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.lideo.R;

public final class ListasMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonlistas;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageViewlistas;

  /**
   * Refers to the same view as rootView; bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final LinearLayout layoutID;

  @NonNull
  public final TextView textViewlistas;

  /**
   * Private and positional: imageView2 and imageViewlistas share a type, so swapping their order
   * would compile but bind each field to the wrong view.
   */
  private ListasMainBinding(@NonNull LinearLayout rootView, @NonNull Button buttonlistas,
      @NonNull CardView cv, @NonNull ImageView imageView2, @NonNull ImageView imageViewlistas,
      @NonNull LinearLayout layoutID, @NonNull TextView textViewlistas) {
    this.rootView = rootView;
    this.buttonlistas = buttonlistas;
    this.cv = cv;
    this.imageView2 = imageView2;
    this.imageViewlistas = imageViewlistas;
    this.layoutID = layoutID;
    this.textViewlistas = textViewlistas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListasMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListasMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; attaching happens through addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.listas_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListasMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that failed.
    // Example: if imageView2 is missing, the three earlier lookups pass and id is R.id.imageView2
    // when the exception is built.
    missingId: {
      id = R.id.buttonlistas;
      Button buttonlistas = ViewBindings.findChildViewById(rootView, id);
      if (buttonlistas == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageViewlistas;
      ImageView imageViewlistas = ViewBindings.findChildViewById(rootView, id);
      if (imageViewlistas == null) {
        break missingId;
      }

      // Not a lookup, so id is left at R.id.imageViewlistas; this step cannot fail on a missing
      // id, but the cast needs a LinearLayout root.
      LinearLayout layoutID = (LinearLayout) rootView;

      id = R.id.textViewlistas;
      TextView textViewlistas = ViewBindings.findChildViewById(rootView, id);
      if (textViewlistas == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and layoutID end up as one object.
      return new ListasMainBinding((LinearLayout) rootView, buttonlistas, cv, imageView2,
          imageViewlistas, layoutID, textViewlistas);
    }
    // Only a break reaches here; a successful bind returns inside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
