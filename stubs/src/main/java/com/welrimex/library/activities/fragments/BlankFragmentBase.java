// Replacement of the maker's library com.welrimex.library, written from this project's calls.
package com.welrimex.library.activities.fragments;

import android.app.Fragment;
import android.util.Log;
import android.view.ViewGroup;

import com.welrimex.library.commons.BlankObj;

/**
 * Base of the screens. The ad calls are a stand-in for the ad service: they show no ad, they only
 * log.
 */
public class BlankFragmentBase extends Fragment {

    private static final String TAG = "BlankFragmentBase";

    /**
     * Root view of the screen
     */
    protected ViewGroup view;

    /**
     * Title of the screen, shown in the action bar; empty or unset shows the app's name
     */
    protected String title;

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(BlankObj.isNullOrEmpty(title) ? getActivity().getApplicationInfo().loadLabel(getActivity().getPackageManager()) : title);
    }

    protected void loadAdMob() {
        Log.i(TAG, "Banner ad stand-in: no ad shown (" + getClass().getSimpleName() + ")");
    }

    protected void loadInterstitialAd() {
        Log.i(TAG, "Interstitial ad stand-in: no ad shown (" + getClass().getSimpleName() + ")");
    }
}
