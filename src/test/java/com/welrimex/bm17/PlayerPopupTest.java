/*
 * Drives the player popup dialog: opening a player from the drawer-7 squad list, the neutral
 * button, and the career-history rows. For a user-team player the neutral button swaps his two
 * positions and stores a recomputed average. For another team's player it opens that team's squad.
 * Each test changes stored rows first, then checks the dialog, the screen or the reloaded player.
 */
package com.welrimex.bm17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ListView;

import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.activities.fragments.fragmentsUtils.PlayerPopupDescription;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.bm17.model.objects.other.Statistics;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;

import java.util.List;

public class PlayerPopupTest extends GameTestBase {

    @Test
    public void swapExchangesPositionsAndKeepsTheStoredAverage() {
        HomeActivity home = newGameWithTeam(false);
        Player player = home.getGame().getUserTeam().getPlayers().get(0);
        // A passer and shooter: strong as point guard (36), weak as centre (15)
        player.positionFirst = 1;
        player.positionSecond = 5;
        // Skill indexes 5 and 7 get 99 and the other six get 1. Against positions 1 and 5, this
        // gives the 36 and 15 averages noted above.
        for (int i = 1; i <= 8; i++) {
            player.updateSkill(i, i == 5 || i == 7 ? 99 : 1);
        }
        // The stored average starts as the position-1 value, so the expected 15 after the swap can
        // only come from a recomputation.
        player.skillAverage = player.getAverageSkillAll();
        BlankDao.saveOrUpdate(player);

        openFirstPlayer(home);
        Button swap = lastDialog().getButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(home.getString(R.string.button_swap), swap.getText().toString());
        swap.performClick();
        idle();

        BlankDao.loadById(player);
        // After the swap the positions are exchanged, and the stored average equals the centre
        // average of 15 that getAverageSkillAll now returns.
        assertEquals(Integer.valueOf(5), player.positionFirst);
        assertEquals(Integer.valueOf(1), player.positionSecond);
        assertEquals(Integer.valueOf(15), player.skillAverage);
        assertEquals(player.getAverageSkillAll(), player.skillAverage);
    }

    @Test
    public void anotherTeamsPlayerOpensHisTeam() {
        HomeActivity home = newGameWithTeam(false);
        Team other = home.getGame().getAllTeamList().get(1);
        Player player = other.getPlayers().get(0);
        // positionFirst % 5 + 1 maps 1..5 to 2, 3, 4, 5, 1, so for those values the second
        // position always differs from the first.
        player.positionSecond = player.positionFirst % 5 + 1;
        PlayerPopupDescription.show(player);
        Button team = lastDialog().getButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(home.getString(R.string.button_team), team.getText().toString());
        team.performClick();
        idle();

        // The team button switches the drawer selection to item 7 and lists the other team's
        // squad, with the team name in its header row.
        assertEquals(7, BlankPreferences.getInt(home, "BLANK_DRAWER_SELECTED_ITEM", 0));
        assertEquals(other.name + " - " + home.getString(R.string.squad), rows(screenList(home)).get(0));
    }

    @Test
    public void historyTotalCountsEveryGame() {
        HomeActivity home = newGameWithTeam(false);
        Player player = home.getGame().getUserTeam().getPlayers().get(0);
        // Two seasons of 40 and 42 games, stored as years 0 and 2, with two rebounds and one made
        // free throw per game.
        for (int matches : new int[]{40, 42}) {
            Statistics season = new Statistics(home);
            season.init();
            season.setPlayer(player);
            season.year = matches - 40;
            season.lastTeam = "T";
            season.matches = matches;
            season.rebounds = matches * 2;
            season.shotsFreeOk = matches;
            BlankDao.saveOrUpdate(season);
        }
        openFirstPlayer(home);
        List<String> rows = rows(dialogList(lastDialog()));
        // Last row, the total: its label, games, then minutes, points, rebounds... per game over 82
        String total = rows.get(rows.size() - 1);
        assertTrue(total, total.startsWith(home.getString(R.string.total) + " | "));
        // Over 40 + 42 = 82 games, rebounds give 164 / 82 = 2.0 and points, from free throws
        // alone, give 82 / 82 = 1.0.
        assertTrue(total, total.endsWith("| 82 | 0.0 | 1.0 | 2.0 | 0.0 | 0.0 | 0.0 | 0"));
    }

    /**
     * Opens the squad list from drawer item 7 and taps its first row that holds a Player.
     */
    private void openFirstPlayer(HomeActivity home) {
        drawer(home, 7);
        ListView list = screenList(home);
        tapRow(list, rowOf(list, Player.class));
    }
}
