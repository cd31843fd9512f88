/*
 * Exercises the rookie draft: ordering round-1 picks by standings and trades, auto-picking up to
 * the user's turn, finishing both rounds, salaries per pick, and legend prospects tied to
 * achievements. The tests change stored League and DraftRound rows, call ManagerDraft and
 * ManagerCreate directly, then check the results through BlankDao reads. game.resetLists() is
 * called after stored changes, before the managers read the teams again.
 */
package com.welrimex.bm17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.activities.fragments.FragmentAchievements;
import com.welrimex.bm17.model.core.ManagerCreate;
import com.welrimex.bm17.model.core.ManagerDraft;
import com.welrimex.bm17.model.objects.crud.DraftPlayer;
import com.welrimex.bm17.model.objects.crud.DraftRound;
import com.welrimex.bm17.model.objects.crud.Game;
import com.welrimex.bm17.model.objects.crud.League;
import com.welrimex.bm17.model.objects.crud.News;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RookieDraftTest extends GameTestBase {

    @Test
    public void draftStopsAtTheUserThenFinishes() {
        HomeActivity home = newGameWithTeam(false);
        Game game = home.getGame();
        List<Team> teams = game.getAllTeamList();
        Team user = game.getUserTeam();
        // The user tops the standings (picks 28-30). Teams 2 and 3 end last (picks 1 and 2),
        // and team 3 uses team 2's pick.
        Team owner = teams.get(1);
        Team buyer = teams.get(2);
        // The user's 60 wins put him last in the order. The owner and the buyer both have 0 wins
        // and differ only in points allowed.
        setLeague(user, 60, 0);
        setLeague(owner, 0, 50);
        setLeague(buyer, 0, 40);
        // The owner keeps the round-1 pick but the buyer becomes its user, so the buyer should
        // make both of the first two picks.
        DraftRound traded = round1Of(owner);
        traded.setTeamUser(buyer);
        BlankDao.saveOrUpdate(traded);
        List<Player> players = BlankDao.getAll(new Player(home));
        // The id of the last existing player; the drafted players are stored after it.
        int lastPlayer = players.get(players.size() - 1).id;
        // Prospect names by id, used later to tie each drafted player to a prospect that was
        // removed.
        Map<Integer, String> prospects = new HashMap<>();
        for (DraftPlayer prospect : BlankDao.getAll(new DraftPlayer(home))) {
            prospects.put(prospect.id, prospect.name);
        }
        // The squad size is kept to show that the user gains nobody once the draft stops at his
        // turn.
        int squad = user.getPlayers().size();
        game.resetLists();

        // manageRound1 plays every pick before the user's. getDraftRounds then lists the user's
        // pick first, the picks after it, and then the used ones.
        ManagerDraft.manageRound1(game);
        List<DraftRound> round1 = ManagerDraft.getDraftRounds(game, 1);
        DraftRound userPick = round1.get(0);
        int position = userPick.position;
        assertEquals(user.id, userPick.getTeamUser().id);
        assertTrue(position >= 28);
        Set<Integer> pickers = new HashSet<>();
        for (int i = 0; i < 30; i++) {
            DraftRound pick = round1.get(i);
            // Example with position 29: i = 0 expects 29, i = 1 expects 30, and i = 2..29 expect
            // 100. That marks 28, or position - 1, picks as used.
            assertEquals(i <= 30 - position ? position + i : 100, (int) pick.position);
            if (pick.position == 100) {
                // A used pick has its user set back to its owner, which is why the traded pick
                // later reads the owner as user.
                assertEquals(pick.getTeamOwner().id, pick.getTeamUser().id);
                pickers.add(pick.getTeamOwner().id);
            }
        }
        traded = round1Of(owner);
        assertEquals(100, (int) traded.position);
        assertEquals(owner.id, traded.getTeamUser().id);
        Set<Integer> round2 = new HashSet<>();
        // Round 2 is ordered too: its 30 positions are the distinct values 1..30.
        for (DraftRound pick : ManagerDraft.getDraftRounds(game, 2)) {
            round2.add(pick.position);
        }
        assertEquals(30, round2.size());
        assertTrue(round2.stream().allMatch(value -> value >= 1 && value <= 30));
        // One new player per used pick, made from a prospect that is gone, on the team that picked
        players = BlankDao.getAll(new Player(home));
        // The drafted players are the last position - 1 rows, and the row just before them is the
        // last old player.
        List<Player> drafted = players.subList(players.size() - position + 1, players.size());
        assertEquals(lastPlayer, (int) players.get(players.size() - position).id);
        int buyerSalaries = 0;
        for (Player player : drafted) {
            assertTrue(prospects.containsValue(player.name));
            assertEquals(4, (int) player.yearsContract);
            assertTrue(pickers.contains(player.getTeam().id));
            // The pick owned by `owner` was used by the buyer, so no drafted player lands on the
            // owner's team.
            assertFalse(owner.id.equals(player.getTeam().id));
            buyerSalaries += buyer.id.equals(player.getTeam().id) ? player.salary : 0;
        }
        // 9,000,000 is the pick-1 salary checked in draftSalaries. The buyer's two players are on
        // the first two salaries.
        assertEquals(9000000 + 8500000, buyerSalaries);
        Set<Integer> left = new HashSet<>(prospects.keySet());
        for (DraftPlayer prospect : BlankDao.getAll(new DraftPlayer(home))) {
            left.remove(prospect.id);
        }
        // Exactly one prospect is removed per used pick.
        assertEquals(position - 1, left.size());

        // After this call every round-1 pick reads 100, and the user's squad size is unchanged.
        ManagerDraft.playDraft(game, 1, false);
        for (DraftRound pick : ManagerDraft.getDraftRounds(game, 1)) {
            assertEquals(100, (int) pick.position);
        }
        assertEquals(squad, user.getPlayers().size());
        ManagerDraft.manageRound2(game);
        Map<Integer, Integer> years = new HashMap<>();
        // Each prospect's yearsLeague is recorded before finishDraft so the change can be checked.
        for (DraftPlayer prospect : BlankDao.getAll(new DraftPlayer(home))) {
            years.put(prospect.id, prospect.yearsLeague);
        }
        game.resetLists();
        // finishDraft marks the rest of round 2 as used, deletes prospects with yearsLeague 0,
        // takes one year from the others, and stores a free-agency news item.
        ManagerDraft.finishDraft(game);
        for (DraftRound pick : ManagerDraft.getDraftRounds(game, 2)) {
            assertEquals(100, (int) pick.position);
        }
        int older = 0;
        for (int value : years.values()) {
            older += value > 0 ? 1 : 0;
        }
        List<DraftPlayer> remaining = BlankDao.getAll(new DraftPlayer(home));
        assertEquals(older, remaining.size());
        for (DraftPlayer prospect : remaining) {
            assertEquals(years.get(prospect.id) - 1, (int) prospect.yearsLeague);
        }
        List<String> titles = new ArrayList<>();
        for (News news : BlankDao.getAll(new News(home))) {
            titles.add(news.title);
        }
        assertTrue(titles.contains(home.getString(R.string.news_free_agency_title)));
    }

    @Test
    public void legendProspectsFollowTheAchievements() {
        Game game = newGame("Test", false).getGame();
        // Out of 20 fresh prospects, fewer than 20 are legends (potential 11) before any
        // achievement. Once the achievement preference is set for every team code, all 20 are.
        assertTrue(legends(game) < 20);
        for (Team team : game.getAllTeamList()) {
            BlankPreferences.setInt(game.context, FragmentAchievements.ACHIEVEMENT + team.code, 1);
        }
        assertEquals(20, legends(game));
    }

    private static int legends(Game game) {
        int count = 0;
        for (int i = 0; i < 20; i++) {
            // A fresh prospect is created each time, with null as the second argument, and counted
            // when its potential is 11.
            count += ManagerCreate.createDraftPlayer(game, null).potential == 11 ? 1 : 0;
        }
        return count;
    }

    /**
     * Sets the regular-season fields that decide the draft order: games won, and points allowed.
     */
    private static void setLeague(Team team, int gamesWon, int pointsAllowed) {
        League league = team.getLeague();
        league.gamesWon = gamesWon;
        league.pointsAllowed = pointsAllowed;
        BlankDao.saveOrUpdate(league);
    }

    /**
     * Returns the team's first round-1 pick, or null if it has none.
     */
    private static DraftRound round1Of(Team team) {
        for (DraftRound pick : team.getDraftRounds()) {
            if (pick.round == 1) {
                return pick;
            }
        }
        return null;
    }

    @Test
    public void draftSalaries() {
        HomeActivity home = newGame("Test", false);
        Team team = home.getGame().getAllTeamList().get(0);
        // Round 1 runs from 9,000,000 at pick 1 down to 700,000 at pick 30, with 4 years. Round 2
        // runs from 650,000 down to 215,000.
        assertPick(team, 1, 1, 9000000, 4);
        assertPick(team, 1, 30, 700000, 4);
        assertPick(team, 2, 1, 650000, 2);
        assertPick(team, 2, 30, 215000, 2);
    }

    /**
     * A round-2 contract is 2 or 3 years.
     */
    private static void assertPick(Team team, int round, int position, int salary, int years) {
        // Always takes the first stored prospect. selectDraftPlayer removes that prospect, so each
        // call drafts a different one.
        DraftPlayer prospect = BlankDao.getAll(new DraftPlayer(team.context)).get(0);
        DraftRound pick = new DraftRound(team.context);
        pick.round = round;
        pick.position = position;
        ManagerDraft.selectDraftPlayer(team, prospect, pick);
        Player filter = new Player(team.context);
        filter.name = prospect.name;
        filter.setTeam(team);
        // The new player is found by the prospect's name on this team.
        Player player = BlankDao.getSome(filter).get(0);
        assertEquals(salary, (int) player.salary);
        assertTrue(player.yearsContract == years || (round == 2 && player.yearsContract == 3));
        DraftPlayer stored = new DraftPlayer(team.context);
        stored.id = prospect.id;
        BlankDao.loadById(stored);
        assertNull(stored.name);
    }
}
