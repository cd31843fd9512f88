package com.welrimex.bm17.model.objects.crud;

import android.content.Context;

import com.welrimex.bm17.utils.BlankDaoObject;

/**
 * A team's season in the league: regular-season record and playoff run. Playoff series are best
 * of seven, so every four playoff wins mean one more round reached.
 */
public class League extends BlankDaoObject {

    private Team team;

    public Integer pointsScored;

    public Integer pointsAllowed;

    public Integer gamesWon;

    public Integer gamesLost;

    /**
     * Final place; positive for a playoff team, negative otherwise
     */
    public Integer playoffsPosition;

    public Integer playoffsGamesWon;

    public Boolean isEliminated;

    public League(Context ctx) {
        super(ctx);
    }

    /**
     * An unloaded reference is loaded on the first call.
     */
    public Team getTeam() {
        return getLoaded(team);
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public boolean getIsInSeriesSemis() {
        return playoffsGamesWon >= 4;
    }

    public boolean getIsInSeriesConferenceFinal() {
        return playoffsGamesWon >= 8;
    }

    public boolean getIsInSeriesWorldFinal() {
        return playoffsGamesWon >= 12;
    }

    public boolean getIsChampion() {
        return playoffsGamesWon >= 16;
    }

}
