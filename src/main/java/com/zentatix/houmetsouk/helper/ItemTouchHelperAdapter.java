/*
 * Contract for an adapter to move an item between positions or remove one.
 */
package com.zentatix.houmetsouk.helper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
