package com.welrimex.bm17.model.core;

import com.welrimex.bm17.model.objects.crud.Coach;
import com.welrimex.bm17.model.objects.crud.DraftRound;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.bm17.model.objects.crud.Trade;
import com.welrimex.bm17.utils.BlankDaoObject;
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
        List<BlankDaoObject> moved = new ArrayList<BlankDaoObject>();
        moveOffer(trade.getOfferOne(), trade.getTeamTwo(), moved);
        moveOffer(trade.getOfferTwo(), trade.getTeamOne(), moved);

        // Persist data
        BlankDao.saveOrUpdateAll(moved);
    }

    /**
     * A player joins the team; a round gets the team as owner and user.
     */
    private static void moveOffer(List<BlankDaoObject> offer, Team team, List<BlankDaoObject> moved) {
        for (BlankDaoObject obj : offer) {
            if (obj.isNotLoaded()) {
                BlankDao.loadById(obj);
            }
            if (obj instanceof Player) {
                ((Player) obj).setTeam(team);
            } else {
                ((DraftRound) obj).setTeamOwner(team);
                ((DraftRound) obj).setTeamUser(team);
            }
            moved.add(obj);
        }
    }
}
