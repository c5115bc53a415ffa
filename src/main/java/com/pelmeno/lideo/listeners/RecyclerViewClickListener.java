/*
 * Callback that reports a clicked list item, its position and whether it was a long press.
 */
package com.pelmeno.lideo.listeners;

import android.view.View;

public interface RecyclerViewClickListener {


    public void viewListClicked(View v, int position, boolean onLongPress);


}
