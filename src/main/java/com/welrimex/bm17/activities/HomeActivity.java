/*
 * Maps drawer item codes to the game's screens. getDrawerItems gives the codes with their labels,
 * and getDrawerFragment builds the screen for a chosen code. Until the stored game has a user
 * team, or while it asks for one to be picked, every code leads to team selection. onCreate runs
 * the base setup first and only then loads the fragments, which reach the game through getGame.
 */
package com.welrimex.bm17.activities;

import android.app.Fragment;
import android.os.Bundle;

import com.welrimex.bm17.R;
import com.welrimex.bm17.activities.base.AppBaseActivity;
import com.welrimex.bm17.activities.fragments.FragmentCalendar;
import com.welrimex.bm17.activities.fragments.FragmentNews;
import com.welrimex.bm17.activities.fragments.FragmentOffers;
import com.welrimex.bm17.activities.fragments.FragmentPlayersDraft;
import com.welrimex.bm17.activities.fragments.FragmentSelectTeam;
import com.welrimex.bm17.activities.fragments.FragmentTeam;
import com.welrimex.bm17.activities.fragments.FragmentWinners;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Host of the game's screens; the drawer item picks the screen.
 */
public class HomeActivity extends AppBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadActivityFragments();
	}

	@Override
	protected Map<Integer, String> getDrawerItems() {
		// LinkedHashMap keeps insertion order, so the drawer lists the entries in the order they
		// are put here. The codes are not consecutive: 6, 8, 9 and 11 are absent.
		Map<Integer, String> items = new LinkedHashMap<Integer, String>();
		items.put(1, getString(R.string.position_point_guards));
		items.put(2, getString(R.string.position_shooting_guards));
		items.put(3, getString(R.string.position_small_forwards));
		items.put(4, getString(R.string.position_power_forwards));
		items.put(5, getString(R.string.position_centers));
		items.put(7, getString(R.string.drawer_team));
		items.put(10, getString(R.string.drawer_offers));
		items.put(12, getString(R.string.drawer_winners));
		items.put(13, getString(R.string.drawer_calendar));
		items.put(14, getString(R.string.drawer_news));
		return items;
	}

	/**
	 * Boolean.TRUE.equals treats a null mustSelectTeam as false. So only a missing team or a flag
	 * set to true forces the team selection screen, and then the requested item is ignored.
	 */
	@Override
	protected Fragment getDrawerFragment(int item) {
		// The user must have a team before any other screen
		if (getGame().getUserTeam() == null || Boolean.TRUE.equals(getGame().mustSelectTeam)) {
			return new FragmentSelectTeam();
		}
		// Each position code also passes its own number to setTitle with the label, so code 3
		// gives the small forwards draft list tagged with 3.
		switch (item) {
		case 1:
			return new FragmentPlayersDraft().setTitle(getString(R.string.position_point_guards), item);
		case 2:
			return new FragmentPlayersDraft().setTitle(getString(R.string.position_shooting_guards), item);
		case 3:
			return new FragmentPlayersDraft().setTitle(getString(R.string.position_small_forwards), item);
		case 4:
			return new FragmentPlayersDraft().setTitle(getString(R.string.position_power_forwards), item);
		case 5:
			return new FragmentPlayersDraft().setTitle(getString(R.string.position_centers), item);
		case 7:
			return new FragmentTeam();
		case 10:
			return new FragmentOffers();
		case 12:
			return new FragmentWinners();
		case 13:
			return new FragmentCalendar();
		// Any code without its own case falls here; 14, the news entry of the drawer, is one of
		// them.
		default:
			return new FragmentNews();
		}
	}

}
