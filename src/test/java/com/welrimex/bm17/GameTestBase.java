package com.welrimex.bm17;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.activities.LauncherActivity;
import com.welrimex.bm17.model.objects.crud.Team;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the game as a person would: the launcher, the home screen, its lists and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * Types the name, picks the mode and presses New game; returns the home screen it starts.
     */
    protected HomeActivity newGame(String name, boolean career) {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        controllers.add(launcher);
        LauncherActivity activity = launcher.get();
        ((EditText) activity.findViewById(R.id.launcherEditName)).setText(name);
        ((RadioButton) activity.findViewById(career ? R.id.launcherRadioCareer : R.id.launcherRadioBasic)).setChecked(true);
        activity.findViewById(R.id.launcherButtonNew).performClick();
        return openHome(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * A new game whose user team is the first team of the selection list, picked through its
     * dialog's accept button; returns the home screen that the pick starts.
     */
    protected HomeActivity newGameWithTeam(boolean career) {
        HomeActivity home = newGame("Test", career);
        ListView list = screenList(home);
        tapRow(list, rowOf(list, Team.class));
        lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return openHome(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Picks a drawer item of the home screen's options menu.
     */
    protected static void drawer(HomeActivity home, int item) {
        shadowOf(home).clickMenuItem(item);
        idle();
    }

    protected HomeActivity openHome(Intent intent) {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        controllers.add(home);
        return home.get();
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list the screen shows.
     */
    protected static ListView screenList(Activity activity) {
        return findList(activity.findViewById(android.R.id.content));
    }

    protected static ListView dialogList(AlertDialog dialog) {
        return findList(dialog.getWindow().getDecorView());
    }

    protected static AlertDialog lastDialog() {
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Each row of the list as the texts it shows, joined by " | ".
     */
    protected static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getAdapter().getView(i, null, list), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Taps the row at position, as the list's item click listener sees it.
     */
    protected static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        idle();
    }

    /**
     * The first row whose item is of the given class.
     */
    protected static int rowOf(ListView list, Class<?> type) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            Object object = item instanceof com.welrimex.library.activities.adapters.objects.BlankElementContainer
                    ? ((com.welrimex.library.activities.adapters.objects.BlankElementContainer) item).object : item;
            if (type.isInstance(object)) {
                return i;
            }
        }
        return -1;
    }
}
