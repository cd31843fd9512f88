/*
 * Runs one fantasy draft pick off the UI thread and saves each signed player as it goes. All teams
 * draw from one local copy of the free players, and each signed player is removed from it, so no
 * player is signed twice. onPostExecute runs on the UI thread: it resets the cached lists of the
 * task's game and of the activity's game, then reloads the fragments. The context must be a
 * BlankBaseActivity.
 */
package com.welrimex.bm17.model.core;

import android.content.Context;
import android.os.AsyncTask;

import com.welrimex.bm17.activities.base.AppBaseActivity;
import com.welrimex.bm17.model.objects.crud.Game;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.library.activities.BlankBaseActivity;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.List;

/**
 * One pick of the fantasy draft: the user's team signs the player, then every other league team
 * signs one free player. The screen is reloaded at the end.
 */
public class AsyncTaskFantasyDraft extends AsyncTask<Void, Void, Void> {

    private Context context;

    private Game game;

    private Player player;

    private boolean automatic;

    private boolean lastPick;

    public AsyncTaskFantasyDraft(Context context, Game game, Player player, boolean automatic, boolean lastPick) {
        this.context = context;
        this.game = game;
        this.player = player;
        this.automatic = automatic;
        this.lastPick = lastPick;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The list is copied so that removals here leave the game's own list untouched. Each later
        // pick sees only players who are still free.
        List<Player> freePlayers = new ArrayList<Player>(game.getAllPlayersWithoutTeam());
        Team userTeam = game.getUserTeam();

        // User team pick
        if (automatic) {
            // An automatic pick uses the same rule as the other teams.
            sign(userTeam, getBestPlayer(userTeam, freePlayers), freePlayers);
        } else {
            sign(userTeam, player, freePlayers);
        }

        // Other teams pick
        if (!lastPick) {
            // Teams pick in the order of getAllTeamList, so earlier teams get the stronger
            // players. Once the pool is empty, getBestPlayer returns null and sign does nothing.
            for (Team team : game.getAllTeamList()) {
                if (!team.equals(userTeam)) {
                    sign(team, getBestPlayer(team, freePlayers), freePlayers);
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The signings make the cached lists stale. The activity's game may be a different object,
        // so it is reset as well.
        game.resetLists();
        if (context instanceof AppBaseActivity) {
            ((AppBaseActivity) context).getGame().resetLists();
        }
        ((BlankBaseActivity) context).loadActivityFragments();
    }

    /**
     * The best free player that fills a position the team has fewer than two of, else the best
     * free player; null when none is left.
     */
    private static Player getBestPlayer(Team team, List<Player> freePlayers) {
        // Index i holds the count for position i + 1, as needsThatPlayer reads it.
        double[] cover = team.getNumOfPlayersForPositions();
        Player best = null;
        Player bestNeeded = null;
        for (Player free : freePlayers) {
            // The strict comparison keeps the first of two equal players in list order.
            if (best == null || free.getAverageSkillAll() > best.getAverageSkillAll()) {
                best = free;
            }
            if (needsThatPlayer(free, cover) && (bestNeeded == null || free.getAverageSkillAll() > bestNeeded.getAverageSkillAll())) {
                bestNeeded = free;
            }
        }
        // Example: with cover {2, 2, 1, 3, 2}, only position 3 is under two. So the best free
        // player whose first or second position is 3 is taken, even if a stronger center is free.
        // If no such player is free, the best overall is taken.
        return bestNeeded != null ? bestNeeded : best;
    }

    private static boolean needsThatPlayer(Player free, double[] cover) {
        for (int i = 0; i < 5; i++) {
            // A player fills a need through either his first or his second position.
            if (cover[i] < 2 && (free.positionFirst == i + 1 || free.positionSecond == i + 1)) {
                return true;
            }
        }
        return false;
    }

    private static void sign(Team team, Player signed, List<Player> freePlayers) {
        // signed is null when the pool is empty, and then nothing is saved or removed.
        if (signed != null) {
            signed.setTeam(team);
            BlankDao.saveOrUpdate(signed);
            freePlayers.remove(signed);
        }
    }
}
