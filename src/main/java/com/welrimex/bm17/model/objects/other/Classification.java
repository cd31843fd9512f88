package com.welrimex.bm17.model.objects.other;

import android.content.Context;

import com.welrimex.bm17.model.objects.crud.League;

/**
 * A team's standing: its league record (getTeam and the League numbers). It is not stored;
 * BlankDaoExtra.getClassification builds the table from the League rows.
 */
public class Classification extends League {

    public Classification(Context ctx) {
        super(ctx);
    }

}
