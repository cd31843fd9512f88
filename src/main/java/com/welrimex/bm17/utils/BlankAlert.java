package com.welrimex.bm17.utils;

import android.app.Activity;
import android.app.AlertDialog;

public class BlankAlert {

    /**
     * A plain dialog builder on the given activity, with the activity's theme.
     */
    public static AlertDialog.Builder getBuilder(Activity activity) {
        return new AlertDialog.Builder(activity);
    }

}
