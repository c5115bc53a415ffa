/*
 * Callback for a click or long press on an item at a given index.
 */
package com.pelmeno.lideo.listeners;

import android.view.View;

public interface CarpetaListener {
  public void onClickCarpeta(View view,int index,boolean onLongPress);
}
