// Replacement of the maker's library com.welrimex.library, written from this project's calls.
package com.welrimex.library.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.welrimex.library.commons.BlankPreferences;

import java.util.Map;

/**
 * Activity with one content frame that shows the fragment of the selected drawer item. The drawer
 * is the action bar's options menu.
 */
public abstract class BlankBaseActivity extends Activity {

    /**
     * Id of the content frame (fixed, so restored fragments find it again)
     */
    private static final int CONTENT_FRAME_ID = 0x0bb17001;

    private static final String DRAWER_SELECTED_ITEM = "BLANK_DRAWER_SELECTED_ITEM";

    /**
     * Dialog currently shown by the screens
     */
    public AlertDialog blankAlertDialog;

    /**
     * Fragment shown for the drawer item
     */
    protected abstract Fragment getDrawerFragment(int item);

    /**
     * Drawer items in order: item -> title
     */
    protected abstract Map<Integer, String> getDrawerItems();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrame = new FrameLayout(this);
        contentFrame.setId(CONTENT_FRAME_ID);
        setContentView(contentFrame);
    }

    /**
     * Shows in the content frame the fragment of the item stored in BLANK_DRAWER_SELECTED_ITEM
     * (default 0).
     */
    public void loadActivityFragments() {
        int item = BlankPreferences.getInt(this, DRAWER_SELECTED_ITEM, 0);
        Fragment fragment = getDrawerFragment(item);
        getFragmentManager().beginTransaction().replace(CONTENT_FRAME_ID, fragment).commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Map<Integer, String> items = getDrawerItems();
        if (items != null) {
            for (Map.Entry<Integer, String> entry : items.entrySet()) {
                menu.add(Menu.NONE, entry.getKey(), Menu.NONE, entry.getValue());
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Map<Integer, String> items = getDrawerItems();
        if (items != null && items.containsKey(menuItem.getItemId())) {
            BlankPreferences.setInt(this, DRAWER_SELECTED_ITEM, menuItem.getItemId());
            loadActivityFragments();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Smallest screen width of 600dp or more
     */
    public boolean getIsTabletDevice() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public boolean getIsOrientationLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
