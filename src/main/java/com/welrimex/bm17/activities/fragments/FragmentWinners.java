/*
 * Builds the season-winners screen: onCreateView inflates a shared list layout, loads an ad and
 * then fills the list through createPage. getWinnersAdapter fetches all Winner records through
 * BlankDao, using a Winner as the query template after setOrderTypeDesc is called on it. It loads
 * each referenced team or player by id before reading its short name, and turns every winner into
 * one row of BlankElement cells. The layout's info text is hidden because the list alone carries
 * the content.
 */
package com.welrimex.bm17.activities.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm17.R;
import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.model.objects.crud.Winner;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class FragmentWinners extends BlankFragmentBase {

	///////////////////////////////////////////////////
	/////////////////////// BASE //////////////////////
	///////////////////////////////////////////////////

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null root means the root's XML layout params are not resolved against
		// the container; the class-level SuppressLint silences the lint warning for this.
		this.view = (ViewGroup) inflater.inflate(R.layout.fragment_list_info, null);
		loadAdMob();
		// Must run after this.view is assigned, since createPage and its helpers look up child
		// views inside it.
		createPage();
		return this.view;
	}

	private void createPage() {
		ListView resultsList = this.view.findViewById(R.id.fragmentListInfoList);
		resultsList.setAdapter(getWinnersAdapter());
		TextView infoText = this.view.findViewById(R.id.fragmentListInfoText);
		// INVISIBLE still reserves the text's space in the layout, unlike GONE.
		infoText.setVisibility(View.INVISIBLE);
	}

	///////////////////////////////////////////////////
	/////////////////////// UTILS /////////////////////
	///////////////////////////////////////////////////

	private BlankElementContainerListAdapter getWinnersAdapter() {
		List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();
		// This Winner is only a query template for BlankDao.getAll; the host activity is passed as
		// its context.
		Winner winnerAux = new Winner(getActivity());
		winnerAux.setOrderTypeDesc();
		List<Winner> winnerList = BlankDao.getAll(winnerAux);
		for (Winner winner : winnerList) {
			BlankElementContainer element = new BlankElementContainer(winner);
			// Every row starts with the season cell and then always gets exactly five more cells,
			// so all rows line up column by column.
			element.addFirstElement(new BlankElement(1, getString(R.string.element_season), BlankObj.toString(winner.season), R.color.app_content_text_first, null));

			// With no league winner, three empty centered cells stand in for position, result and
			// winner so the column count stays the same.
			if (winner.leagueWinner != null) {
				// The referenced team must be loaded by id before getShortName is read from it.
				BlankDao.loadById(winner.leagueWinner);
				element.add(new BlankElement(2, getString(R.string.history_user_team_position), winner.userPosition, R.color.app_content_text_first, Gravity.CENTER));
				element.add(new BlankElement(2, getString(R.string.history_user_team_result), winner.userResult, R.color.app_content_text_first, null));
				element.add(new BlankElement(2, getString(R.string.history_league_winner), winner.leagueWinner.getShortName(), R.color.app_content_text_first, null));
			} else {
				element.add(new BlankElement(2, "", "", R.color.app_content_text_first, Gravity.CENTER));
				element.add(new BlankElement(2, "", "", R.color.app_content_text_first, Gravity.CENTER));
				element.add(new BlankElement(2, "", "", R.color.app_content_text_first, Gravity.CENTER));
			}

			// A stored MVP string takes precedence, and the MVP record is loaded only when that
			// string is null. If both are null the cell is left blank.
			String leagueMvp = winner.leagueMvpStr;
			if (leagueMvp == null && winner.leagueMvp != null) {
				BlankDao.loadById(winner.leagueMvp);
				leagueMvp = winner.leagueMvp.getShortName();
			}
			if (leagueMvp != null)
				element.add(new BlankElement(2, getString(R.string.history_league_mvp), leagueMvp, R.color.app_content_text_first, null));
			else
				element.add(new BlankElement(2, "", "", R.color.app_content_text_first, Gravity.CENTER));

			if (winner.playoffsWinner != null) {
				BlankDao.loadById(winner.playoffsWinner);
				element.add(new BlankElement(2, getString(R.string.history_playofs_winner), winner.playoffsWinner.getShortName(), R.color.app_content_text_first, null));
			} else
				element.add(new BlankElement(2, "", "", R.color.app_content_text_first, Gravity.CENTER));

			elementContainerList.add(element);
		}
		// getBlankActivity casts the host to HomeActivity, so this fragment must be attached to
		// one.
		return new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
	}

	///////////////////////////////////////////////////
	////////////////// ACCESSORS /////////////////////
	///////////////////////////////////////////////////

	private HomeActivity getBlankActivity() {
		return (HomeActivity) getActivity();
	}
}
