/*
 * Tests the team-selection screen and what accepting a team stores. In normal mode it lists all 30
 * teams grouped by division; in career mode it shows five teams picked by the game's prestige.
 * Accepting sets the user team, the schedule, the prestige values and an objective news item.
 * reopen stores the game with mustSelectTeam set and starts a new HomeActivity, so each case reads
 * the selection list from stored state.
 */
package com.welrimex.bm17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.activities.fragments.FragmentNews;
import com.welrimex.bm17.model.objects.crud.Coach;
import com.welrimex.bm17.model.objects.crud.Game;
import com.welrimex.bm17.model.objects.crud.Match;
import com.welrimex.bm17.model.objects.crud.News;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Team selection: the lists of each mode, the team dialog and its accept, and the prestige rules.
 */
public class SelectTeamTest extends GameTestBase {

    @Test
    public void basicSelection() {
        HomeActivity home = newGame("Test", false);
        ListView list = screenList(home);
        List<Object> items = items(list);
        String[] divisions = {home.getString(R.string.division_e1), home.getString(R.string.division_e2), home.getString(R.string.division_e3),
                home.getString(R.string.division_w1), home.getString(R.string.division_w2), home.getString(R.string.division_w3)};
        // 36 rows are 6 division headers plus 30 teams. Row d × 6 is a header, and the five rows
        // after it belong to division d + 1. The first three divisions are East.
        assertEquals(36, items.size());
        for (int d = 0; d < 6; d++) {
            String conference = home.getString(d < 3 ? R.string.conference_east : R.string.conference_west);
            assertEquals(conference + " - " + divisions[d], items.get(d * 6));
            for (int i = 1; i <= 5; i++) {
                assertEquals(Integer.valueOf(d + 1), ((Team) items.get(d * 6 + i)).division);
            }
        }

        // The dialog: the team's coach, then its squad
        Team team = (Team) items.get(1);
        tapRow(list, 1);
        List<Object> dialog = items(dialogList(lastDialog()));
        // 13 rows: the coach header, the coach, the squad header and 10 players of the tapped
        // team.
        assertEquals(13, dialog.size());
        assertEquals(home.getString(R.string.coach), dialog.get(0));
        assertEquals(team.id, ((Coach) dialog.get(1)).getTeam().id);
        assertEquals(home.getString(R.string.squad), dialog.get(2));
        for (Object player : dialog.subList(3, 13)) {
            assertEquals(team.id, ((Player) player).getTeam().id);
        }

        accept();
        Team stored = new Team(home);
        stored.id = team.id;
        BlankDao.loadById(stored);
        assertTrue(stored.isUserTeam);
        assertFalse(stored.autoLineup);
        // With prestige 0 the objective news reads "develop", matching the first
        // prestigeRulesOnAccept case.
        assertEquals(home.getString(R.string.team_expectations_develop), newestNews(home).body);
        List<Match> matches = BlankDao.getAll(new Match(home));
        // 58 matchdays with 15 matches each.
        assertEquals(58 * 15, matches.size());
        for (int day = 1; day <= 58; day++) {
            Match filter = new Match(home);
            filter.matchday = day;
            assertEquals(15, BlankDao.getSome(filter).size());
        }
        // After the accept, drawer item 14 is selected and the next HomeActivity opens on the news
        // fragment.
        assertEquals(14, BlankPreferences.getInt(home, "BLANK_DRAWER_SELECTED_ITEM", 0));
        HomeActivity next = openHome(shadowOf(home).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), next.getIntent().getComponent().getClassName());
        assertTrue(next.getFragmentManager().getFragments().get(0) instanceof FragmentNews);
    }

    @Test
    public void careerSelection() {
        HomeActivity home = newGame("Test", true);
        List<Integer> caps = sortedCaps(home);
        ListView list = screenList(home);
        assertEquals(home.getString(R.string.select_your_new_team), list.getAdapter().getItem(0));
        // One header plus five teams; prestige 0 shows the five lowest caps.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals(caps.subList(0, 5), caps(list));

        // Prestige 1 shows the second five of type 3, after the user's team
        Team team = (Team) items(list).get(3);
        tapRow(list, 3);
        accept();
        // reopen with null keeps the stored prestige, which the accept raised to 1. The user's
        // team comes first, followed by caps 5 to 9.
        list = screenList(reopen(home, null));
        List<Integer> expected = new ArrayList<>(caps.subList(5, 10));
        expected.add(0, team.salaryCap);
        assertEquals(expected, caps(list));
    }

    @Test
    public void careerPrestigeGivesTeamTypeAndFive() {
        HomeActivity home = newGame("Test", true);
        List<Integer> caps = sortedCaps(home);
        // prestige, first of its five in ascending cap order (type 3 the lowest ten, type 1 the highest)
        int[][] cases = {{2, 10}, {3, 15}, {4, 20}, {5, 25}};
        for (int[] c : cases) {
            // Prestige p starts at sorted cap index 5 × p. Prestige 0 starts at 0 and prestige 1
            // at 5, as checked in careerSelection.
            assertEquals("prestige " + c[0], caps.subList(c[1], c[1] + 5), caps(screenList(reopen(home, c[0]))));
        }
    }

    @Test
    public void prestigeRulesOnAccept() {
        HomeActivity home = newGame("Test", false);
        // prestige before, row picked (1 and 2: the first two teams), prestige and team prestige after, news
        int[][] cases = {
                {0, 1, 1, 2, R.string.team_expectations_develop},
                {0, 1, 1, 1, R.string.team_expectations_develop},
                {1, 1, 1, 0, R.string.team_expectations_playoffs},
                {2, 2, 1, 0, R.string.team_expectations_semi_finals},
                {3, 2, 1, -2, R.string.team_expectations_conference_final},
                {4, 1, 1, -2, R.string.team_expectations_world_final},
                {5, 1, 1, -4, R.string.team_expectations_champion}};
        for (int[] c : cases) {
            HomeActivity screen = reopen(home, c[0]);
            tapRow(screenList(screen), c[1]);
            accept();
            Game game = BlankDao.getAll(new Game(home)).get(0);
            String name = "prestige " + c[0] + " row " + c[1];
            assertEquals(name, Integer.valueOf(c[2]), game.gmPrestige);
            assertEquals(name, Integer.valueOf(c[3]), game.gmTeamPrestige);
            assertEquals(name, home.getString(c[4]), newestNews(home).body);
            assertEquals(name, home.getString(R.string.news_objetive_title), newestNews(home).title);
        }
    }

    private static void accept() {
        lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the queued accept work finish before the test reads the database or the next
        // activity.
        idle();
    }

    /**
     * A new home screen on the team selection, with the stored game's prestige set first when given.
     */
    private HomeActivity reopen(HomeActivity home, Integer prestige) {
        // Only the first stored game is changed.
        Game game = BlankDao.getAll(new Game(home)).get(0);
        if (prestige != null) {
            game.gmPrestige = prestige;
        }
        game.mustSelectTeam = true;
        BlankDao.saveOrUpdate(game);
        return openHome(new Intent(home, HomeActivity.class));
    }

    private static News newestNews(HomeActivity home) {
        News filter = new News(home);
        // Descending order, so the first row returned is taken as the newest news.
        filter.setOrderTypeDesc();
        return BlankDao.getAll(filter).get(0);
    }

    /**
     * Each row's item: a section title, or the object of its row.
     */
    private static List<Object> items(ListView list) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Section titles come back as they are; team, coach and player rows are unwrapped from
            // their containers.
            items.add(item instanceof BlankElementContainer ? ((BlankElementContainer) item).object : item);
        }
        return items;
    }

    /**
     * Team caps in row order; section and header rows are skipped.
     */
    private static List<Integer> caps(ListView list) {
        List<Integer> caps = new ArrayList<>();
        for (Object item : items(list)) {
            if (item instanceof Team) {
                caps.add(((Team) item).salaryCap);
            }
        }
        return caps;
    }

    /**
     * All 30 caps in ascending order; the career lists are compared with slices of this list.
     */
    private static List<Integer> sortedCaps(HomeActivity home) {
        List<Integer> caps = new ArrayList<>();
        for (Team team : home.getGame().getAllTeamList()) {
            caps.add(team.salaryCap);
        }
        Collections.sort(caps);
        return caps;
    }
}
