package com.welrimex.bm17.model.objects.crud;

import android.content.Context;

import com.welrimex.bm17.utils.BlankDaoObject;

/**
 * The coach of a team, or a free coach when he has no team.
 */
public class Coach extends BlankDaoObject {

    public String name;

    public Integer age;

    public Integer salary;

    public Integer loyalty;

    public Integer yearsContract;

    /**
     * -2 to 2
     */
    public Integer techLevel;

    /**
     * -2 to 2
     */
    public Integer techDev;

    public Integer baseShotIntPercent;

    public Integer baseShotTriplePercent;

    public Integer currentShotIntPercent;

    public Integer currentShotTriplePercent;

    private Team team;

    public Coach(Context ctx) {
        super(ctx);
    }

    /**
     * Null for a free coach. An unloaded reference is loaded on the first call.
     */
    public Team getTeam() {
        return getLoaded(team);
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * 6 plus the technical level and development, so 2 to 10 (the scale of player potentials).
     */
    public Integer getPotential() {
        return 6 + techLevel + techDev;
    }

}
