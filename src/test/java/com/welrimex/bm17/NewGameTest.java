/*
 * Starts new games from the launcher without picking a team and checks the stored counts, the
 * first news and the team-selection screen that follow. created holds the checks for both modes,
 * and each test adds that mode's first news body; the career test also checks team types against
 * salary-cap order.
 */
package com.welrimex.bm17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.activities.fragments.FragmentSelectTeam;
import com.welrimex.bm17.model.comparators.TeamComparator;
import com.welrimex.bm17.model.objects.crud.Coach;
import com.welrimex.bm17.model.objects.crud.DraftPlayer;
import com.welrimex.bm17.model.objects.crud.DraftRound;
import com.welrimex.bm17.model.objects.crud.Game;
import com.welrimex.bm17.model.objects.crud.League;
import com.welrimex.bm17.model.objects.crud.News;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * New game from the launcher, in each mode: what ManagerCreate stores and the first screen.
 */
public class NewGameTest extends GameTestBase {

    @Test
    public void basicGameIsCreated() {
        HomeActivity home = created(false);
        assertEquals(home.getString(R.string.news_objetive_body), BlankDao.getAll(new News(home)).get(0).body);
    }

    @Test
    public void careerGameIsCreatedWithTypesBySalaryCap() {
        HomeActivity home = created(true);
        assertEquals(home.getString(R.string.team_expectations_develop), BlankDao.getAll(new News(home)).get(0).body);
        // Highest ten caps type 1, the next ten type 2, the lowest ten type 3
        List<Team> teams = new ArrayList<>(home.getGame().getAllTeamList());
        // With the teams in the comparator's order, i = 15 gives 15 / 10 + 1 = 2, the middle ten.
        Collections.sort(teams, new TeamComparator(1, -1));
        for (int i = 0; i < 30; i++) {
            assertEquals(teams.get(i).name, Integer.valueOf(i / 10 + 1), teams.get(i).type);
        }
    }

    /**
     * A new game of the mode, checked for what holds in both modes.
     */
    private HomeActivity created(boolean career) {
        HomeActivity home = newGame("Test", career);
        Game game = home.getGame();
        assertEquals(Integer.valueOf(0), game.currentSeason);
        // 36 teams are stored while the game's team list holds 30, each with 10 players and a
        // coach whose team points back to it.
        assertEquals(36, BlankDao.getAll(new Team(home)).size());
        assertEquals(30, game.getAllTeamList().size());
        for (Team team : game.getAllTeamList()) {
            assertEquals(team.name, 10, team.getPlayers().size());
            assertEquals(team.name, team.id, team.getCoach().getTeam().id);
        }
        // 315 players = 30 teams × 10 + the 15 without a team; below, 34 coaches = the 30 of the
        // teams + the 4 free ones.
        assertEquals(315, BlankDao.getAll(new Player(home)).size());
        assertEquals(15, game.getAllPlayersWithoutTeam().size());
        assertEquals(34, BlankDao.getAll(new Coach(home)).size());
        List<String> free = new ArrayList<>();
        for (Coach coach : game.getAllCoachesWithoutTeam()) {
            free.add(coach.name);
        }
        assertEquals(4, free.size());
        assertTrue(free.contains("Mr. Worst"));
        // One League row per listed team, and 60 draft rounds, twice the 30 teams.
        assertEquals(30, BlankDao.getAll(new League(home)).size());
        assertEquals(60, BlankDao.getAll(new DraftRound(home)).size());
        // The file's 10 prospects (two a position), 13 generated a position and one more
        assertEquals(10 + 5 * 13 + 1, BlankDao.getAll(new DraftPlayer(home)).size());
        // No team is picked yet, so the first fragment shown is the team selection.
        assertTrue(home.getFragmentManager().getFragments().get(0) instanceof FragmentSelectTeam);
        return home;
    }
}
