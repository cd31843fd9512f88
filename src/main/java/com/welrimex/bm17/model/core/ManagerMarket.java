package com.welrimex.bm17.model.core;

import com.welrimex.bm17.model.objects.crud.Coach;
import com.welrimex.bm17.model.objects.crud.DraftRound;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Trade;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.List;

public class ManagerMarket {

    /**
     * A coach without salary has no contract; otherwise the contract lasts his loyalty in years.
     */
    public static Integer getYearsContract(Coach coach) {
        if (coach.salary == null || coach.salary == 0) {
            return 0;
        }
        return coach.loyalty;
    }

    /**
     * Side one's players and rounds go to team two, side two's to team one.
     */
    public static void acceptTrade(Trade trade) {
        List<Player> players = new ArrayList<Player>();
        List<DraftRound> draftRounds = new ArrayList<DraftRound>();

        for (Player player : trade.getOfferPlayerOne()) {
            if (player.isNotLoaded()) {
                BlankDao.loadById(player);
            }
            player.setTeam(trade.getTeamTwo());
            players.add(player);
        }
        for (Player player : trade.getOfferPlayerTwo()) {
            if (player.isNotLoaded()) {
                BlankDao.loadById(player);
            }
            player.setTeam(trade.getTeamOne());
            players.add(player);
        }
        for (DraftRound draftRound : trade.getOfferRoundOne()) {
            if (draftRound.isNotLoaded()) {
                BlankDao.loadById(draftRound);
            }
            draftRound.setTeamOwner(trade.getTeamTwo());
            draftRound.setTeamUser(trade.getTeamTwo());
            draftRounds.add(draftRound);
        }
        for (DraftRound draftRound : trade.getOfferRoundTwo()) {
            if (draftRound.isNotLoaded()) {
                BlankDao.loadById(draftRound);
            }
            draftRound.setTeamOwner(trade.getTeamOne());
            draftRound.setTeamUser(trade.getTeamOne());
            draftRounds.add(draftRound);
        }

        // Persist data
        BlankDao.saveOrUpdateAll(players);
        BlankDao.saveOrUpdateAll(draftRounds);
    }
}
