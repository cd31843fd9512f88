// Replacement of the maker's library com.welrimex.library, written from this project's calls.
package com.welrimex.library.commons;

import android.util.Log;

public class BlankLog {

    private static final String TAG = "BlankLog";

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
