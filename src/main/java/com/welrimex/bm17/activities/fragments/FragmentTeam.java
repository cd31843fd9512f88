/*
 * Shows one team's squad and season statistics in a single sectioned list. createPage takes the
 * user's team unless a team id is waiting under ITEM_GAME_ANALIZE_OTHER_OBJ; that id is read, then
 * reset to 0. The squad section comes from the players' skills and the statistics section from the
 * team. Tapping a squad row opens that player's description.
 */
package com.welrimex.bm17.activities.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrimex.bm17.R;
import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.activities.fragments.fragmentsUtils.PlayerListElements;
import com.welrimex.bm17.activities.fragments.fragmentsUtils.PlayerPopupDescription;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.BlankSeparatedListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

/**
 * The squad and the season statistics of a team: the one asked for in ITEM_GAME_ANALIZE_OTHER_OBJ,
 * else the user's.
 */
@SuppressLint("InflateParams")
public class FragmentTeam extends BlankFragmentBase {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = (ViewGroup) inflater.inflate(R.layout.blank_fragment_list, null);
		loadAdMob();
		createPage();
		return view;
	}

	private void createPage() {
		// This is the default team, replaced below when another team's id is waiting.
		Team team = getBlankActivity().getGame().getUserTeam();

		// Another team is shown only once; the drawer later shows the user's team again
		int teamId = BlankPreferences.getInt(getBlankActivity(), "ITEM_GAME_ANALIZE_OTHER_OBJ", 0);
		if (teamId != 0) {
			team = new Team(getBlankActivity());
			team.id = teamId;
			// Only the id is known, so the row is loaded before its name and players are read.
			BlankDao.loadById(team);
			BlankPreferences.setInt(getBlankActivity(), "ITEM_GAME_ANALIZE_OTHER_OBJ", 0);
		}

		BlankSeparatedListAdapter separatedAdapter = new BlankSeparatedListAdapter(getBlankActivity());
		// The squad section is added first and the statistics section second, each under the
		// heading given with it.
		separatedAdapter.addSection(new BlankElementContainerListAdapter(getBlankActivity(), PlayerListElements.skills(getBlankActivity(), team.getPlayers(), Boolean.TRUE)),
				team.name + " - " + getString(R.string.squad));
		separatedAdapter.addSection(PlayerListElements.statistics(getBlankActivity(), team), getString(R.string.statistics));

		final ListView listView = view.findViewById(R.id.blankFragmentListView);
		listView.setAdapter(separatedAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
				// The item is checked by type rather than by position, so tapping a header or a
				// statistics row does nothing.
				Object item = listView.getItemAtPosition(position);
				// Only the squad rows hold a player
				if (item instanceof BlankElementContainer && ((BlankElementContainer) item).object instanceof Player) {
					PlayerPopupDescription.show((Player) ((BlankElementContainer) item).object);
				}
			}
		});
	}

	/**
	 * The cast holds only while the fragment is hosted by HomeActivity.
	 */
	private HomeActivity getBlankActivity() {
		return ((HomeActivity) getActivity());
	}

}
