package com.welrimex.bm17.utils;

import android.content.Context;

import com.welrimex.library.dao.BlankDaoBase;

/**
 * Base of every stored object of the game. The id, context, order and loading state come from the
 * library's BlankDaoBase.
 */
public class BlankDaoObject extends BlankDaoBase {

    public BlankDaoObject(Context ctx) {
        super(ctx);
    }

}
