/*
 * Binds the theme_layout layout to typed fields: three LinearLayouts named colores, colores1 and
 * colores2, a LinearLayout layoutactual, a TextView and the root LinearLayout, which is also
 * stored as layout11. inflate loads the layout and hands the root to bind. bind looks the children
 * up in order and throws a NullPointerException naming the first one not found.
 */
package com.zalbevo.lideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.lideo.R;

public final class ThemeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout colores;

  @NonNull
  public final LinearLayout colores1;

  @NonNull
  public final LinearLayout colores2;

  @NonNull
  public final LinearLayout layout11;

  @NonNull
  public final LinearLayout layoutactual;

  @NonNull
  public final TextView textView1;

  /**
   * Five of the parameters are LinearLayouts in a row, so the order here must match the call in
   * bind exactly; a swap compiles silently and binds each field to the wrong view.
   */
  private ThemeLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout colores,
      @NonNull LinearLayout colores1, @NonNull LinearLayout colores2,
      @NonNull LinearLayout layout11, @NonNull LinearLayout layoutactual,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.colores = colores;
    this.colores1 = colores1;
    this.colores2 = colores2;
    this.layout11 = layout11;
    this.layoutactual = layoutactual;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; addView below adds the root itself, so a true
    // flag with a null parent fails there.
    View root = inflater.inflate(R.layout.theme_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups share one id variable, set before each try; a miss breaks out at once, leaving
    // later views unchecked. Example: colores and colores1 found, colores2 absent, so id is
    // R.id.colores2 and textView1 is never searched.
    missingId: {
      id = R.id.colores;
      LinearLayout colores = ViewBindings.findChildViewById(rootView, id);
      if (colores == null) {
        break missingId;
      }

      id = R.id.colores1;
      LinearLayout colores1 = ViewBindings.findChildViewById(rootView, id);
      if (colores1 == null) {
        break missingId;
      }

      id = R.id.colores2;
      LinearLayout colores2 = ViewBindings.findChildViewById(rootView, id);
      if (colores2 == null) {
        break missingId;
      }

      // layout11 is the root itself, cast rather than looked up, so it adds no failure case and
      // leaves id unchanged.
      LinearLayout layout11 = (LinearLayout) rootView;

      id = R.id.layoutactual;
      LinearLayout layoutactual = ViewBindings.findChildViewById(rootView, id);
      if (layoutactual == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // rootView and layout11 receive the same object.
      return new ThemeLayoutBinding((LinearLayout) rootView, colores, colores1, colores2, layout11,
          layoutactual, textView1);
    }
    // Only reached via break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
