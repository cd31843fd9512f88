package com.welrimex.bm17.model.objects.crud;

import android.content.Context;

import com.welrimex.bm17.utils.BlankDaoObject;

/**
 * One player's box score in one match.
 */
public class MatchResult extends BlankDaoObject {

    private Player player;

    private Match match;

    /**
     * The player's name as shown in the box score
     */
    public String name;

    /**
     * True when the player's team played at home
     */
    public Boolean isLocal;

    public Integer blocks;

    public Integer foulsMade;

    public Integer minutesPlayed;

    public Integer passesAll;

    public Integer passesOk;

    public Integer rebounds;

    public Integer shotsExteriorDoubleAll;

    public Integer shotsExteriorDoubleOk;

    public Integer shotsExteriorTripleAll;

    public Integer shotsExteriorTripleOk;

    public Integer shotsFreeAll;

    public Integer shotsFreeOk;

    public Integer shotsInteriorAll;

    public Integer shotsInteriorOk;

    public Integer steals;

    public MatchResult(Context ctx) {
        super(ctx);
    }

    /**
     * An unloaded reference is loaded on the first call.
     */
    public Player getPlayer() {
        return getLoaded(player);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * Same loading as getPlayer.
     */
    public Match getMatch() {
        return getLoaded(match);
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    /**
     * Sets every counter to 0, so they can be added to.
     */
    public void init() {
        blocks = 0;
        foulsMade = 0;
        minutesPlayed = 0;
        passesAll = 0;
        passesOk = 0;
        rebounds = 0;
        shotsExteriorDoubleAll = 0;
        shotsExteriorDoubleOk = 0;
        shotsExteriorTripleAll = 0;
        shotsExteriorTripleOk = 0;
        shotsFreeAll = 0;
        shotsFreeOk = 0;
        shotsInteriorAll = 0;
        shotsInteriorOk = 0;
        steals = 0;
    }

    /**
     * Free throws made count 1, interior and exterior two-point shots made 2, triples made 3.
     */
    public int getPoints() {
        return shotsFreeOk + 2 * (shotsInteriorOk + shotsExteriorDoubleOk) + 3 * shotsExteriorTripleOk;
    }

}
