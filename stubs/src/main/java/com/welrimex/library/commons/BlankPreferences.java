// Replacement of the maker's library com.welrimex.library, written from this project's calls.
package com.welrimex.library.commons;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ints in the app's default shared preferences.
 */
public class BlankPreferences {

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        // Same file as PreferenceManager.getDefaultSharedPreferences
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
