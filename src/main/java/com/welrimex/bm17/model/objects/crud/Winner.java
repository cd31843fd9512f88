package com.welrimex.bm17.model.objects.crud;

import android.content.Context;

import com.welrimex.bm17.utils.BlankDaoObject;

/**
 * The honours of one finished season and how the user's team did. The references are public and
 * come back unloaded: readers call BlankDao.loadById on them.
 */
public class Winner extends BlankDaoObject {

    public Integer season;

    public Integer userPosition;

    public String userResult;

    /**
     * The MVP's name as text; when it is null, FragmentWinners reads leagueMvp instead
     */
    public String leagueMvpStr;

    public Team leagueWinner;

    public Player leagueMvp;

    public Team playoffsWinner;

    public Winner(Context ctx) {
        super(ctx);
    }

}
