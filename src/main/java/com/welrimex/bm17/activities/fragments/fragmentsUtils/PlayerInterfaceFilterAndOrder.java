package com.welrimex.bm17.activities.fragments.fragmentsUtils;

import com.welrimex.library.activities.BlankBaseActivity;

/**
 * A player list that PlayerListFilterAndOrder can reorder.
 */
public interface PlayerInterfaceFilterAndOrder {

	void createPage();

	BlankBaseActivity getBlankActivity();

}
