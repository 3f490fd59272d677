/*
 * Tags an item as IMAGE (0) or TEXT (1); getLogo gives the picture icon for IMAGE and the
 * edit-text icon for any other value.
 */
package com.zentatix.houmetsouk.models;

import com.zentatix.houmetsouk.R;

public class CalcModel {

    public static int IMAGE =0;
    public static  int TEXT = 1;

    int type;

    /**
     * Leaves type at 0, so the item counts as IMAGE.
     */
    public CalcModel() {
    }

    public CalcModel(int type) {
        this.type = type;
    }


    public int getLogo() {
        int logo = 0;
        if (type == IMAGE) {
            logo = R.drawable.ic_picture;
        } else {
            logo = R.drawable.ic_edit_text;
        }

        return logo;
    }
}
