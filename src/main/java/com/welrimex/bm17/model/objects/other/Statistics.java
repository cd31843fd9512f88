/*
 * Season statistics built on MatchResult's per-match counters, adding a match count, year, PER
 * value and last team name. init zeroes the counters and addStatistics folds another Statistics
 * into this one, so a total is built by calling init once and then adding each entry in turn.
 */
package com.welrimex.bm17.model.objects.other;

import android.content.Context;

import com.welrimex.bm17.model.objects.crud.MatchResult;

public class Statistics extends MatchResult {

    /**
     * Matches played
     */
    public Integer matches;

    /**
     * Year of these stats
     */
    public Integer year;

    /**
     * PER value
     */
    public Double dbPer;

    /**
     * Last team of the player
     */
    public String lastTeam;


    public Statistics(Context ctx) {
        super(ctx);
    }

    /**
     * Zeroes the counters, matches and dbPer, but leaves year and lastTeam untouched; matches is
     * an Integer, so it must be set, as here, before addStatistics unboxes it with +=, or a
     * NullPointerException follows.
     */
    @Override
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
        matches = 0;
        dbPer = 0.0;
    }

    /**
     * Adds every counting field of stats into this one, e.g. 3 matches plus 2 gives 5; dbPer, year
     * and lastTeam are not combined, so this object keeps its own.
     */
    public void addStatistics(Statistics stats) {
        blocks += stats.blocks;
        foulsMade += stats.foulsMade;
        minutesPlayed += stats.minutesPlayed;
        passesAll += stats.passesAll;
        passesOk += stats.passesOk;
        rebounds += stats.rebounds;
        shotsExteriorDoubleAll += stats.shotsExteriorDoubleAll;
        shotsExteriorDoubleOk += stats.shotsExteriorDoubleOk;
        shotsExteriorTripleAll += stats.shotsExteriorTripleAll;
        shotsExteriorTripleOk += stats.shotsExteriorTripleOk;
        shotsFreeAll += stats.shotsFreeAll;
        shotsFreeOk += stats.shotsFreeOk;
        shotsInteriorAll += stats.shotsInteriorAll;
        shotsInteriorOk += stats.shotsInteriorOk;
        steals += stats.steals;
        matches += stats.matches;
    }
}
