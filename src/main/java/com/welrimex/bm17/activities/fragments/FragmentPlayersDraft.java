/*
 * Lists draft candidates for one position, sorted by the order stored in preferences and cut to
 * the first 71, with an order button and the filter button hidden. setTitle supplies the title and
 * position and returns the fragment for chaining. createPage rebuilds the button text, the list
 * and its tap handler from the current preferences. It runs from onCreateView, again from
 * onResume, on configuration changes and after the order button, so a changed stored order shows
 * on the next rebuild. Tapping a row opens the draft description popup for that player.
 */
package com.welrimex.bm17.activities.fragments;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm17.R;
import com.welrimex.bm17.activities.fragments.fragmentsUtils.PlayerInterfaceFilterAndOrder;
import com.welrimex.bm17.activities.fragments.fragmentsUtils.PlayerListElements;
import com.welrimex.bm17.activities.fragments.fragmentsUtils.PlayerListFilterAndOrder;
import com.welrimex.bm17.activities.fragments.fragmentsUtils.PlayerPopupDescription;
import com.welrimex.bm17.model.comparators.PlayerComparator;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.utils.BlankCommons;
import com.welrimex.library.activities.BlankBaseActivity;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("InflateParams")
public class FragmentPlayersDraft extends BlankFragmentBase implements PlayerInterfaceFilterAndOrder {
	/**
	 * Copied into the query Player's positionFirst; stays 0 until setTitle sets it.
	 */
	private Integer position;

	public FragmentPlayersDraft() {
		super();
		this.title = "";
		this.position = 0;
	}

	public FragmentPlayersDraft setTitle(String title, Integer position) {
		this.title = title;
		this.position = position;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = (ViewGroup) inflater.inflate(R.layout.fragment_player_filter, null);
		loadAdMob();
		createPage();
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		createPage();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		createPage();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void createPage() {
		// When nothing is stored, the order key defaults to 1 and the order type to -1. Only a
		// stored type of 1 labels the button ascending; any other value, including the default,
		// reads as descending.
		int orderBy = BlankPreferences.getInt(getBlankActivity(), "PREFERENCE_PLAYER_ORDER_BY", 1);
		int orderType = BlankPreferences.getInt(getBlankActivity(), "PREFERENCE_PLAYER_ORDER_TYPE", -1);

		Button buttonFilter = view.findViewById(R.id.fragmentPlayerFilterButtonFilter);
		buttonFilter.setVisibility(View.GONE);

		Button buttonOrder = view.findViewById(R.id.fragmentPlayerFilterButtonOrder);
		buttonOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The page is rebuilt as soon as order returns, so the button text and list are
				// read again from preferences.
				PlayerListFilterAndOrder.order(FragmentPlayersDraft.this);
				createPage();
			}
		});
		buttonOrder.setText(getString(R.string.button_order_by) + ": " + BlankCommons.getSkillNameOrder(getBlankActivity(), orderBy) + " "
				+ ((orderType == 1) ? getString(R.string.button_order_type_asc) : getString(R.string.button_order_type_desc)));

		TextView textView = view.findViewById(R.id.fragmentPlayerFilterTextInfo);
		textView.setText(getString(R.string.info_click_players));

		final ListView listView = view.findViewById(R.id.fragmentPlayerFilterListViewPlayers);
		listView.setAdapter(getPlayerElementContainerList());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
				BlankElementContainer ec = (BlankElementContainer) listView.getItemAtPosition(position);
				PlayerPopupDescription.showDraft((Player) ec.object);
			}
		});
	}

	private BlankElementContainerListAdapter getPlayerElementContainerList() {
		// Read again here with the same keys and defaults as createPage, so the sort matches the
		// button label.
		int orderBy = BlankPreferences.getInt(getBlankActivity(), "PREFERENCE_PLAYER_ORDER_BY", 1);
		int orderType = BlankPreferences.getInt(getBlankActivity(), "PREFERENCE_PLAYER_ORDER_TYPE", -1);

		Player filter = new Player(getBlankActivity());
		// The Player passed to getSome carries only this position as its set filter value.
		filter.positionFirst = position;
		List<Player> allPlayers = BlankDao.getSome(filter);

		Collections.sort(allPlayers, new PlayerComparator(orderBy, orderType));

		List<Player> playerList = new ArrayList<Player>();
		int i = 0;
		// The check comes after the add, so the loop keeps the players at indexes 0 through 70.
		// That is at most 71 players, or all of them when fewer are stored.
		for (Player player : allPlayers) {
			playerList.add(player);
			if (i == 70) {
				break;
			}
			i++;
		}

		List<BlankElementContainer> elementContainerList = PlayerListElements.skills(getBlankActivity(), playerList, Boolean.FALSE);

		return new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
	}

	@Override
	public BlankBaseActivity getBlankActivity() {
		return ((BlankBaseActivity) getActivity());
	}

}
