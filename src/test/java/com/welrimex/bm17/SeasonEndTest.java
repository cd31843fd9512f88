/*
 * Checks the season-end steps in ManagerSeasons. finishSeason1 folds match results into per-season
 * Statistics. endingLeague recomputes salary caps and team types, retires players and writes news.
 * finishSeason2 starts the next season. The main test calls the three steps in order on one game,
 * each reading what the earlier ones stored; the other tests call endingLeague alone. The cap
 * helper restates the expected formula so each case's cap follows from its inputs.
 */
package com.welrimex.bm17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.model.core.ManagerSeasons;
import com.welrimex.bm17.model.objects.crud.DraftPlayer;
import com.welrimex.bm17.model.objects.crud.DraftRound;
import com.welrimex.bm17.model.objects.crud.Game;
import com.welrimex.bm17.model.objects.crud.League;
import com.welrimex.bm17.model.objects.crud.Match;
import com.welrimex.bm17.model.objects.crud.MatchResult;
import com.welrimex.bm17.model.objects.crud.News;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.bm17.model.objects.crud.Trade;
import com.welrimex.bm17.model.objects.other.Statistics;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SeasonEndTest extends GameTestBase {

    @Test
    public void seasonEndsInOrder() {
        HomeActivity home = newGameWithTeam(true);
        Game game = home.getGame();
        // Season 2, so the folded statistics rows carry year 2.
        game.currentSeason = 2;
        Team user = game.getUserTeam();
        Team other = game.getAllTeamList().get(1);
        Player veteran = user.getPlayers().get(0);
        Player rookie = star(other.getPlayers().get(0));
        veteran.age = 45;
        BlankDao.saveOrUpdate(veteran);
        List<Match> matches = BlankDao.getAll(new Match(home));
        // The veteran plays two matches with 10 and 4 free throws, and the rookie one with 7. The
        // veteran's row must then show 2 matches and 14 made.
        saveResult(veteran, matches.get(0), 10);
        saveResult(veteran, matches.get(1), 4);
        saveResult(rookie, matches.get(0), 7);

        ManagerSeasons.finishSeason1(game);
        Statistics statistics = statistics(veteran).get(0);
        assertEquals(2, (int) statistics.year);
        assertEquals(user.code, statistics.lastTeam);
        assertEquals(2, (int) statistics.matches);
        assertEquals(14, (int) statistics.shotsFreeOk);
        assertEquals(other.code, statistics(rookie).get(0).lastTeam);
        // All match results are deleted once they are folded.
        assertTrue(BlankDao.getAll(new MatchResult(home)).isEmpty());

        game.resetLists();
        int oldCap = game.getUserTeam().salaryCap;
        // The user finishes position 2 with 16 playoff wins, which is worth +10M in the cap
        // helper, as in the first salaryCapTiersAndPenalties case.
        setLeague(game.getUserTeam(), 2, 16);
        game.resetLists();
        ManagerSeasons.endingLeague(game);
        game.resetLists();
        assertEquals(cap(oldCap, 2, 10), (int) game.getUserTeam().salaryCap);
        // The 45-year-old veteran retires: his row and his statistics are deleted, while the
        // rookie keeps his one row.
        assertNull(reload(veteran));
        assertTrue(statistics(veteran).isEmpty());
        assertEquals(1, statistics(rookie).size());
        List<String> news = news(home);
        assertTrue(news.contains(home.getString(R.string.news_salary_cap_title)));
        assertTrue(news.contains(home.getString(R.string.news_retired_players_user_title)));
        assertTrue(news.contains(home.getString(R.string.team_expectations_happy, user.name)));
        assertFalse(news.contains(home.getString(R.string.team_expectations_unhappy, user.name)));
        // After endingLeague the stored game requires a new team selection.
        assertTrue(BlankDao.getAll(new Game(home)).get(0).mustSelectTeam);

        // Drafted point guards, a trade and free agents beyond the 80 kept
        List<Integer> drafted = new ArrayList<>();
        // Every point-guard prospect is given a team so it counts as drafted; finishSeason2 must
        // remove them all from the class.
        for (DraftPlayer prospect : game.getAllDraftPlayers()) {
            if (prospect.positionFirst == 1) {
                prospect.setTeam(other);
                BlankDao.saveOrUpdate(prospect);
                drafted.add(prospect.id);
            }
        }
        Trade trade = new Trade(game);
        // A stored trade; finishSeason2 must clear all trades.
        trade.matchday = 5;
        BlankDao.saveOrUpdate(trade);
        int freeAgents = game.getAllPlayersWithoutTeam().size();
        List<Player> weak = new ArrayList<>();
        // Eighty weak free agents push the pool past the 80 that are kept.
        for (int i = 0; i < 80; i++) {
            Player player = new Player(home);
            player.name = "Weak";
            player.positionFirst = 1;
            player.age = 20;
            player.skillPhysique = player.skillBlock = player.skillSteal = player.skillRebound = 1;
            player.skillPass = player.skillShotInterior = player.skillShotExterior = player.skillShotFree = 1;
            weak.add(player);
        }
        BlankDao.saveOrUpdateAll(weak);
        // The last match and prospect ids are kept so rows made by finishSeason2 can be told apart
        // by larger ids.
        int lastMatch = matches.get(matches.size() - 1).id;
        int lastProspect = game.getAllDraftPlayers().get(game.getAllDraftPlayers().size() - 1).id;
        game.resetLists();

        ManagerSeasons.finishSeason2(game);
        game.resetLists();
        assertEquals(0, (int) game.currentMatchday);
        assertEquals(3, (int) game.currentSeason);
        // The news now holds only the new-season title and body, so the earlier news was cleared.
        assertEquals(List.of(home.getString(R.string.news_new_season_title), home.getString(R.string.news_new_season_body, 3)),
                news(home));
        assertTrue(BlankDao.getAll(new Trade(home)).isEmpty());
        List<League> leagues = BlankDao.getAll(new League(home));
        assertEquals(30, leagues.size());
        for (League league : leagues) {
            assertEquals(0, (int) league.playoffsPosition);
        }
        // 30 teams with two rounds each give 60 draft rounds. 870 matches are 58 matchdays times
        // 15, all newly created.
        assertEquals(60, BlankDao.getAll(new DraftRound(home)).size());
        matches = BlankDao.getAll(new Match(home));
        assertEquals(870, matches.size());
        assertTrue(matches.get(0).id > lastMatch);
        // No point guard left in the class, so 15 are made for it, and one extra prospect
        int made = 0;
        for (DraftPlayer prospect : game.getAllDraftPlayers()) {
            assertFalse(drafted.contains(prospect.id));
            made += prospect.id > lastProspect ? 1 : 0;
        }
        assertTrue(made >= 16);
        int weakKept = 0;
        for (Player player : game.getAllPlayersWithoutTeam()) {
            weakKept += "Weak".equals(player.name) ? 1 : 0;
        }
        assertEquals(80, game.getAllPlayersWithoutTeam().size());
        // The pool is cut to 80, and the weak players kept number 80 minus the earlier free
        // agents. So all of the earlier free agents stay and weak players fill the rest.
        assertEquals(80 - freeAgents, weakKept);
    }

    /**
     * Cap = (cap + 100M - |position| x 1M +/- playoff extras) / 2, down to 10,000; type by |position|.
     */
    @Test
    public void salaryCapTiersAndPenalties() {
        HomeActivity home = newGameWithTeam(false);
        Game game = home.getGame();
        // position, playoff games won, extras in millions, type
        int[][] cases = {{1, 16, 10, 1}, {3, 12, 6, 1}, {5, 8, 3, 1}, {6, 4, 1, 2}, {10, 3, 0, 2},
                {11, 0, 0, 3}, {-4, 16, 0, 1}, {-12, 0, 0, 3}, {-13, 0, -1, 3}, {-14, 0, -2, 3}, {-15, 0, -7, 3}};
        List<Team> teams = game.getAllTeamList();
        for (int i = 0; i < cases.length; i++) {
            // Each team starts from a different cap, so a mix-up between teams would show.
            teams.get(i).salaryCap = 90012345 + i * 1111111;
            BlankDao.saveOrUpdate(teams.get(i));
            setLeague(teams.get(i), cases[i][0], cases[i][1]);
        }
        game.resetLists();
        ManagerSeasons.endingLeague(game);
        game.resetLists();
        for (int i = 0; i < cases.length; i++) {
            Team team = game.getAllTeamList().get(i);
            String label = "position " + cases[i][0] + ", won " + cases[i][1];
            assertEquals(label, cap(90012345 + i * 1111111, cases[i][0], cases[i][2]), (int) team.salaryCap);
            assertEquals(label, cases[i][3], (int) team.type);
        }
    }

    @Test
    public void retirementScores() {
        // Two old players retire, one on a team and one free. The two young stars survive, one on
        // a team and one free, and both age a year.
        HomeActivity home = newGameWithTeam(false);
        Game game = home.getGame();
        List<Player> squad = game.getAllTeamList().get(1).getPlayers();
        Player old = squad.get(0);
        old.age = 45;
        Player young = star(squad.get(1));
        young.yearsContract = 3;
        Player oldFree = game.getAllPlayersWithoutTeam().get(0);
        oldFree.age = 40;
        Player youngFree = star(game.getAllPlayersWithoutTeam().get(1));
        youngFree.yearsContract = 0;
        youngFree.salary = 500000;
        int salary = young.salary;
        BlankDao.saveOrUpdateAll(List.of(old, young, oldFree, youngFree));
        game.resetLists();

        ManagerSeasons.endingLeague(game);
        assertNull(reload(old));
        assertNull(reload(oldFree));
        young = reload(young);
        assertEquals(23, (int) young.age);
        // A signed player loses one contract year, from 3 to 2, and keeps his salary. A free agent
        // with 0 years ends at salary 0.
        assertEquals(2, (int) young.yearsContract);
        assertEquals(salary, (int) young.salary);
        youngFree = reload(youngFree);
        assertEquals(23, (int) youngFree.age);
        assertEquals(0, (int) youngFree.yearsContract);
        assertEquals(0, (int) youngFree.salary);
    }

    /**
     * Dividing by 20000 and multiplying by 10000 halves the sum and rounds it down to 10,000. For
     * the first case: (90,012,345 + 100M - 1M + 10M) = 199,012,345; / 20000 = 9950; × 10000 =
     * 99,500,000.
     */
    private static int cap(int salaryCap, int position, int extraMillions) {
        return (salaryCap + 100000000 - Math.abs(position) * 1000000 + extraMillions * 1000000) / 20000 * 10000;
    }

    /**
     * Aged 22 with every skill 99, so his retirement score is -1.
     */
    private static Player star(Player player) {
        player.age = 22;
        player.skillPhysique = player.skillBlock = player.skillSteal = player.skillRebound = 99;
        player.skillPass = player.skillShotInterior = player.skillShotExterior = player.skillShotFree = 99;
        BlankDao.saveOrUpdate(player);
        return player;
    }

    /**
     * Sets the playoff fields read by endingLeague: the position, whose sign only changes the
     * extras, and the games won.
     */
    private static void setLeague(Team team, int position, int gamesWon) {
        League league = team.getLeague();
        league.playoffsPosition = position;
        league.playoffsGamesWon = gamesWon;
        BlankDao.saveOrUpdate(league);
    }

    /**
     * Free throws attempted and made are set equal, so finishSeason1's sums can be checked on
     * shotsFreeOk.
     */
    private static void saveResult(Player player, Match match, int freeThrows) {
        MatchResult result = new MatchResult(player.context);
        result.init();
        result.setPlayer(player);
        result.setMatch(match);
        result.shotsFreeAll = result.shotsFreeOk = freeThrows;
        BlankDao.saveOrUpdate(result);
    }

    private static List<Statistics> statistics(Player player) {
        Statistics filter = new Statistics(player.context);
        filter.setPlayer(player);
        return BlankDao.getSome(filter);
    }

    /**
     * Returns null when the row is gone, which loadById leaves visible as a null name.
     */
    private static Player reload(Player player) {
        Player stored = new Player(player.context);
        stored.id = player.id;
        BlankDao.loadById(stored);
        return stored.name == null ? null : stored;
    }

    /**
     * Titles and bodies of the stored news.
     */
    private static List<String> news(HomeActivity home) {
        // Titles and bodies alternate, so an exact list compares both at once.
        List<String> texts = new ArrayList<>();
        for (News news : BlankDao.getAll(new News(home))) {
            texts.add(news.title);
            texts.add(news.body);
        }
        return texts;
    }
}
