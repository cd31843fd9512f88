/*
 * Checks the screen behind drawer item 7 in a new game that has the user's team. It stores rebound
 * results for two squad players in the user team's home matches, then opens the screen. It then
 * compares the rows with the squad list, the per-player statistics and the total.
 */
package com.welrimex.bm17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.model.objects.crud.Match;
import com.welrimex.bm17.model.objects.crud.MatchResult;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;

import java.util.List;

public class TeamScreenTest extends GameTestBase {

    @Test
    public void showsTheSquadAndASeasonRowPerPlayerWithATotal() {
        HomeActivity home = newGameWithTeam(false);
        Team user = home.getGame().getUserTeam();
        List<Player> squad = user.getPlayers();
        Match filter = new Match(home);
        filter.setTeamLocal(user);
        // Only the user team's home matches are read. The loop below uses indexes 0 to 5, so there
        // must be at least six.
        List<Match> matches = BlankDao.getSome(filter);
        // The first player plays 6 matches with 2 rebounds each, the second 4 with 1
        for (int i = 0; i < 10; i++) {
            Player player = squad.get(i < 6 ? 0 : 1);
            MatchResult result = new MatchResult(home);
            result.init();
            result.setPlayer(player);
            // i % 6 gives the first player matches 0 to 5 and the second player matches 0 to 3, so
            // the two share four matches.
            result.setMatch(matches.get(i % 6));
            result.name = player.name;
            result.isLocal = true;
            result.rebounds = i < 6 ? 2 : 1;
            BlankDao.saveOrUpdate(result);
        }

        drawer(home, 7);
        List<String> rows = rows(screenList(home));
        // The 16 rows are the title, ten squad rows, the statistics title, row 12 (not checked),
        // two player rows and the total.
        assertEquals(16, rows.size());
        assertEquals(user.name + " - " + home.getString(R.string.squad), rows.get(0));
        for (int i = 0; i < 10; i++) {
            assertTrue(rows.get(i + 1), rows.get(i + 1).startsWith("Name | " + squad.get(i).getShortName() + " |"));
        }
        assertEquals(home.getString(R.string.statistics), rows.get(11));
        assertEquals(squad.get(0).getShortName() + " | 6 | 0.0 | 0.0 | 2.0 | 0.0 | 0.0 | 0.0 | 2", rows.get(13));
        assertEquals(squad.get(1).getShortName() + " | 4 | 0.0 | 0.0 | 1.0 | 0.0 | 0.0 | 0.0 | 1", rows.get(14));
        // 10 player games over the team's 10 players: 1 game, 16 rebounds in it
        assertEquals("Total | 1 | 0.0 | 0.0 | 16.0 | 0.0 | 0.0 | 0.0 | 0", rows.get(15));
    }
}
