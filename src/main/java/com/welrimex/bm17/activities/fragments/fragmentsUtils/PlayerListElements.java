/*
 * Static helpers that turn players and their statistics into BlankElementContainer rows for
 * BlankElementContainerListAdapter. skills builds one row per player, and its columns depend on
 * the list kind (squad list, general list, or search popup when isSquadList is null) and on tablet
 * and landscape flags. The two statistics methods load Statistics for a team or for one side of a
 * match and sort them. They then hand the list to getStatisticsElementContainerList, which emits a
 * header row, one row per player and an optional total row. Team tables use createElementContainer
 * for per-match averages, and match tables use createElementContainerMatch for raw counts.
 */
package com.welrimex.bm17.activities.fragments.fragmentsUtils;

import com.welrimex.bm17.R;
import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.model.comparators.StatisticsComparator;
import com.welrimex.bm17.model.objects.crud.Match;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.bm17.model.objects.other.Statistics;
import com.welrimex.bm17.utils.BlankCommons;
import com.welrimex.bm17.utils.BlankDaoExtra;
import com.welrimex.library.activities.BlankBaseActivity;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerListElements {

	///////////////////////////////////////////////////
	//////////////////// GENERATOR ////////////////////
	///////////////////////////////////////////////////

	public static List<BlankElementContainer> skills(BlankBaseActivity activity, List<? extends Player> playerList, Boolean isSquadList) {
		// By default the real skill values are shown.
		return skills(activity, playerList, isSquadList, Boolean.TRUE);
	}

	/**
	 * showRealSkills switches both the first cell (potential image vs formatted potential) and how
	 * every skill value is passed to formatSkill.
	 */
	public static List<BlankElementContainer> skills(BlankBaseActivity activity, List<? extends Player> playerList, Boolean isSquadList, boolean showRealSkills) {
		List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();
		// A null isSquadList marks the search popup; it is then set to false, so the later if
		// (isSquadList) unboxing never meets null.
		Boolean isSearchListPopup = false;
		if (isSquadList == null) {
			isSearchListPopup = true;
			isSquadList = false;
		}
		for (Player player : playerList) {
			BlankElementContainer element = new BlankElementContainer(player);
			if (showRealSkills) {
				// Injured players (stateInjury not 0) pass a null potential to getImagePotential.
				Integer potential = player.stateInjury != 0 ? null : player.potential;
				element.addFirstElement(new BlankElement(1, null, BlankCommons.getImagePotential(potential)));
			} else
				element.firstElement = new BlankElement(1, activity.getString(R.string.element_potential), PlayerPopupDescription.formatPotential(player.potential));
			if (player.potential == 11) // Legend player
				element.add(new BlankElement(4, activity.getString(R.string.element_legend), player.getShortName(), R.color.app_title_background));
			else
				element.add(new BlankElement(4, activity.getString(R.string.element_name), player.getShortName()));
			if (isSquadList) {
				String message = null;
				String detail = null;
				Integer color = null;
				// A healthy player gets the match/minutes label, but a detail only when
				// getLineupPosition is not 0. The detail is the short position plus the team's
				// lineup minutes, shown red when the player is not in a correct position. An
				// injured player shows stateInjury as text in red instead.
				if (player.stateInjury == 0) {
					message = activity.getString(R.string.element_match) + " / " + activity.getString(R.string.element_minutes);
					if (player.getLineupPosition() != 0) {
						detail = player.getShortPosition(player.getLineupPosition()) + " / " + player.getTeam().getLineupPlayerMinutes(player.getLineupPosition(), player.getLineupIsStarter());
						if (!player.getPlayInCorrectPosition())
							color = R.color.base_red;
					}
				} else { // Is injured
					message = activity.getString(R.string.element_injured);
					detail = BlankObj.toString(player.stateInjury);
					color = R.color.base_red;
				}
				element.add(new BlankElement(2, message, detail, color));
			} else if (!isSearchListPopup) {
				element.add(new BlankElement(2, activity.getString(R.string.element_team), player.getTeam() == null ? null : player.getTeam().getShortName()));
			}
			element.add(new BlankElement(2, activity.getString(R.string.element_position), player.getShortPositions()));
			element.add(new BlankElement(1, activity.getString(R.string.element_age), player.age));
			if (isSquadList)
				element.add(new BlankElement(1, activity.getString(R.string.element_energy), player.stateEnergy));
			// Three layouts follow. A tablet in landscape outside the popup shows all ten skill
			// columns. The popup, or a device that is a tablet or in landscape but not both, shows
			// only the attack and defense averages. A phone in portrait outside the popup shows
			// neither. A popup on a landscape tablet takes the second branch, because the first
			// one excludes the popup.
			if (!isSearchListPopup && activity.getIsTabletDevice() && activity.getIsOrientationLandscape()) {
				element.add(new BlankElement(1, activity.getString(R.string.element_pass), PlayerPopupDescription.formatSkill(player.skillPass, showRealSkills), R.color.app_content_text_third));
				element.add(new BlankElement(1, activity.getString(R.string.element_shot_interior), PlayerPopupDescription.formatSkill(player.skillShotInterior, showRealSkills), R.color.app_content_text_third));
				element.add(new BlankElement(1, activity.getString(R.string.element_shot_exterior), PlayerPopupDescription.formatSkill(player.skillShotExterior, showRealSkills), R.color.app_content_text_third));
				element.add(new BlankElement(1, activity.getString(R.string.element_shot_free), PlayerPopupDescription.formatSkill(player.skillShotFree, showRealSkills), R.color.app_content_text_third));
				element.add(new BlankElement(1, activity.getString(R.string.element_attack), PlayerPopupDescription.formatSkill(player.getAverageSkillAttack(), showRealSkills), R.color.app_content_text_second));
				element.add(new BlankElement(1, activity.getString(R.string.element_physique), PlayerPopupDescription.formatSkill(player.skillPhysique, showRealSkills), R.color.app_content_text_third));
				element.add(new BlankElement(1, activity.getString(R.string.element_block), PlayerPopupDescription.formatSkill(player.skillBlock, showRealSkills), R.color.app_content_text_third));
				element.add(new BlankElement(1, activity.getString(R.string.element_rebound), PlayerPopupDescription.formatSkill(player.skillRebound, showRealSkills), R.color.app_content_text_third));
				element.add(new BlankElement(1, activity.getString(R.string.element_steal), PlayerPopupDescription.formatSkill(player.skillSteal, showRealSkills), R.color.app_content_text_third));
				element.add(new BlankElement(1, activity.getString(R.string.element_defense), PlayerPopupDescription.formatSkill(player.getAverageSkillDefense(), showRealSkills), R.color.app_content_text_second));
			} else if (isSearchListPopup || activity.getIsTabletDevice() || activity.getIsOrientationLandscape()) {
				element.add(new BlankElement(1, activity.getString(R.string.element_attack), PlayerPopupDescription.formatSkill(player.getAverageSkillAttack(), showRealSkills), R.color.app_content_text_second));
				element.add(new BlankElement(1, activity.getString(R.string.element_defense), PlayerPopupDescription.formatSkill(player.getAverageSkillDefense(), showRealSkills), R.color.app_content_text_second));
			}
			// The overall average is the last cell in every layout.
			element.add(new BlankElement(1, activity.getString(R.string.element_average), PlayerPopupDescription.formatSkill(player.getAverageSkillAll(), showRealSkills)));
			elementContainerList.add(element);
		}
		return elementContainerList;
	}

	///////////////////////////////////////////////////
	/////////////// STATISTICS GENERATOR //////////////
	///////////////////////////////////////////////////

	public static BlankElementContainerListAdapter statistics(HomeActivity activity, Team team) {
		// A Player carrying only the team is wrapped in a Statistics template and passed to
		// getAllStatistics as the filter. The result is sorted with StatisticsComparator before
		// rows are built, so row order follows that comparator.
		Player player = new Player(activity);
		player.setTeam(team);
		Statistics statisticsAux = new Statistics(player.context);
		statisticsAux.setPlayer(player);
		List<Statistics> statisticsList = BlankDaoExtra.getAllStatistics(statisticsAux);
		Collections.sort(statisticsList, new StatisticsComparator(1, -1));
		return new BlankElementContainerListAdapter(activity, PlayerListElements.getStatisticsElementContainerList(activity, statisticsList, true, true));
	}

	public static BlankElementContainerListAdapter statistics(HomeActivity activity, Match match, Boolean local) {
		// The local flag and the match are set on the template before querying; the result is
		// rendered as a match table (raw counts) with a total row.
		Statistics statisticsAux = new Statistics(match.context);
		statisticsAux.isLocal = local;
		statisticsAux.setMatch(match);
		List<Statistics> statisticsList = BlankDaoExtra.getAllStatistics(statisticsAux);
		Collections.sort(statisticsList, new StatisticsComparator(1, -1));
		return new BlankElementContainerListAdapter(activity, PlayerListElements.getStatisticsElementContainerList(activity, statisticsList, false, true));
	}

	/**
	 * Header cells are added in the same order and under the same conditions as the cells in
	 * createElementContainer and createElementContainerMatch. A column added or removed in one
	 * place must change in all three, or the columns shift.
	 */
	public static List<BlankElementContainer> getStatisticsElementContainerList(HomeActivity activity, List<Statistics> statisticsList, boolean isTeamTable, boolean addTotal) {
		List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();

		// Header row
		BlankElementContainer element = new BlankElementContainer(null, R.color.holo_blue_dark, R.dimen.text_very_small);
		element.add(new BlankElement(5, null, activity.getString(R.string.element_name), R.color.base_white));
		if (isTeamTable)
			element.add(new BlankElement(2, null, activity.getString(R.string.element_statistics_games), R.color.base_white));
		element.add(new BlankElement(2, null, activity.getString(R.string.element_statistics_minutes), R.color.base_white));
		if (activity.getIsTabletDevice() || activity.getIsOrientationLandscape()) {
			element.add(new BlankElement(3, null, activity.getString(R.string.element_statistics_points_1), R.color.base_white));
			element.add(new BlankElement(3, null, activity.getString(R.string.element_statistics_points_2), R.color.base_white));
			element.add(new BlankElement(3, null, activity.getString(R.string.element_statistics_points_3), R.color.base_white));
		}
		element.add(new BlankElement(2, null, activity.getString(R.string.element_statistics_points), R.color.base_white));
		element.add(new BlankElement(2, null, activity.getString(R.string.element_statistics_rebounds), R.color.base_white));
		element.add(new BlankElement(2, null, activity.getString(R.string.element_statistics_assistances), R.color.base_white));
		element.add(new BlankElement(2, null, activity.getString(R.string.element_statistics_blocks), R.color.base_white));
		element.add(new BlankElement(2, null, activity.getString(R.string.element_statistics_steals), R.color.base_white));
		element.add(new BlankElement(2, null, activity.getString(R.string.element_statistics_per), R.color.base_white));
		elementContainerList.add(element);

		// Values
		Statistics statisticsTotal = new Statistics(activity);
		// The accumulator is initialised before any addStatistics call and named with the
		// localized total string, so its row's name cell shows that label.
		statisticsTotal.init();
		statisticsTotal.name = activity.getString(R.string.total);
		for (Statistics statistics : statisticsList) {
			// Entries with zero matches are left out of both the rows and the total. This also
			// keeps createElementContainer from dividing its counts by zero.
			if (statistics.matches > 0) {
				statisticsTotal.addStatistics(statistics);
				if (isTeamTable)
					elementContainerList.add(createElementContainer(activity, statistics, null, null));
				else
					elementContainerList.add(createElementContainerMatch(activity, statistics, null, null));
			}
		}
		// The total row is added only when requested and when at least one entry was counted.
		if (addTotal && statisticsTotal.matches > 0) {
			// Integer division truncates, so 57 summed matches become 5. In a team table the total
			// row's averages are then divided by that value.
			statisticsTotal.matches = statisticsTotal.matches / 10;
			if (isTeamTable)
				elementContainerList.add(createElementContainer(activity, statisticsTotal, R.color.holo_green_dark, R.color.base_white));
			else
				elementContainerList.add(createElementContainerMatch(activity, statisticsTotal, R.color.holo_green_dark, R.color.base_white));
		}

		return elementContainerList;
	}

	/**
	 * Builds a team-table row in which each count is cast to double, divided by matches and
	 * rounded to one decimal. For example, 45 points over 4 matches gives 11.25 before rounding.
	 * When color is null, the three shooting cells fall back to app_content_text_second, and the
	 * other cells get the null color.
	 */
	private static BlankElementContainer createElementContainer(HomeActivity activity, Statistics statistics, Integer backgroundColor, Integer color) {
		BlankElementContainer element = new BlankElementContainer(statistics, backgroundColor, R.dimen.text_very_small);

		element.add(new BlankElement(5, null, Player.getShortName(statistics.name), color));
		element.add(new BlankElement(2, null, statistics.matches, color));
		// minutesPlayed is also averaged per match; the games cell shows matches itself.
		element.add(new BlankElement(2, null, BlankUtils.round((double) statistics.minutesPlayed / statistics.matches, 1), color));
		if (activity.getIsTabletDevice() || activity.getIsOrientationLandscape()) {
			element.add(new BlankElement(3, null, BlankUtils.round((double) statistics.shotsFreeOk / statistics.matches, 1) + "/" + BlankUtils.round((double) statistics.shotsFreeAll / statistics.matches, 1), color == null ? R.color.app_content_text_second : color));
			// The two-point cell combines interior and exterior-double shots; both made and
			// attempted are averaged separately before joining with a slash.
			element.add(new BlankElement(3, null, BlankUtils.round((double) (statistics.shotsInteriorOk + statistics.shotsExteriorDoubleOk) / statistics.matches, 1) + "/" + BlankUtils.round((double) (statistics.shotsInteriorAll + statistics.shotsExteriorDoubleAll) / statistics.matches, 1),
					color == null ? R.color.app_content_text_second : color));
			element.add(new BlankElement(3, null, BlankUtils.round((double) statistics.shotsExteriorTripleOk / statistics.matches, 1) + "/" + BlankUtils.round((double) statistics.shotsExteriorTripleAll / statistics.matches, 1), color == null ? R.color.app_content_text_second : color));
		}
		element.add(new BlankElement(2, null, BlankUtils.round((double) statistics.getPoints() / statistics.matches, 1), color));
		element.add(new BlankElement(2, null, BlankUtils.round((double) statistics.rebounds / statistics.matches, 1), color));
		element.add(new BlankElement(2, null, BlankUtils.round((double) statistics.passesOk / statistics.matches, 1), color));
		element.add(new BlankElement(2, null, BlankUtils.round((double) statistics.blocks / statistics.matches, 1), color));
		element.add(new BlankElement(2, null, BlankUtils.round((double) statistics.steals / statistics.matches, 1), color));
		// dbPer is not divided by matches; it is only rounded, with no decimal count given.
		element.add(new BlankElement(2, null, BlankUtils.round(statistics.dbPer), color));
		return element;
	}

	/**
	 * Builds a match-table row from the raw counts without dividing, and shows the full name
	 * instead of Player.getShortName.
	 */
	private static BlankElementContainer createElementContainerMatch(HomeActivity activity, Statistics statistics, Integer backgroundColor, Integer color) {
		// Same color as the literal fallback used for the free-throw and two-point cells, so all
		// three shooting cells match.
		int defaultPositionColor = R.color.app_content_text_second;
		BlankElementContainer element = new BlankElementContainer(statistics, backgroundColor, R.dimen.text_very_small);

		element.add(new BlankElement(5, null, statistics.name, color));
		element.add(new BlankElement(2, null, statistics.minutesPlayed, color));
		if (activity.getIsTabletDevice() || activity.getIsOrientationLandscape()) {
			element.add(new BlankElement(3, null, statistics.shotsFreeOk + "/" + statistics.shotsFreeAll, color == null ? R.color.app_content_text_second : color));
			// The left side evaluates left to right, adding the two ints before concatenation, and
			// the right side is parenthesized so it is also summed. For example, 3 + 2 made of 7 +
			// 4 attempted renders as "5/11".
			element.add(new BlankElement(3, null, statistics.shotsInteriorOk + statistics.shotsExteriorDoubleOk + "/" + (statistics.shotsInteriorAll + statistics.shotsExteriorDoubleAll), color == null ? R.color.app_content_text_second : color));
			element.add(new BlankElement(3, null, statistics.shotsExteriorTripleOk + "/" + statistics.shotsExteriorTripleAll, color == null ? defaultPositionColor : color));
		}
		element.add(new BlankElement(2, null, statistics.getPoints(), color));
		element.add(new BlankElement(2, null, statistics.rebounds, color));
		element.add(new BlankElement(2, null, statistics.passesOk, color));
		element.add(new BlankElement(2, null, statistics.blocks, color));
		element.add(new BlankElement(2, null, statistics.steals, color));
		element.add(new BlankElement(2, null, BlankUtils.round(statistics.dbPer), color));
		return element;
	}
}
