package com.welrimex.bm17.model.objects.crud;

import android.content.Context;

import com.welrimex.library.commons.BlankLog;
import com.welrimex.library.dao.BlankDao;

import java.lang.reflect.Field;

/**
 * A draft prospect. It has the fields of a Player but its own table, so prospects never show up
 * among the players until a team drafts them (getPlayer).
 */
public class DraftPlayer extends Player {

    public DraftPlayer(Context ctx) {
        super(ctx);
    }

    /**
     * A prospect with every stored field of the player, team included, but not his id, so saving
     * it adds a new prospect.
     */
    public DraftPlayer(Player player) {
        super(player.context);
        copyFields(player, this);
    }

    /**
     * A new, unsaved Player with every stored field of this prospect but the id, in the same
     * context.
     */
    public Player getPlayer() {
        Player player = new Player(context);
        copyFields(this, player);
        return player;
    }

    /**
     * Copies the stored fields of Player (those BlankDao stores, so not id or context).
     */
    private static void copyFields(Player from, Player to) {
        for (Field field : BlankDao.getOrderedFields(new Player(from.context))) {
            try {
                field.setAccessible(Boolean.TRUE);
                field.set(to, field.get(from));
            } catch (IllegalAccessException e) {
                BlankLog.error(e);
            }
        }
    }

}
