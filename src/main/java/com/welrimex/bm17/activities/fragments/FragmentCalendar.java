/*
 * Lists the user team's matches in matchday order and shows a box score dialog for one of them.
 * createPage queries the matches where the team plays at home and where it plays away, merges and
 * sorts them, and wraps each match in a row container that keeps the Match object. A tap on a row,
 * or a match id waiting in preferences, goes to openMatch. openMatch builds a dialog with one
 * statistics section per side. The game and its team are read through getBlankActivity, so the
 * fragment must be hosted by HomeActivity.
 */
package com.welrimex.bm17.activities.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm17.R;
import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.activities.fragments.fragmentsUtils.PlayerListElements;
import com.welrimex.bm17.model.objects.crud.Match;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.bm17.utils.BlankAlert;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.BlankSeparatedListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The user team's matches by matchday. A tap, or the match in PREFERENCE_CALENDAR_MATCH, opens
 * its box score.
 */
@SuppressLint("InflateParams")
public class FragmentCalendar extends BlankFragmentBase {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = (ViewGroup) inflater.inflate(R.layout.blank_fragment_list, null);
		loadAdMob();
		createPage();
		return view;
	}

	private void createPage() {
		// The stored game must already have a user team, which HomeActivity ensures before
		// building this screen.
		Team userTeam = getBlankActivity().getGame().getUserTeam();

		// Home and away matches of the user team
		Match filter = new Match(getBlankActivity());
		filter.setTeamLocal(userTeam);
		// The user team can be either the local or the visitor side, so there is one query per
		// side, and the results are merged below.
		List<Match> matches = BlankDao.getSome(filter);
		filter = new Match(getBlankActivity());
		filter.setTeamVisitor(userTeam);
		matches.addAll(BlankDao.getSome(filter));
		// Collections.sort is stable, so matches on the same matchday keep the order of the home
		// query, then the away query. compareTo needs every match to have a matchday.
		Collections.sort(matches, new Comparator<Match>() {

			@Override
			public int compare(Match match1, Match match2) {
				return match1.matchday.compareTo(match2.matchday);
			}
		});

		List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();
		for (Match match : matches) {
			BlankElementContainer elementContainer = new BlankElementContainer(match);
			elementContainer.add(new BlankElement(2, getString(R.string.element_matchday), match.matchday));
			elementContainer.add(new BlankElement(5, getString(R.string.element_local), match.getTeamLocal().name));
			elementContainer.add(new BlankElement(5, getString(R.string.element_visitor), match.getTeamVisitor().name));
			elementContainerList.add(elementContainer);
		}

		final ListView listView = view.findViewById(R.id.blankFragmentListView);
		listView.setAdapter(new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
				// Every row was built from a Match, so the container's object can be cast back to
				// it.
				BlankElementContainer ec = (BlankElementContainer) listView.getItemAtPosition(position);
				openMatch((Match) ec.object);
			}
		});

		// A match asked for from the news opens at once, only once
		int matchId = BlankPreferences.getInt(getBlankActivity(), "PREFERENCE_CALENDAR_MATCH", 0);
		// 0 is the default when nothing is waiting. The key is reset before the dialog opens, so a
		// rebuilt page does not open it again.
		if (matchId != 0) {
			BlankPreferences.setInt(getBlankActivity(), "PREFERENCE_CALENDAR_MATCH", 0);
			Match match = new Match(getBlankActivity());
			match.id = matchId;
			// Only the id was stored, so the match is loaded before its teams are read for the
			// title and the statistics.
			BlankDao.loadById(match);
			openMatch(match);
		}
	}

	private void openMatch(Match match) {
		AlertDialog.Builder builder = BlankAlert.getBuilder(getBlankActivity());

		// This reuses the team players dialog layout, with its title set to the local team against
		// the visitor team.
		View dialogView = getBlankActivity().getLayoutInflater().inflate(R.layout.dialog_team_players, null);
		TextView textView = dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
		textView.setText(getString(R.string.match_versus, match.getTeamLocal().name, match.getTeamVisitor().name));

		builder.setView(dialogView).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		// Box score: one section per side
		BlankSeparatedListAdapter separatedAdapter = new BlankSeparatedListAdapter(getBlankActivity());
		// true selects the local side's statistics and false the visitor's, so the section order
		// matches the order of the title.
		separatedAdapter.addSection(PlayerListElements.statistics(getBlankActivity(), match, true), match.getTeamLocal().name);
		separatedAdapter.addSection(PlayerListElements.statistics(getBlankActivity(), match, false), match.getTeamVisitor().name);

		ListView listView = dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
		listView.setAdapter(separatedAdapter);

		// The dialog is kept on the activity, in the same way as the order dialog of the player
		// lists.
		getBlankActivity().blankAlertDialog = builder.create();
		getBlankActivity().blankAlertDialog.show();
	}

	/**
	 * The cast holds only while the fragment is hosted by HomeActivity.
	 */
	private HomeActivity getBlankActivity() {
		return ((HomeActivity) getActivity());
	}

}
