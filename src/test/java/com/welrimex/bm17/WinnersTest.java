/*
 * Stores two season winner records, with only the second filled in, and opens the screen behind
 * drawer item 12. It expects one row per season, later season first, showing only the cells of the
 * fields that are set.
 */
package com.welrimex.bm17;

import static org.junit.Assert.assertEquals;

import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.bm17.model.objects.crud.Winner;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;

import java.util.Arrays;

public class WinnersTest extends GameTestBase {

    @Test
    public void listsOneRowPerSeasonNewestFirst() {
        HomeActivity home = newGameWithTeam(false);
        // Two separate list entries fill the League and Champion cells, so the team list needs at
        // least five entries.
        Team champion = home.getGame().getAllTeamList().get(3);
        Team playoffs = home.getGame().getAllTeamList().get(4);
        Player mvp = champion.getPlayers().get(0);
        Winner first = new Winner(home);
        first.season = 0;
        BlankDao.saveOrUpdate(first);
        Winner second = new Winner(home);
        second.season = 1;
        second.userPosition = 7;
        second.userResult = "Semis";
        second.leagueWinner = champion;
        second.leagueMvp = mvp;
        second.playoffsWinner = playoffs;
        BlankDao.saveOrUpdate(second);

        drawer(home, 12);
        // Season 1, saved second, comes first. Season 0 has only its season set, so its row shows
        // no other cell.
        assertEquals(Arrays.asList("Season | 1 | Position | 7 | Result | Semis | League | " + champion.getShortName()
                + " | MVP | " + mvp.getShortName() + " | Champion | " + playoffs.getShortName(), "Season | 0"), rows(screenList(home)));
    }
}
