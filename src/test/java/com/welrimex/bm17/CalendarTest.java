/*
 * Plays the calendar screen of a new basic game with a user team: drawer item 13 is expected to
 * list the user's matches, and a tapped or stored match opens its box-score dialog. Box-score
 * lines are saved straight through BlankDao with result, and the dialog rows are compared as the
 * joined texts that rows gives.
 */
package com.welrimex.bm17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.model.objects.crud.Match;
import com.welrimex.bm17.model.objects.crud.MatchResult;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class CalendarTest extends GameTestBase {

    @Test
    public void listsTheUserMatchesAndOpensABoxScore() {
        HomeActivity home = newGameWithTeam(false);
        Team user = home.getGame().getUserTeam();
        drawer(home, 13);
        ListView list = screenList(home);
        // The user team is expected to play 58 matches, each with the user at home or away, in
        // non-decreasing matchday order, so matches with equal matchdays may sit side by side.
        assertEquals(58, list.getAdapter().getCount());
        int matchday = 0;
        for (int i = 0; i < 58; i++) {
            Match match = (Match) ((BlankElementContainer) list.getAdapter().getItem(i)).object;
            assertTrue(user.equals(match.getTeamLocal()) || user.equals(match.getTeamVisitor()));
            assertTrue(match.matchday >= matchday);
            matchday = match.matchday;
        }
        Match match = (Match) ((BlankElementContainer) list.getAdapter().getItem(0)).object;
        Player local = result(match, true);
        Player visitor = result(match, false);

        tapRow(list, 0);
        String header = "Name | MIN | PTS | REB | AST | BLK | STL | PER";
        // Each side gives four rows: team name, header, the saved player's line and a Total line.
        // The player's PER of 3 agrees with BlankDaoExtra's dbPer for one row of 3 rebounds and
        // nothing else: (0 + 3 + 0 + 0 + 0 - 0 - 0) / 1 = 3, while the Total rows are expected to
        // show 0 there.
        assertEquals(Arrays.asList(match.getTeamLocal().name, header, local.name + " | 0 | 0 | 3 | 0 | 0 | 0 | 3", "Total | 0 | 0 | 3 | 0 | 0 | 0 | 0",
                match.getTeamVisitor().name, header, visitor.name + " | 0 | 0 | 3 | 0 | 0 | 0 | 3", "Total | 0 | 0 | 3 | 0 | 0 | 0 | 0"),
                rows(dialogList(lastDialog())));
    }

    @Test
    public void aMatchAskedForOpensAtOnce() {
        HomeActivity home = newGameWithTeam(false);
        Match filter = new Match(home);
        filter.setTeamVisitor(home.getGame().getUserTeam());
        // The sixth of the user's away matches; only its home side gets a line.
        Match match = BlankDao.getSome(filter).get(5);
        Player local = result(match, true);
        // A line in the next away match as well, so the six-row count below shows that the dialog
        // holds the asked match only.
        result(BlankDao.getSome(filter).get(6), true);
        BlankPreferences.setInt(home, "PREFERENCE_CALENDAR_MATCH", match.id);
        drawer(home, 13);
        AlertDialog dialog = lastDialog();
        List<String> rows = rows(dialogList(dialog));
        // The stored id makes the calendar open this box score without a tap, and the preference
        // is expected to read 0 afterwards.
        assertEquals(6, rows.size());
        assertEquals(local.name + " | 0 | 0 | 3 | 0 | 0 | 0 | 3", rows.get(2));
        assertEquals(home.getString(R.string.match_versus, match.getTeamLocal().name, match.getTeamVisitor().name),
                ((TextView) dialog.findViewById(R.id.dialogTeamPlayersTextViewTitle)).getText().toString());
        assertEquals(0, BlankPreferences.getInt(home, "PREFERENCE_CALENDAR_MATCH", 0));
    }

    /**
     * Saves a box-score line of 3 rebounds for the first player of the match's home or away side.
     */
    private static Player result(Match match, boolean isLocal) {
        Player player = (isLocal ? match.getTeamLocal() : match.getTeamVisitor()).getPlayers().get(0);
        MatchResult result = new MatchResult(match.context);
        result.init();
        result.setPlayer(player);
        result.setMatch(match);
        result.name = player.name;
        result.isLocal = isLocal;
        result.rebounds = 3;
        BlankDao.saveOrUpdate(result);
        return player;
    }
}
