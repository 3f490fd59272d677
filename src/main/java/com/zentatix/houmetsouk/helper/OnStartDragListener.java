/*
 * Callback through which a view holder asks for a drag to start.
 */
package com.zentatix.houmetsouk.helper;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
