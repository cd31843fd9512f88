/*
 * Exercises the player lists of a new basic game: drawer item 1 lists players of one position
 * under a cap and in the chosen order, and drawer item 5 lets the user sign a free player, after
 * which every other team is expected to sign one until none are left. Rows are unwrapped from
 * BlankElementContainer into Player objects, and the signing's AsyncTask work is held on a paused
 * executor so it runs only when the test says.
 */
package com.welrimex.bm17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.model.objects.crud.Game;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.android.util.concurrent.PausedExecutorService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DraftListTest extends GameTestBase {

    @Test
    public void listsUpTo71PlayersOfThePositionInTheChosenOrder() {
        HomeActivity home = newGameWithTeam(false);
        Player filter = new Player(home);
        filter.positionFirst = 1;
        // 63 point guards and 10 copies make 73
        for (Player copy : BlankDao.getSome(filter).subList(0, 10)) {
            copy.id = null;
            BlankDao.saveOrUpdate(copy);
        }
        drawer(home, 1);
        List<Player> players = players(screenList(home));
        // 73 are stored but the list is expected to stop at 71, all of position 1 and by default
        // ordered by average skill, highest first.
        assertEquals(71, players.size());
        List<Integer> averages = new ArrayList<>();
        for (Player player : players) {
            assertEquals(Integer.valueOf(1), player.positionFirst);
            averages.add(player.getAverageSkillAll());
        }
        assertSorted(averages, -1);

        for (int orderType : new int[]{-1, 1}) {
            home.findViewById(R.id.fragmentPlayerFilterButtonOrder).performClick();
            ListView codes = dialogList(lastDialog());
            assertEquals(14, codes.getAdapter().getCount());
            // Row 11 is the twelfth code, hence the stored order-by of 12. The same row is tapped
            // on both passes; the stored order type is expected to be -1 after the first and 1
            // after the second, and the ages to follow it.
            tapRow(codes, 11);
            assertEquals(12, BlankPreferences.getInt(home, "PREFERENCE_PLAYER_ORDER_BY", 1));
            assertEquals(orderType, BlankPreferences.getInt(home, "PREFERENCE_PLAYER_ORDER_TYPE", 0));
            List<Integer> ages = new ArrayList<>();
            for (Player player : players(screenList(home))) {
                ages.add(player.age);
            }
            assertSorted(ages, orderType);
        }
    }

    @Test
    public void signingAFreePlayerLetsEveryOtherTeamSignOneWhileTheyLast() {
        HomeActivity home = newGameWithTeam(false);
        Game game = home.getGame();
        Team user = game.getUserTeam();
        drawer(home, 5);
        assertEquals(home.getString(R.string.position_centers), home.getTitle().toString());
        ListView list = screenList(home);
        List<Player> players = players(list);
        int free = -1, owned = -1;
        // Walking from the last row to the first leaves free and owned at the first row without a
        // team and the first row with one.
        for (int i = players.size() - 1; i >= 0; i--) {
            if (players.get(i).getTeam() == null) {
                free = i;
            } else {
                owned = i;
            }
        }
        tapRow(list, owned);
        // A player who has a team shows no sign button.
        assertEquals(View.GONE, lastDialog().getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());

        PausedExecutorService executor = new PausedExecutorService();
        // AsyncTask work now waits in the executor: the first idle lets the click post its task,
        // runAll runs it, and the second idle handles what it posts back to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        tapRow(list, free);
        Button sign = lastDialog().getButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(home.getString(R.string.button_sign), sign.getText().toString());
        sign.performClick();
        idle();
        executor.runAll();
        idle();

        Player signed = players.get(free);
        BlankDao.loadById(signed);
        assertEquals(user.id, signed.getTeam().id);
        game.resetLists();
        assertEquals(0, game.getAllPlayersWithoutTeam().size());
        // 1 for the user, 14 for the first other teams: none signs two
        int teamsOf11 = 0;
        for (Team team : game.getAllTeamList()) {
            int size = team.getPlayers().size();
            assertTrue(size == 10 || size == 11);
            teamsOf11 += size - 10;
        }
        // The 15 free players of a new game all end on teams: 30 teams of 10 plus these 15 gives
        // the 315 players a new game stores, with no team above 11.
        assertEquals(15, teamsOf11);
        assertEquals(11, user.getPlayers().size());
        // Drawer item 14 is expected to bring back the app name as title.
        drawer(home, 14);
        assertEquals(home.getString(R.string.app_name), home.getTitle().toString());
    }

    private static List<Player> players(ListView list) {
        List<Player> players = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            players.add((Player) ((BlankElementContainer) list.getAdapter().getItem(i)).object);
        }
        return players;
    }

    /**
     * Ascending for orderType 1 and descending for -1; equal values pass in any order.
     */
    private static void assertSorted(List<Integer> values, int orderType) {
        List<Integer> sorted = new ArrayList<>(values);
        Collections.sort(sorted);
        if (orderType == -1) {
            Collections.reverse(sorted);
        }
        assertEquals(sorted, values);
    }
}
