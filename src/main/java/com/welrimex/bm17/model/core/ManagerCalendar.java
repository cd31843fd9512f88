package com.welrimex.bm17.model.core;

import com.welrimex.bm17.model.objects.crud.Game;
import com.welrimex.bm17.model.objects.crud.Match;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.List;

public class ManagerCalendar {

    /**
     * Replaces the stored calendar with a double round robin of the league teams (circle method):
     * in the first half every pair meets once, and the second half repeats it with home and away
     * swapped. Matchdays are numbered from 1.
     */
    public static void save(Game game) {
        BlankDao.delete(new Match(game.context));

        List<Team> teams = new ArrayList<Team>(game.getAllTeamList());
        List<Match> matches = new ArrayList<Match>();
        int numTeams = teams.size();

        for (int round = 0; round < numTeams - 1; round++) {
            for (int i = 0; i < numTeams / 2; i++) {
                Team local = teams.get(i);
                Team visitor = teams.get(numTeams - 1 - i);
                matches.add(createMatch(game, round + 1, local, visitor));
                matches.add(createMatch(game, round + numTeams, visitor, local));
            }
            // The first team stays, the others turn one place
            teams.add(1, teams.remove(numTeams - 1));
        }

        // Persist data
        BlankDao.saveOrUpdateAll(matches);
    }

    private static Match createMatch(Game game, int matchday, Team local, Team visitor) {
        Match match = new Match(game.context);
        match.matchday = matchday;
        match.setTeamLocal(local);
        match.setTeamVisitor(visitor);
        return match;
    }
}
