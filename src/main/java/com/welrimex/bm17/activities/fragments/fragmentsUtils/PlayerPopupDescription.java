/*
 * Shows a player's details in an alert dialog and builds the sectioned list inside it. Both public
 * entry points inflate the same layout, set the title to the player's name, add a cancel button
 * and at most one neutral action. That action signs a free player, swaps the positions of a player
 * on the user's team, or opens the analysis screen for another team. They then fill the list with
 * the adapter from getPlayerDetailElementContainerList and store the dialog in the activity's
 * blankAlertDialog field. formatPotential and formatSkill turn raw numbers into grade labels when
 * real values are to be hidden.
 */
package com.welrimex.bm17.activities.fragments.fragmentsUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm17.R;
import com.welrimex.bm17.activities.base.AppBaseActivity;
import com.welrimex.bm17.model.core.AsyncTaskFantasyDraft;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.other.Statistics;
import com.welrimex.bm17.utils.BlankAlert;
import com.welrimex.bm17.utils.BlankCommons;
import com.welrimex.bm17.utils.BlankDaoExtra;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.BlankSeparatedListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.List;

public class PlayerPopupDescription {

	/**
	 * Opens the full dialog with both statistics and real skill values shown; the swap action
	 * below reopens the dialog through this overload.
	 */
	public static void show(Player player){
		PlayerPopupDescription.show(player, true, true);
	}

	/**
	 * Variant for the draft. It always uses the neutral title colour, offers a sign action only
	 * for players with no team, and lists description and skills without statistics, showing real
	 * skill values.
	 */
	public static void showDraft(final Player playerDraft){
		// player.context must be an AppBaseActivity, or this cast throws ClassCastException.
		final AppBaseActivity mainActivity   = (AppBaseActivity) playerDraft.context;
		AlertDialog.Builder builder = BlankAlert.getBuilder(mainActivity);
		LayoutInflater inflater = mainActivity.getLayoutInflater();
		final View dialogView = inflater.inflate(R.layout.dialog_team_players, null);
		TextView title = dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
			title.setText(playerDraft.name);
			title.setBackgroundColor(mainActivity.getResources().getColor(R.color.app_title_background));
			builder.setView(dialogView).setNegativeButton(
				mainActivity.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
			});
			// Only a player without a team can be signed; the task gets the player's game and the
			// player itself.
			if(playerDraft.getTeam() == null){
				builder.setNeutralButton(mainActivity.getString(R.string.button_sign), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						AsyncTaskFantasyDraft task = new AsyncTaskFantasyDraft(
								playerDraft.context, playerDraft.getGame(), playerDraft, false, false);
							task.execute();
					}
				});
			}
			ListView listView = dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
				// showStatistics is false here, so both statistics sections are left out and only
				// description and skills appear.
				listView.setAdapter(getPlayerDetailElementContainerList(playerDraft, false, true));
				// Keeping the dialog in the activity field lets the activity reach the dialog that
				// is currently open; each call overwrites the previous reference.
				mainActivity.blankAlertDialog = builder.create();
				mainActivity.blankAlertDialog.show();
	}
	/**
	 * Full player dialog. showStatistics adds the totals and history sections, and showRealSkills
	 * switches between exact numbers and bracket labels. The neutral button depends on the team: a
	 * swap for the user's own team, a team link for other teams, and nothing for free agents or
	 * players whose positionSecond is 0.
	 */
	@SuppressLint("InflateParams") public static void show(final Player player, boolean showStatistics, boolean showRealSkills){
		final AppBaseActivity mainActivity   = (AppBaseActivity) player.context;
		// True only when the player has a team and that team is the user's team; a free agent can
		// never swap.
		Boolean canSwapPosition = player.getTeam() != null && player.getTeam().isUserTeam;
		
		// Create the alert dialog
		AlertDialog.Builder builder = BlankAlert.getBuilder(mainActivity);
		LayoutInflater inflater = mainActivity.getLayoutInflater();
		final View dialogView = inflater.inflate(R.layout.dialog_team_players, null);
		TextView title = dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
			title.setText(player.name);
			// A free agent falls back to the generic title colour; otherwise the team's colour
			// resource is used.
			int idColor = (player.getTeam() == null) ? R.color.app_title_background : player.getTeam().getColor();
			title.setBackgroundColor(mainActivity.getResources().getColor(idColor));
			
			builder.setView(dialogView)
			.setNegativeButton(mainActivity.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
				@SuppressWarnings("unused")
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
	
			// A swap needs a second position, so positionSecond 0 means there is nothing to swap
			// with.
			if(canSwapPosition && player.positionSecond != 0){
				builder.setNeutralButton(mainActivity.getString(R.string.button_swap), new DialogInterface.OnClickListener() {
					@SuppressWarnings("unused")
					public void onClick(DialogInterface dialog, int id) {
						
							// Take off the old average skills
							player.skillAverage -= player.getAverageSkillAll();
							
							// swap Positions
							int aux = player.positionFirst;
							player.positionFirst = player.positionSecond; 
							player.positionSecond = aux; 

							// getAverageSkillAll is read before and after the swap, so
							// skillAverage moves by the difference the new first position makes;
							// swapping outside these two calls would leave the total out of step.
							player.skillAverage += player.getAverageSkillAll();
							
							// The player is saved before the dialog is reopened, so the new dialog
							// shows the swapped positions; the old dialog is then cancelled
							// through its own handle.
							BlankDao.saveOrUpdate(player);
							PlayerPopupDescription.show(player);

						dialog.cancel();
					}
				});
			}else if(!canSwapPosition && player.getTeam() != null && player.positionSecond != 0){
				builder.setNeutralButton(mainActivity.getString(R.string.button_team), new DialogInterface.OnClickListener() {
					@SuppressWarnings("unused")
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						// Stores the drawer item and the team id in preferences before
						// loadActivityFragments, which reloads the activity's fragments.
						BlankPreferences.setInt(mainActivity, "BLANK_DRAWER_SELECTED_ITEM", 7);
						BlankPreferences.setInt(mainActivity, "ITEM_GAME_ANALIZE_OTHER_OBJ", player.getTeam().id);
						mainActivity.loadActivityFragments();
					}
				});
			}
			ListView listView = dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
			listView.setAdapter(getPlayerDetailElementContainerList(player, showStatistics, showRealSkills));
			mainActivity.blankAlertDialog = builder.create();
			mainActivity.blankAlertDialog.show();
	}
	/**
	 * Builds the sections in a fixed order: Description, then Totals when showStatistics is set,
	 * then Skills, then History when showStatistics is set and stored rows exist. The returned
	 * adapter owns every section adapter.
	 */
	private static BlankSeparatedListAdapter getPlayerDetailElementContainerList(Player player, boolean showStatistics, boolean showRealSkills){
		final AppBaseActivity mainActivity   = (AppBaseActivity) player.context;
		BlankSeparatedListAdapter adapter = new BlankSeparatedListAdapter(mainActivity);
		List<BlankElementContainer> listPartial = new ArrayList<BlankElementContainer>();
		
		//Details
		BlankElementContainer container = new BlankElementContainer(player);
			// Real values show the potential as an image with no label; otherwise the potential
			// becomes a letter grade through formatPotential.
			if(showRealSkills){
				container.firstElement	= new BlankElement(1, null, BlankCommons.getImagePotential(player.potential));
			}else{
				container.firstElement	= new BlankElement(1, mainActivity.getString(R.string.element_potential), formatPotential(player.potential));
			}
			container.add(new BlankElement(2, mainActivity.getString(R.string.element_position), player.getShortPositions()));
			container.add(new BlankElement(2, mainActivity.getString(R.string.element_age), player.age));
			container.add(new BlankElement(2, mainActivity.getString(R.string.element_contract), player.yearsContract));
			// A salary below 100 is shown as 0, so 99 prints as the formatted zero amount and 100
			// prints as is.
			container.add(new BlankElement(3, mainActivity.getString(R.string.element_salary), BlankUtils.formatToDollarM(player.salary < 100 ? 0 : player.salary)));
		listPartial.add(container);
		// The section header gets a team suffix only when the player has a team; a free agent's
		// header is just the description title.
		String textLittle = (player.getTeam() == null) ? "" :" (" + mainActivity.getString(R.string.element_team) + ": " +  player.getTeam().name + ")";
		BlankElementContainerListAdapter containerListAdapter = new BlankElementContainerListAdapter(mainActivity, listPartial);
		adapter.addSection(containerListAdapter, mainActivity.getString(R.string.description) + textLittle);
		
		if(showStatistics){
			//Totals
			Boolean canDefaultStats = false;
			Statistics custom = new Statistics(player.context);
				custom.setPlayer(player);
			// Only the first entry of this query feeds the totals; any further entries are
			// ignored.
			List<Statistics> statisticsList = BlankDaoExtra.getAllStatistics(custom);
			Statistics totalStats = new Statistics(player.context);
			if(statisticsList.isEmpty()){
				// With no stored statistics, matches is set to 1 so every division by matches
				// below divides by 1 instead of 0. The games cell and the header's PER value then
				// show 0 through canDefaultStats.
				totalStats.init();
				totalStats.matches = 1;
				canDefaultStats = true;
			}else{
				totalStats 	= statisticsList.get(0);
			}

			List<BlankElementContainer> list = new ArrayList<BlankElementContainer>();
				container = new BlankElementContainer(player);
				// Percentage is made over attempted. With 7 of 10 it gives 70.0 %, and with 0
				// attempts the divisor becomes 1, so it gives 0.0 %.
				container.add(new BlankElement(1, mainActivity.getString(R.string.element_statistics_points_1) + " (" + totalStats.shotsFreeOk + "/" + totalStats.shotsFreeAll + ")", BlankUtils.round((totalStats.shotsFreeOk / Double.valueOf(totalStats.shotsFreeAll == 0 ? 1: totalStats.shotsFreeAll)) * 100,1) + " %", null, 17));
				// Two-point shots join interior and two-point exterior shots. Interior 5/8 plus
				// exterior 1/2 gives 6/10, shown as 60.0 %.
				container.add(new BlankElement(1, mainActivity.getString(R.string.element_statistics_points_2)
						+ " (" + (totalStats.shotsInteriorOk + totalStats.shotsExteriorDoubleOk) + "/" + (totalStats.shotsInteriorAll + totalStats.shotsExteriorDoubleAll) + ")", BlankUtils.round((BlankObj.toDouble(totalStats.shotsInteriorOk + totalStats.shotsExteriorDoubleOk)/ BlankObj.toDouble(totalStats.shotsInteriorAll + totalStats.shotsExteriorDoubleAll == 0 ? 1: totalStats.shotsInteriorAll + totalStats.shotsExteriorDoubleAll)) * 100,1) + " %"));
				container.add(new BlankElement(1, mainActivity.getString(R.string.element_statistics_points_3) + " (" + totalStats.shotsExteriorTripleOk + "/" + totalStats.shotsExteriorTripleAll + ")", BlankUtils.round((totalStats.shotsExteriorTripleOk / Double.valueOf(totalStats.shotsExteriorTripleAll == 0 ? 1: totalStats.shotsExteriorTripleAll)) * 100,1) + " %"));
				// Points per game is an integer division, so it is shown without decimals, unlike
				// the other averages.
				container.add(new BlankElement(1, mainActivity.getString(R.string.element_statistics_points) + " (" + totalStats.getPoints() + ")", totalStats.getPoints() / totalStats.matches));
				list.add(container);
				container = new BlankElementContainer(player);
				// Per-game figures are rounded to one decimal; 45 rebounds over 10 matches shows
				// 4.5.
				container.add(new BlankElement(1, mainActivity.getString(R.string.element_statistics_rebounds) + " (" + totalStats.rebounds + ")", BlankUtils.round(totalStats.rebounds / Double.valueOf(totalStats.matches),1), null, 17));
				container.add(new BlankElement(1, mainActivity.getString(R.string.element_statistics_blocks) + " (" + totalStats.blocks + ")", BlankUtils.round(totalStats.blocks / Double.valueOf(totalStats.matches),1)));
				container.add(new BlankElement(1, mainActivity.getString(R.string.element_statistics_steals) + " (" + totalStats.steals + ")", BlankUtils.round(totalStats.steals / Double.valueOf(totalStats.matches),1)));
				container.add(new BlankElement(1, mainActivity.getString(R.string.element_statistics_assistances) + " (" + totalStats.passesOk+ ")", BlankUtils.round(totalStats.passesOk / Double.valueOf(totalStats.matches),1)));
				list.add(container);
				container = new BlankElementContainer(player);
				// The value cell shows 0 in the default case, where matches was set to 1 only to
				// guard the divisions.
				container.add(new BlankElement(1, mainActivity.getString(R.string.element_statistics_games) + " (" + totalStats.matches + ")", canDefaultStats ? 0 : totalStats.matches, null, 17));
				container.add(new BlankElement(1, mainActivity.getString(R.string.element_statistics_minutes) + " (" + totalStats.minutesPlayed+ ")", BlankUtils.round(totalStats.minutesPlayed  / Double.valueOf(totalStats.matches),1)));
				container.add(new BlankElement(1, mainActivity.getString(R.string.element_statistics_fouls) + " (" + totalStats.foulsMade + ")", BlankUtils.round(totalStats.foulsMade / Double.valueOf(totalStats.matches),1)));
				// Turnovers are derived as passes attempted minus passes completed. 30 passes with
				// 24 completed over 3 matches gives 6 turnovers, 2.0 per game.
				container.add(new BlankElement(1, mainActivity.getString(R.string.element_statistics_turnovers) + " (" + (totalStats.passesAll-totalStats.passesOk) + ")", BlankUtils.round((BlankObj.toDouble(totalStats.passesAll-totalStats.passesOk)) / Double.valueOf(totalStats.matches),1)));
				list.add(container);
				containerListAdapter = new BlankElementContainerListAdapter(mainActivity, list);
			// The section header carries PER rounded to one decimal, forced to 0 when no
			// statistics were stored.
			adapter.addSection(containerListAdapter, mainActivity.getString(R.string.statistics) + " (" + mainActivity.getString(R.string.element_statistics_per) + ": " + BlankUtils.round(canDefaultStats ? 0 : totalStats.dbPer,1) + ")");
		}

		//Skills List
		List<BlankElementContainer> list = new ArrayList<BlankElementContainer>();
			container = new BlankElementContainer(player);
			container.add(new BlankElement(3, mainActivity.getString(R.string.element_type), mainActivity.getString(R.string.attack)));
			container.add(new BlankElement(2, mainActivity.getString(R.string.element_pass), formatSkill(player.skillPass, showRealSkills)));
			container.add(new BlankElement(2, mainActivity.getString(R.string.element_shot_interior), formatSkill(player.skillShotInterior, showRealSkills)));
			container.add(new BlankElement(2, mainActivity.getString(R.string.element_shot_exterior), formatSkill(player.skillShotExterior, showRealSkills)));
			container.add(new BlankElement(2, mainActivity.getString(R.string.element_shot_free), formatSkill(player.skillShotFree, showRealSkills)));
			// Each container ends with an average from the player's attack or defense method,
			// passed through the same formatting as the individual skills.
			container.add(new BlankElement(2, mainActivity.getString(R.string.element_average), formatSkill(player.getAverageSkillAttack(), showRealSkills)));
			list.add(container);
			container = new BlankElementContainer(player);
			container.add(new BlankElement(3, mainActivity.getString(R.string.element_type), mainActivity.getString(R.string.defense)));
			container.add(new BlankElement(2, mainActivity.getString(R.string.element_physique), formatSkill(player.skillPhysique, showRealSkills)));
			container.add(new BlankElement(2, mainActivity.getString(R.string.element_block), formatSkill(player.skillBlock, showRealSkills)));
			container.add(new BlankElement(2, mainActivity.getString(R.string.element_rebound), formatSkill(player.skillRebound, showRealSkills)));
			container.add(new BlankElement(2, mainActivity.getString(R.string.element_steal), formatSkill(player.skillSteal, showRealSkills)));
			container.add(new BlankElement(2, mainActivity.getString(R.string.element_average), formatSkill(player.getAverageSkillDefense(), showRealSkills)));
			list.add(container);
			containerListAdapter = new BlankElementContainerListAdapter(mainActivity, list);
		// The header shows the overall average from getAverageSkillAll, the same value the swap
		// action uses to adjust skillAverage.
		adapter.addSection(containerListAdapter, mainActivity.getString(R.string.skills) + " (" + mainActivity.getString(R.string.element_average) + ": " + formatSkill(player.getAverageSkillAll(), showRealSkills) + ")");

		//Historic and Totals
		Statistics statisticsSearch = new Statistics(player.context);
			statisticsSearch.setPlayer(player);
		// A second query, separate from the totals query, whose entries become one history row
		// each; it runs even when showStatistics is false but is used only when it is true.
		List<Statistics> statisticsList = BlankDao.getSome(statisticsSearch); 

		if(showStatistics && !statisticsList.isEmpty()){
			list = new ArrayList<BlankElementContainer>();
				// Header row with no backing object, a blue background, very small text and white
				// labels; its columns mirror the cells added by createElementContainer.
				container = new BlankElementContainer(null, R.color.holo_blue_dark, R.dimen.text_very_small);
				container.add(new BlankElement(3, null, mainActivity.getString(R.string.element_season), R.color.base_white));
				container.add(new BlankElement(2, null, mainActivity.getString(R.string.element_statistics_games), R.color.base_white));
				container.add(new BlankElement(2, null, mainActivity.getString(R.string.element_statistics_minutes), R.color.base_white));
				// The three shooting columns appear only on tablets or in landscape.
				// createElementContainer applies the same test, so header and rows keep the same
				// column count.
				if(mainActivity.getIsTabletDevice() || mainActivity.getIsOrientationLandscape()){
				container.add(new BlankElement(3, null, mainActivity.getString(R.string.element_statistics_points_1), R.color.base_white));
				container.add(new BlankElement(3, null, mainActivity.getString(R.string.element_statistics_points_2), R.color.base_white));
				container.add(new BlankElement(3, null, mainActivity.getString(R.string.element_statistics_points_3), R.color.base_white));
				}
				container.add(new BlankElement(2, null, mainActivity.getString(R.string.element_statistics_points), R.color.base_white));
				container.add(new BlankElement(2, null, mainActivity.getString(R.string.element_statistics_rebounds), R.color.base_white));
				container.add(new BlankElement(2, null, mainActivity.getString(R.string.element_statistics_assistances), R.color.base_white));
				container.add(new BlankElement(2, null, mainActivity.getString(R.string.element_statistics_blocks), R.color.base_white));
				container.add(new BlankElement(2, null, mainActivity.getString(R.string.element_statistics_steals), R.color.base_white));
				container.add(new BlankElement(2, null, mainActivity.getString(R.string.element_statistics_per), R.color.base_white));
				list.add(container);
	
			// Sum of all shown rows. It is labelled with the total string, which
			// createElementContainer uses when the year is null.
			Statistics totalStats = new Statistics(mainActivity);
				totalStats.init();
				totalStats.name = mainActivity.getString(R.string.total);
	
			for (Statistics statistics : statisticsList) {
				// Entries with zero matches are left out of both the rows and the sum, which also
				// keeps createElementContainer from dividing by zero matches.
				if(statistics.matches > 0){
						totalStats.addStatistics(statistics);
					list.add(createElementContainer(mainActivity, statistics, null, null));
				}
			}
			// The total row needs more than one entry and a nonzero summed match count. The size
			// check counts entries before zero-match ones are skipped.
			if((statisticsList.size() > 1) && (totalStats.matches > 0)){
				list.add(createElementContainer(mainActivity, totalStats, R.color.holo_green_dark, R.color.base_white));
			}
	
			BlankElementContainerListAdapter containerListAdapter2 = new BlankElementContainerListAdapter(mainActivity, list);
					
			adapter.addSection(containerListAdapter2, mainActivity.getString(R.string.history));
		}
		return adapter;
	}
	/**
	 * Builds one history row of per-match averages for a statistics entry. statistics.matches must
	 * be above 0, because every value is divided by it. Null colours fall back to the container's
	 * and element's defaults, and the shooting cells use the secondary text colour instead.
	 */
	private static BlankElementContainer createElementContainer(AppBaseActivity mainActivity, Statistics statistics, Integer idColor, Integer idColorText){
		BlankElementContainer container = new BlankElementContainer(statistics, idColor, R.dimen.text_very_small);
			// A season row is labelled with the year and last team; a row with no year, such as
			// the total, uses its name.
			container.add(new BlankElement(3, null, statistics.year == null ? statistics.name : BlankObj.toString(statistics.year) + " " + statistics.lastTeam));
			container.add(new BlankElement(2, null, statistics.matches, idColorText));
			container.add(new BlankElement(2, null, BlankUtils.round(statistics.minutesPlayed  / Double.valueOf(statistics.matches),1), idColorText));
			if(mainActivity.getIsTabletDevice() || mainActivity.getIsOrientationLandscape()){
			// Each shooting cell shows made/attempted per match: 12 made of 16 over 4 matches
			// prints "3.0/4.0".
			container.add(new BlankElement(3, null, BlankUtils.round(statistics.shotsFreeOk 				/ Double.valueOf(statistics.matches),1) + "/" + BlankUtils.round(statistics.shotsFreeAll				/ Double.valueOf(statistics.matches),1), idColorText != null ? idColorText : R.color.app_content_text_second));
			container.add(new BlankElement(3, null, BlankUtils.round((statistics.shotsInteriorOk + statistics.shotsExteriorDoubleOk)	/ Double.valueOf(statistics.matches),1) + "/" + BlankUtils.round((statistics.shotsInteriorAll + statistics.shotsExteriorDoubleAll)	/ Double.valueOf(statistics.matches),1), idColorText != null ? idColorText : R.color.app_content_text_second));
			container.add(new BlankElement(3, null, BlankUtils.round(statistics.shotsExteriorTripleOk 	/ Double.valueOf(statistics.matches),1) + "/" + BlankUtils.round(statistics.shotsExteriorTripleAll 	/ Double.valueOf(statistics.matches),1), idColorText != null ? idColorText : R.color.app_content_text_second));
			}
			container.add(new BlankElement(2, null, BlankUtils.round(statistics.getPoints() 					/ Double.valueOf(statistics.matches),1), idColorText));
			container.add(new BlankElement(2, null, BlankUtils.round(statistics.rebounds  					/ Double.valueOf(statistics.matches),1), idColorText));
			container.add(new BlankElement(2, null, BlankUtils.round(statistics.passesOk  					/ Double.valueOf(statistics.matches),1), idColorText));
			container.add(new BlankElement(2, null, BlankUtils.round(statistics.blocks						/ Double.valueOf(statistics.matches),1), idColorText));
			container.add(new BlankElement(2, null, BlankUtils.round(statistics.steals  					/ Double.valueOf(statistics.matches),1), idColorText));
			// PER is shown as stored, rounded but not divided by matches, unlike the other cells.
			container.add(new BlankElement(2, null, BlankUtils.round(statistics.dbPer), idColorText));
		return container;
	}
	/**
	 * Maps potential to a grade: 8 and up is A, 5 to 7 is B, 2 to 4 is C, and anything lower,
	 * negatives included, is D. For example 6 gives B.
	 */
	public static String formatPotential(int potential){
		String result = "D";
		if(potential >= 8){
			result = "A";
		}else if(potential >= 5){
			result = "B";
		}else if(potential >= 2){
			result = "C";
		}
		return result;
	}
	/**
	 * With showRealSkills the exact value is returned. Otherwise the value drops to the highest
	 * bracket it reaches, so 63 gives "+62" and 94 gives "+90". Anything under 52 still reads
	 * "+50". In that branch the comparisons unbox skill, so it must not be null.
	 */
	public static String formatSkill(Integer skill, boolean showRealSkills){
		if(showRealSkills) {
			return BlankObj.toString(skill);
		}
		String result = "+50";
		if(skill >= 95){
			result = "+95";
		}else if(skill >= 90){
			result = "+90";
		}else if(skill >= 85){
			result = "+85";
		}else if(skill >= 80){
			result = "+80";
		}else if(skill >= 75){
			result = "+75";
		}else if(skill >= 70){
			result = "+70";
		}else if(skill >= 65){
			result = "+65";
		}else if(skill >= 62){
			result = "+62";
		}else if(skill >= 58){
			result = "+58";
		}else if(skill >= 55){
			result = "+55";
		}else if(skill >= 52){
			result = "+52";
		}
		return result;
	}
}
