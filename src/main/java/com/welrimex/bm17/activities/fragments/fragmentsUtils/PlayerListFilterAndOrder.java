/*
 * Opens a dialog with the 14 player ordering codes. The pick updates the stored order code and
 * order type in preferences, then asks the list to rebuild itself through createPage.
 */
package com.welrimex.bm17.activities.fragments.fragmentsUtils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.welrimex.bm17.R;
import com.welrimex.bm17.utils.BlankAlert;
import com.welrimex.bm17.utils.BlankCommons;
import com.welrimex.library.activities.BlankBaseActivity;
import com.welrimex.library.commons.BlankPreferences;

public class PlayerListFilterAndOrder {

	/**
	 * Lists the PlayerComparator codes 1-14. Picking the current code flips the order type;
	 * another code is stored with the descending type.
	 */
	public static void order(final PlayerInterfaceFilterAndOrder it) {
		final BlankBaseActivity activity = it.getBlankActivity();

		String[] items = new String[14];
		for (int i = 0; i < items.length; i++) {
			// Index i gets code i + 1, so the row the user taps, passed as which, maps back to
			// code which + 1.
			items[i] = BlankCommons.getSkillNameOrder(activity, i + 1);
		}

		AlertDialog.Builder builder = BlankAlert.getBuilder(activity);
		builder.setTitle(activity.getString(R.string.button_order_by)).setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				int orderBy = which + 1;
				// With nothing stored, the code defaults to 1 and the type to -1. Picking code 1
				// first therefore flips the order to ascending (1), and picking it again gives
				// descending (-1).
				if (orderBy == BlankPreferences.getInt(activity, "PREFERENCE_PLAYER_ORDER_BY", 1)) {
					int orderType = BlankPreferences.getInt(activity, "PREFERENCE_PLAYER_ORDER_TYPE", -1);
					BlankPreferences.setInt(activity, "PREFERENCE_PLAYER_ORDER_TYPE", orderType == 1 ? -1 : 1);
				} else {
					BlankPreferences.setInt(activity, "PREFERENCE_PLAYER_ORDER_BY", orderBy);
					BlankPreferences.setInt(activity, "PREFERENCE_PLAYER_ORDER_TYPE", -1);
				}
				it.createPage();
			}
		});

		activity.blankAlertDialog = builder.create();
		activity.blankAlertDialog.show();
	}

}
