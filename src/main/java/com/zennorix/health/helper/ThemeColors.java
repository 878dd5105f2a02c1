/*
 * Picks day or night styling from AppContext.isNightTheme(). The color getters return resource
 * ids, not resolved colors. getBodyOpenTag opens a body and a div for article HTML, adding class
 * 'night' in night mode, and callers must close both tags.
 */
package com.zennorix.health.helper;

import android.content.Context;

import com.zennorix.health.R;
import com.norvivel.core.AppContext;

public class ThemeColors {

    /**
     * Empty; nothing needs setting up before the getters.
     */
    public static void init(Context context) {
    }

    public static int getInfoTextColor() {
        return AppContext.isNightTheme() ? R.color.night_infoTextColor : R.color.day_infoTextColor;
    }

    public static int getTextColor() {
        return AppContext.isNightTheme() ? R.color.night_textColor : R.color.day_textColor;
    }

    public static String getBodyOpenTag() {
        return AppContext.isNightTheme() ? "<body class='night'><div class='contentstyle' id='article_body'>" : "<body ><div class='contentstyle' id='article_body'>";
    }

}
