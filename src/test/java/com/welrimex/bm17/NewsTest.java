/*
 * Checks the news screen, drawer item 14, of a new basic game with a user team. News rows are
 * saved straight through BlankDao; since the list is expected newest first, tap reaches a
 * just-saved news at row 0 and returns the fragment then shown, and the tests read the dialog
 * title or the stored drawer item to see what the news opened.
 */
package com.welrimex.bm17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.activities.fragments.FragmentCalendar;
import com.welrimex.bm17.activities.fragments.FragmentOffers;
import com.welrimex.bm17.activities.fragments.FragmentTeam;
import com.welrimex.bm17.activities.fragments.FragmentWinners;
import com.welrimex.bm17.model.objects.crud.Match;
import com.welrimex.bm17.model.objects.crud.News;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;

import java.util.List;

/**
 * The news list: its order and what a tap on each type of news opens.
 */
public class NewsTest extends GameTestBase {

    @Test
    public void newestFirst() {
        HomeActivity home = newGameWithTeam(false);
        save(home, 4, "Older", null);
        save(home, 4, "Newer", null);
        drawer(home, 14);
        ListView list = screenList(home);
        List<String> rows = rows(list);
        // Every stored news is listed, the game's own included, each row starting with its title
        // and each row's id above the next, so the order is by id descending.
        assertEquals(BlankDao.getAll(new News(home)).size(), rows.size());
        assertTrue(rows.get(0).startsWith("Newer"));
        assertTrue(rows.get(1).startsWith("Older"));
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(((News) list.getAdapter().getItem(i - 1)).id > ((News) list.getAdapter().getItem(i)).id);
        }
    }

    @Test
    public void tapOpensWhatTheNewsIsAbout() {
        HomeActivity home = newGameWithTeam(false);
        Team user = home.getGame().getUserTeam();
        List<Player> players = user.getPlayers();
        // Types 2, 3, 9 and 10 carry a player id and are expected to open a dialog titled with
        // that player's name.
        int[] playerTypes = {2, 3, 9, 10};
        for (int i = 0; i < playerTypes.length; i++) {
            tap(home, playerTypes[i], players.get(i).id);
            assertEquals("type " + playerTypes[i], players.get(i).name, dialogTitle());
        }
        for (int type : new int[] {5, 12}) {
            assertTrue("type " + type, tap(home, type, null) instanceof FragmentOffers);
            // The same drawer item is expected for both types; the winners types below expect 12.
            assertEquals(10, BlankPreferences.getInt(home, "BLANK_DRAWER_SELECTED_ITEM", 0));
        }

        List<Team> teams = home.getGame().getAllTeamList();
        // Any team but the user's, so the team screen opened is another team's squad.
        Team other = teams.get(0).equals(user) ? teams.get(1) : teams.get(0);
        assertTrue(tap(home, 13, other.id) instanceof FragmentTeam);
        assertEquals(other.name + " - " + home.getString(R.string.squad), screenList(home).getAdapter().getItem(0));

        // The calendar opens the stored match's box score
        Match match = BlankDao.getAll(new Match(home)).get(20);
        assertTrue(tap(home, 8, match.id) instanceof FragmentCalendar);
        assertEquals(home.getString(R.string.match_versus, match.getTeamLocal().name, match.getTeamVisitor().name), dialogTitle());

        for (int type : new int[] {11, 14}) {
            assertTrue("type " + type, tap(home, type, null) instanceof FragmentWinners);
            assertEquals(12, BlankPreferences.getInt(home, "BLANK_DRAWER_SELECTED_ITEM", 0));
        }
    }

    private static void save(HomeActivity home, int type, String title, Integer objectId) {
        News news = new News(home);
        news.title = title;
        news.body = "Body";
        news.type = type;
        news.matchday = 1;
        // objectId may stay null for types that point at no object; every saved news gets matchday
        // 1.
        news.objectId = objectId;
        BlankDao.saveOrUpdate(news);
    }

    /**
     * Saves a news of the type, goes back to the news and taps it (the newest, so the first row);
     * returns the fragment then shown.
     */
    private static Fragment tap(HomeActivity home, int type, Integer objectId) {
        save(home, type, "News " + type, objectId);
        drawer(home, 14);
        tapRow(screenList(home), 0);
        // The first fragment of the manager is taken as the screen now shown.
        return home.getFragmentManager().getFragments().get(0);
    }

    private static String dialogTitle() {
        return ((TextView) lastDialog().findViewById(R.id.dialogTeamPlayersTextViewTitle)).getText().toString();
    }
}
