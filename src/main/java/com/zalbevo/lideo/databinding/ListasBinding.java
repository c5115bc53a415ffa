/*
 * Binds the listas layout, whose LinearLayout root holds an AdView, a ProgressBar and a
 * RecyclerView, to typed fields. inflate loads the layout and passes its root to bind. bind looks
 * up the three children by id and throws a NullPointerException naming the first one absent;
 * otherwise it returns the holder, whose getRoot gives the root.
 */
package com.zalbevo.lideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.zalbevo.lideo.R;

public final class ListasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * Same object as rootView, because bind assigns the root itself to this field instead of looking
   * it up.
   */
  @NonNull
  public final LinearLayout lineareal;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rv;

  private ListasBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull LinearLayout lineareal, @NonNull ProgressBar progressBar, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.adView = adView;
    this.lineareal = lineareal;
    this.progressBar = progressBar;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root; addView below does, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.listas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it cannot trigger the missing-view
      // error. id still holds R.id.adView until the next step overwrites it.
      LinearLayout lineareal = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // rootView and lineareal are passed as the same instance.
      return new ListasBinding((LinearLayout) rootView, adView, lineareal, progressBar, rv);
    }
    // Reached only through break, with id set to the view that was not found. Example:
    // R.id.progressBar when the AdView is present but the ProgressBar is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
