package com.welrimex.bm17.model.objects.crud;

import android.content.Context;

import com.welrimex.bm17.utils.BlankDaoObject;

/**
 * A draft pick. The owner holds it (and may trade it); the user is the team that picks with it
 * this season.
 */
public class DraftRound extends BlankDaoObject {

    /**
     * 1 or 2
     */
    public Integer round;

    /**
     * The pick's place in its round, 1 to 30; 100 before the order is set and once used
     */
    public Integer position;

    public Integer marketValue;

    private Team teamOwner;

    private Team teamUser;

    public DraftRound(Context ctx) {
        super(ctx);
    }

    /**
     * An unloaded reference is loaded on the first call.
     */
    public Team getTeamOwner() {
        return getLoaded(teamOwner);
    }

    public void setTeamOwner(Team teamOwner) {
        this.teamOwner = teamOwner;
    }

    /**
     * Same loading as getTeamOwner.
     */
    public Team getTeamUser() {
        return getLoaded(teamUser);
    }

    public void setTeamUser(Team teamUser) {
        this.teamUser = teamUser;
    }

    public void setMarketValue(Integer marketValue) {
        this.marketValue = marketValue;
    }

    /**
     * The stored value, doubled for a type-3 (rebuilding) team.
     */
    public Integer getMarketValue(Integer teamType) {
        if (Integer.valueOf(3).equals(teamType)) {
            return marketValue * 2;
        }
        return marketValue;
    }

}
