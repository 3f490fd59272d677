/*
 * Contract for a view holder told when selected and when that ends.
 */
package com.zentatix.houmetsouk.helper;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
