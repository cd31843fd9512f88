package com.welrimex.bm17.model.objects.crud;

import android.content.Context;

import com.welrimex.bm17.utils.BlankDaoObject;

/**
 * A match of the season's calendar.
 */
public class Match extends BlankDaoObject {

    public Integer matchday;

    private Team teamLocal;

    private Team teamVisitor;

    public Match(Context ctx) {
        super(ctx);
    }

    /**
     * An unloaded reference is loaded on the first call.
     */
    public Team getTeamLocal() {
        return getLoaded(teamLocal);
    }

    public void setTeamLocal(Team teamLocal) {
        this.teamLocal = teamLocal;
    }

    /**
     * Same loading as getTeamLocal.
     */
    public Team getTeamVisitor() {
        return getLoaded(teamVisitor);
    }

    public void setTeamVisitor(Team teamVisitor) {
        this.teamVisitor = teamVisitor;
    }

}
