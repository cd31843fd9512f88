package com.welrimex.bm17.model.objects.other;

import android.content.Context;

/**
 * One row of the coach file. It is not stored: ManagerCreate fills its fields by name from the
 * file's header and turns it into a Coach. team is the code of the coach's team.
 */
public class RosterCoach {

    public String name;

    public String team;

    public Integer age;

    public Integer salary;

    public Integer loyalty;

    public Integer techLevel;

    public Integer techDev;

    public Integer baseShotIntPercent;

    public Integer baseShotTriplePercent;

    /**
     * The context is not kept; the constructor only matches the one of the stored objects.
     */
    public RosterCoach(Context ctx) {
    }

}
