/*
 * Shows the game's news as a list, sorted descending by the order News defines, and turns each tap
 * into navigation. Depending on its type, a tapped item either opens a player popup or writes
 * drawer and match preferences through BlankPreferences and then has the HomeActivity reload its
 * fragments. Each onCreateView builds the page once and may also show an interstitial ad, limited
 * by a matchday stored in preferences.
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
import com.welrimex.bm17.activities.adapters.NewsListAdapter;
import com.welrimex.bm17.activities.fragments.fragmentsUtils.PlayerPopupDescription;
import com.welrimex.bm17.model.objects.crud.Match;
import com.welrimex.bm17.model.objects.crud.News;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import java.util.List;

@SuppressLint("InflateParams")
public class FragmentNews extends BlankFragmentBase {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = (ViewGroup) inflater.inflate(R.layout.fragment_list_info, null);
		loadAdMob();
		createPage();
		return view;
	}
	
	private void createPage() {

		// Show an interstitial ad at most once every 30 matchdays
		int lastAdMatchday = BlankPreferences.getInt(getBlankActivity(), "PREFERENCE_LAST_ADD", 0);
		// Math.abs counts a gap in either direction. With the default of 0, matchday 30 is the
		// first to show an ad. After an ad at 12, the next shows at 42, not 41. Dropping from 80
		// to 5 gives 75, so that also shows one.
		if (Math.abs(getBlankActivity().getGame().currentMatchday - lastAdMatchday) >= 30) {
			loadInterstitialAd();
			// Stores the current matchday so the 30-matchday gap is measured from this ad.
			BlankPreferences.setInt(getBlankActivity(), "PREFERENCE_LAST_ADD", getBlankActivity().getGame().currentMatchday);
		}

		News news = new News(getBlankActivity());
		news.setOrderTypeDesc();
		final List<News> allNews = BlankDao.getSome(news);

		// Hides the shared layout's info text, which this page does not fill.
		view.findViewById(R.id.fragmentListInfoText).setVisibility(View.GONE);

		final ListView listView = view.findViewById(R.id.fragmentListInfoList);
		listView.setAdapter(new NewsListAdapter(getBlankActivity(), R.layout.spinner_news, allNews));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
				// A news type not named in any branch below does nothing on tap.
				News news = (News) listView.getItemAtPosition(position);

				// Each news type opens the related player, drawer section or match
				if (news.type == 2 || news.type == 3 || news.type == 10 || news.type == 9) {
					// A player news with no objectId is ignored on tap.
					if (news.objectId != null) {
						Player player = new Player(getBlankActivity());
						player.id = news.objectId;
						BlankDao.loadById(player);
						PlayerPopupDescription.show(player);
					}

				} else if (news.type == 5 || news.type == 12) {
					BlankPreferences.setInt(getBlankActivity(), "BLANK_DRAWER_SELECTED_ITEM", 10);
					getBlankActivity().loadActivityFragments();
				} else if (news.type == 13 && news.objectId != null) {
					BlankPreferences.setInt(getActivity(), "BLANK_DRAWER_SELECTED_ITEM", 7);
					BlankPreferences.setInt(getActivity(), "ITEM_GAME_ANALIZE_OTHER_OBJ", news.objectId);
					getBlankActivity().loadActivityFragments();
				} else if (news.type == 8 || news.type == 6 || news.type == 7) {
					// For these match types the drawer still switches when objectId is null; only
					// the calendar match preference is skipped.
					if (news.objectId != null) {
						Match match = new Match(getBlankActivity());
						match.id = news.objectId;
						BlankDao.loadById(match);
						BlankPreferences.setInt(getBlankActivity(), "PREFERENCE_CALENDAR_MATCH", match.id);
					}
					BlankPreferences.setInt(getBlankActivity(), "BLANK_DRAWER_SELECTED_ITEM", 13);
					getBlankActivity().loadActivityFragments();
				} else if (news.type == 11 || news.type == 14) {
					BlankPreferences.setInt(getBlankActivity(), "BLANK_DRAWER_SELECTED_ITEM", 12);
					getBlankActivity().loadActivityFragments();
				}

			}
		});
	}

	/**
	 * Casts the host activity, so a host that is not a HomeActivity raises ClassCastException.
	 */
	private HomeActivity getBlankActivity() {
		return ((HomeActivity) getActivity());
	}

}
