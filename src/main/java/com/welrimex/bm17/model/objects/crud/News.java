package com.welrimex.bm17.model.objects.crud;

import android.content.Context;

import com.welrimex.bm17.utils.BlankDaoObject;

/**
 * One item of the news list. The type tells FragmentNews what a tap opens, and objectId holds the
 * id of the player, team or match it refers to.
 */
public class News extends BlankDaoObject {

    public String title;

    public String body;

    public Integer type;

    public Integer matchday;

    public Integer objectId;

    public News(Context ctx) {
        super(ctx);
    }

}
