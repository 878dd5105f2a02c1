package com.zennorix.health.ui.widget.materialEdittext;

import android.graphics.Color;

/**
 * Utilities to deal with colors.
 */
public class ColorUtils {
    /**
     * Determines if a given color is light.
     *
     * @param color The color, light or dark.
     * @return True if the color is light.
     */
    public static boolean isColorLight(int color) {
        // Weighted brightness from 0 to 255. For example, pure green gives 255 × sqrt(.691) ≈ 212,
        // which counts as light.
        return Math.sqrt(
                Color.red(color) * Color.red(color) * .241 +
                        Color.green(color) * Color.green(color) * .691 +
                        Color.blue(color) * Color.blue(color) * .068) > 130;
    }
}
