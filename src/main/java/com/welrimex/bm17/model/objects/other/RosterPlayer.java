package com.welrimex.bm17.model.objects.other;

import android.content.Context;

/**
 * One row of the roster file. It is not stored: ManagerCreate fills its fields by name from the
 * file's header and turns it into a Player. team is a team code, "0" for a free agent or "-N"
 * for a draft prospect.
 */
public class RosterPlayer {

    public String name;

    public String team;

    public Integer salary;

    public Integer positionFirst;

    public Integer positionSecond;

    public Integer potential;

    public Integer age;

    public Integer yearsContract;

    public Integer yearsLeague;

    public Integer skillPhysique;

    public Integer skillBlock;

    public Integer skillSteal;

    public Integer skillRebound;

    public Integer skillPass;

    public Integer skillShotInterior;

    public Integer skillShotExterior;

    public Integer skillShotFree;

    /**
     * The context is not kept; the constructor only matches the one of the stored objects.
     */
    public RosterPlayer(Context ctx) {
    }

}
