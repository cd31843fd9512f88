/*
 * Takes every player of a team out of the lineup: it clears each player's position and starter
 * flag, then saves them all at once.
 */
package com.welrimex.bm17.model.core;

import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.library.dao.BlankDao;

import java.util.List;

public class ManagerLineup {

    /**
     * Every player of the team leaves the lineup.
     */
    public static void remove(Team team) {
        List<Player> players = team.getPlayers();
        for (Player player : players) {
            // Position 0 means the player has no lineup position.
            player.lineupPosition = 0;
            player.lineupIsStarter = false;
        }
        BlankDao.saveOrUpdateAll(players);
    }
}
