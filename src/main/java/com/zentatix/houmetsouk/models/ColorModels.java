package com.zentatix.houmetsouk.models;

/**
 * A swatch of the text colour palette.
 */
public class ColorModels {
    /**
     * An ARGB colour int, such as Color.parseColor returns.
     */
    int color;

    public ColorModels(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
