/*
 * Lists stored trades, one row per trade, each showing both teams' names and their offer text. A
 * tap opens a confirmation that cannot be dismissed by tapping outside it. Confirming accepts the
 * trade through ManagerMarket, deletes stored trades whose second offer shares an item with the
 * accepted trade's second offer, calls resetLists on the game and rebuilds the list. A long tap
 * opens a dialog with up to four sections listing the players and draft rounds on each side, and
 * tapping a player there opens its description popup. Both dialogs are kept in the HomeActivity's
 * blankAlertDialog field before being shown.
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
import com.welrimex.bm17.activities.fragments.fragmentsUtils.PlayerPopupDescription;
import com.welrimex.bm17.model.core.ManagerMarket;
import com.welrimex.bm17.model.objects.crud.DraftRound;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Trade;
import com.welrimex.bm17.utils.BlankAlert;
import com.welrimex.bm17.utils.BlankCommons;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.BlankSeparatedListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class FragmentOffers extends BlankFragmentBase {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = (ViewGroup) inflater.inflate(R.layout.fragment_list_info, null);
		loadAdMob();
		createPage();
		return view;
	}
	
	private void createPage() {

		TextView info = view.findViewById(R.id.fragmentListInfoText);
		info.setText(getString(R.string.info_offer_list));

		final ListView listView = view.findViewById(R.id.fragmentListInfoList);
		// The adapter is rebuilt from storage on every createPage call, so the list reflects
		// trades deleted after an acceptance. Each listener set below replaces the one set on the
		// previous build.
		listView.setAdapter(getTradeAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
				BlankElementContainer element = (BlankElementContainer) listView.getItemAtPosition(position);

				// Each row's container was built around its Trade in getTradeAdapter, so this cast
				// recovers the trade.
				openAcceptOfferDialog((Trade) element.object);
			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View clickedView, int position, long id) {
				BlankElementContainer ec = (BlankElementContainer) listView.getItemAtPosition(position);
				Trade trade = (Trade) ec.object;
				openOffer(trade);
				// Returning true consumes the long press, so the normal tap handler does not also
				// open the accept dialog.
				return Boolean.TRUE;
			}
		});
	}

	private BlankElementContainerListAdapter getTradeAdapter() {
		List<Trade> allTrades = BlankDao.getAll(new Trade(getBlankActivity().getGame()));

		List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();
		for (Trade trade : allTrades) {
			// Each loaded trade gets the game set before its team and offer getters are called
			// below.
			trade.setGame(getBlankActivity().getGame());
			BlankElementContainer elementContainer = new BlankElementContainer(trade);

			// Team one's row element comes first, then team two's. Each shows the team name and
			// offerToString applied to that team's offer.
			elementContainer.add(new BlankElement(2, trade.getTeamOne().name, trade.offerToString(trade.getOfferOne())));
			elementContainer.add(new BlankElement(3, trade.getTeamTwo().name, trade.offerToString(trade.getOfferTwo())));

			elementContainerList.add(elementContainer);
		}

		return new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
	}

	private void openAcceptOfferDialog(final Trade trade) {
		AlertDialog.Builder builder = BlankAlert.getBuilder(getBlankActivity());

		// Because setCancelable is FALSE, the dialog closes only through one of its two buttons.
		builder.setTitle(getString(R.string.alert_warning)).setMessage(getString(R.string.alert_trade_confirm)).setCancelable(Boolean.FALSE)
				.setIcon(R.drawable.ic_warning).setPositiveButton(getString(R.string.button_continue), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(final DialogInterface dialog, int id) {
						// The steps run in order: accept, close the dialog, delete overlapping
						// trades, reset the game's lists, then rebuild. This way createPage reads
						// the trades only after the deletions.
						ManagerMarket.acceptTrade(trade);
						dialog.cancel();
						deleteTrade(trade);
						getBlankActivity().getGame().resetLists();
						createPage();
					}
				}).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(final DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		getBlankActivity().blankAlertDialog = builder.create();
		getBlankActivity().blankAlertDialog.show();
	}

	private void deleteTrade(Trade trade) {
		// For each item in the accepted trade's second offer, all stored trades are loaded again.
		// A trade is collected when its second offer holds an item of the same class that equals
		// that item. The break adds a trade at most once per pass, and an empty second offer
		// deletes nothing.
		for (Object obj : trade.getOfferTwo()) {
			List<Trade> allTrades = BlankDao.getAll(new Trade(getBlankActivity().getGame()));
			List<Trade> toDelete = new ArrayList<Trade>();
			for (Trade aux : allTrades) {
				for (Object object : aux.getOfferTwo()) {
					if (object.getClass().equals(obj.getClass()) && object.equals(obj)) {
						toDelete.add(aux);
						break;
					}
				}
			}
			// deleteAll is only called when at least one trade matched in this pass.
			if (!toDelete.isEmpty()) {
				BlankDao.deleteAll(toDelete);
			}
		}
	}

	private void openOffer(Trade trade) {
		AlertDialog.Builder builder = BlankAlert.getBuilder(getBlankActivity());

		final View dialogView = getBlankActivity().getLayoutInflater().inflate(R.layout.dialog_team_players, null);
		TextView textView = dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
		textView.setText(getString(R.string.offer));

		// The only button is Cancel; the dialog displays the offer but cannot act on it.
		builder.setView(dialogView).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		final ListView listView = dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
		listView.setAdapter(getPlayersAndRoundsAdapter(trade));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
				BlankElementContainer element = (BlankElementContainer) listView.getItemAtPosition(position);
				// Draft round rows land here too, but only Player rows open a popup.
				if (element.object instanceof Player) {
					Player player = (Player) element.object;
					// Gives the player the current activity as its context before the popup is
					// shown.
					player.context = getBlankActivity();
					PlayerPopupDescription.show(player);
				}
			}
		});

		getBlankActivity().blankAlertDialog = builder.create();
		getBlankActivity().blankAlertDialog.show();
	}

	/**
	 * Sections are added in a fixed order: team one players, team one rounds, team two players,
	 * team two rounds. An empty list adds no section, so a trade with two players from team one
	 * and one round from team two shows two headers. Each header is the team name followed by the
	 * localized label.
	 */
	private BlankSeparatedListAdapter getPlayersAndRoundsAdapter(Trade trade) {
		BlankSeparatedListAdapter separatedAdapter = new BlankSeparatedListAdapter(getBlankActivity());

		List<BlankElementContainer> elementContainerList = getPlayersElementContainerList(trade.getOfferPlayerOne());

		if (!elementContainerList.isEmpty()) {
			BlankElementContainerListAdapter adapter = new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
			separatedAdapter.addSection(adapter, trade.getTeamOne().name + " " + getString(R.string.players));
		}

		elementContainerList = getDraftRoundsElementContainerList(trade.getOfferRoundOne());
		if (!elementContainerList.isEmpty()) {
			BlankElementContainerListAdapter adapter = new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
			separatedAdapter.addSection(adapter, trade.getTeamOne().name + " " + getString(R.string.draft_rounds));
		}

		elementContainerList = getPlayersElementContainerList(trade.getOfferPlayerTwo());
		if (!elementContainerList.isEmpty()) {
			BlankElementContainerListAdapter adapter = new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
			separatedAdapter.addSection(adapter, trade.getTeamTwo().name + " " + getString(R.string.players));
		}

		elementContainerList = getDraftRoundsElementContainerList(trade.getOfferRoundTwo());
		if (!elementContainerList.isEmpty()) {
			BlankElementContainerListAdapter adapter = new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
			separatedAdapter.addSection(adapter, trade.getTeamTwo().name + " " + getString(R.string.draft_rounds));
		}

		return separatedAdapter;
	}

	private List<BlankElementContainer> getPlayersElementContainerList(List<Player> players) {
		List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();

		for (final Player player : players) {
			BlankElementContainer elementContainer = new BlankElementContainer(player);
			// The potential image is added as the first element, ahead of the name column.
			elementContainer.addFirstElement(new BlankElement(2, "", BlankCommons.getImagePotential(player.potential)));

			elementContainer.add(new BlankElement(7, getString(R.string.element_name), player.getShortName()));
			elementContainer.add(new BlankElement(4, getString(R.string.element_position), player.getShortPositions()));
			elementContainer
					.add(new BlankElement(5, getString(R.string.element_salary), BlankUtils.formatToDollarM(player.salary)));
			elementContainer.add(new BlankElement(2, getString(R.string.element_years), player.yearsContract));
			elementContainer.add(new BlankElement(2, getString(R.string.element_age), player.age));

			// Attack and defense averages are added only on tablets or in landscape. A row
			// therefore has six labelled columns there plus the potential image in portrait on a
			// phone, and eight columns otherwise.
			if (getBlankActivity().getIsTabletDevice() || getBlankActivity().getIsOrientationLandscape()) {
				elementContainer.add(new BlankElement(2, getString(R.string.element_attack), player.getAverageSkillAttack(), R.color.app_content_text_second));
				elementContainer.add(new BlankElement(2, getString(R.string.element_defense), player.getAverageSkillDefense(), R.color.app_content_text_second));
			}
			elementContainer.add(new BlankElement(2, getString(R.string.element_average), player.getAverageSkillAll()));

			elementContainerList.add(elementContainer);
		}

		return elementContainerList;
	}

	private List<BlankElementContainer> getDraftRoundsElementContainerList(List<DraftRound> draftRounds) {
		List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();

		for (final DraftRound draftRound : draftRounds) {
			BlankElementContainer elementContainer = new BlankElementContainer(draftRound);
			// The round number is turned into text with BlankObj.toString and set directly as the
			// first element.
			elementContainer.firstElement = new BlankElement(2, getString(R.string.element_round), BlankObj.toString(draftRound.round));

			// The first argument is 26 on a tablet or in landscape and 22 otherwise, using the
			// same device check that adds columns to player rows.
			elementContainer.add(new BlankElement(getBlankActivity().getIsTabletDevice() || getBlankActivity().getIsOrientationLandscape() ? 26
					: 22, getString(R.string.element_name), draftRound.getTeamOwner().name));

			elementContainerList.add(elementContainer);
		}

		return elementContainerList;
	}

	/**
	 * Casts the host activity, so a host that is not a HomeActivity raises ClassCastException.
	 */
	private HomeActivity getBlankActivity() {
		return ((HomeActivity) getActivity());
	}

}
