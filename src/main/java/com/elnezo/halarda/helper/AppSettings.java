/*
 * Wraps the private preferences file "AppSettings" with typed getters and setters for three keys.
 * Every instance opened on the same context name reads the same stored values, so the settings
 * screen and the screens that draw text agree.
 */
package com.elnezo.halarda.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's text style, kept in SharedPreferences: the default style, or a text colour (an ARGB
 * int, 0 when none is saved) and a text size in sp (0 when none is saved).
 */
public class AppSettings {

    private final SharedPreferences preferences;

    public AppSettings(Context context) {
        preferences = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
    }

    public boolean isDefaultStyle() {
        // With nothing saved, the default style is on.
        return preferences.getBoolean("defaultStyle", true);
    }

    public void setDefaultStyle(boolean defaultStyle) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later getter sees the new value.
        preferences.edit().putBoolean("defaultStyle", defaultStyle).apply();
    }

    public int getTextColor() {
        // 0 stands for no saved colour, so a saved colour of 0 looks the same as none.
        return preferences.getInt("textColor", 0);
    }

    public void setTextColor(int textColor) {
        preferences.edit().putInt("textColor", textColor).apply();
    }

    public int getTextSize() {
        // 0 stands for no saved size.
        return preferences.getInt("textSize", 0);
    }

    public void setTextSize(int textSize) {
        preferences.edit().putInt("textSize", textSize).apply();
    }
}
