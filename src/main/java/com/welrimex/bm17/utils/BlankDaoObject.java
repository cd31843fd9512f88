package com.welrimex.bm17.utils;

import android.content.Context;

import com.welrimex.library.dao.BlankDao;
import com.welrimex.library.dao.BlankDaoBase;

/**
 * Base of every stored object of the game. The id, context, order and loading state come from the
 * library's BlankDaoBase; reference getters load their reference through getLoaded.
 */
public class BlankDaoObject extends BlankDaoBase {

    public BlankDaoObject(Context ctx) {
        super(ctx);
    }

    /**
     * The reference, first loaded from the database when it holds only its id.
     */
    protected static <T extends BlankDaoBase> T getLoaded(T reference) {
        if ((reference != null) && (reference.isNotLoaded())) {
            BlankDao.loadById(reference);
        }
        return reference;
    }

}
