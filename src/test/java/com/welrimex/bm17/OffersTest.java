/*
 * Tests trades at two levels: through the offers screen, and through the in-memory Trade and
 * TradeOffer model. The first test stores three trades for the user team and opens drawer item 10,
 * whose list must show one row per trade. It reads the long-press summary dialog, accepts the
 * first trade, and reloads the traded player and pick to check that they changed hands and that
 * the rival trade is gone. The second test never saves anything: it builds players and rounds by
 * hand to check slot limits, value sums and removal.
 */
package com.welrimex.bm17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.widget.ListView;

import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.model.objects.crud.DraftRound;
import com.welrimex.bm17.model.objects.crud.Game;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.bm17.model.objects.crud.Trade;
import com.welrimex.bm17.model.objects.other.TradeOffer;
import com.welrimex.bm17.utils.BlankDaoObject;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class OffersTest extends GameTestBase {

    @Test
    public void acceptingATradeMovesItsItemsAndDropsRivalTrades() {
        HomeActivity home = newGameWithTeam(false);
        Game game = home.getGame();
        Team user = game.getUserTeam();
        Team two = game.getAllTeamList().get(1);
        Team three = game.getAllTeamList().get(2);
        Player mine = user.getPlayers().get(0);
        Player theirs = two.getPlayers().get(0);
        DraftRound round = two.getDraftRounds().get(0);
        // The second trade shares `theirs` with this one, so accepting this one must delete it.
        // The third shares only user player 1 with the second and nothing with this one, so it
        // must survive.
        trade(game, user, two, mine, theirs, round);
        trade(game, user, two, user.getPlayers().get(1), theirs, null);
        Trade other = trade(game, user, three, user.getPlayers().get(1), three.getPlayers().get(0), null);

        drawer(home, 10);
        ListView list = screenList(home);
        assertEquals(3, list.getAdapter().getCount());
        // Row 0 is the first trade. The six summary rows are a header and an item for user
        // players, team-two players and team-two rounds. The asserts fix the headers at 0, 2 and
        // 4.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        List<String> offer = rows(dialogList(lastDialog()));
        assertEquals(6, offer.size());
        assertEquals(user.name + " " + home.getString(R.string.players), offer.get(0));
        assertEquals(two.name + " " + home.getString(R.string.players), offer.get(2));
        assertEquals(two.name + " " + home.getString(R.string.draft_rounds), offer.get(4));
        // The summary is dismissed so that the accept dialog opened by the tap becomes the last
        // dialog.
        lastDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        tapRow(list, 0);
        lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets queued main-looper work from the accept run before the database is read.
        idle();

        // The in-memory objects still hold their old owners, so each one is reloaded from the DAO.
        BlankDao.loadById(mine);
        BlankDao.loadById(theirs);
        BlankDao.loadById(round);
        assertEquals(two.id, mine.getTeam().id);
        assertEquals(user.id, theirs.getTeam().id);
        // The accepted round moves fully: both its owner and its user become the user team.
        assertEquals(user.id, round.getTeamOwner().id);
        assertEquals(user.id, round.getTeamUser().id);
        List<Trade> left = BlankDao.getAll(new Trade(game));
        assertEquals(1, left.size());
        assertEquals(other.id, left.get(0).id);
        // A fresh screen list is read because the accept must refresh the offers list down to the
        // surviving trade.
        assertEquals(1, screenList(home).getAdapter().getCount());
    }

    /**
     * Each trade offers one player per side, plus the given round on team two's side. The second
     * and third trades in the first test pass null for the round.
     */
    private static Trade trade(Game game, Team one, Team two, Player offerOne, Player offerTwo, DraftRound round) {
        Trade trade = new Trade(game);
        trade.setTeamOne(one);
        trade.setTeamTwo(two);
        trade.addOfferOne(offerOne);
        trade.addOfferTwo(offerTwo);
        trade.addOfferTwo(round);
        BlankDao.saveOrUpdate(trade);
        return trade;
    }

    @Test
    public void slotsHoldThreeOfEachKindAndValuesSumThem() {
        Player a = player(1, 50), b = player(2, 60), c = player(3, 70), d = player(4, 80);
        DraftRound r1 = round(10), r2 = round(20), r3 = round(30);
        // The trade is built with the application context and no Game, and it is never saved.
        Trade trade = new Trade(RuntimeEnvironment.getApplication());
        // Both sides are offered four players and four rounds, in that order. Only the first three
        // of each kind are kept, so d and round(40) are dropped.
        for (BlankDaoObject o : Arrays.<BlankDaoObject>asList(a, b, c, d, r1, r2, r3, round(40))) {
            trade.addOfferOne(o);
            trade.addOfferTwo(o);
        }
        assertEquals(Arrays.asList(a, b, c, r1, r2, r3), trade.getOfferOne());
        assertEquals(Arrays.asList(a, b, c, r1, r2, r3), trade.getOfferTwo());
        // With all eight skills equal, a type-1 side counts 50 + 60 + 70 for the players and 10 +
        // 20 + 30 for the rounds: 180 + 60 = 240.
        assertEquals(240, trade.getOfferOneValue(1));
        // A type-3 team adds each player's potential (5) and doubles the rounds
        assertEquals(315, trade.getOfferTwoValue(3));

        // A fresh player with id 2 and skill 0 removes b, so removal matches on id. Adding d then
        // gives [a, d, c], which means d takes b's place instead of going to the end.
        trade.removeOfferOne(player(2, 0));
        trade.addOfferOne(d);
        assertEquals(Arrays.asList(a, d, c), trade.getOfferPlayerOne());
        // Removing null empties the whole side, rounds included, so its value drops to 0.
        trade.removeOfferOne(null);
        assertEquals(0, trade.getOfferOne().size());
        assertEquals(0, trade.getOfferOneValue(1));

        TradeOffer tradeOffer = new TradeOffer();
        tradeOffer.obj3 = c;
        // The value stays null while obj1 is unset, even with obj3 filled.
        assertNull(tradeOffer.getValue(1));
        tradeOffer.obj1 = a;
        assertEquals(Integer.valueOf(50), tradeOffer.getValue(1));
        tradeOffer.obj2 = r1;
        // 130 is more than a's 50 plus r1's 10, so once obj2 is set the value depends on more than
        // those two items.
        assertEquals(Integer.valueOf(130), tradeOffer.getValue(1));
    }

    /**
     * Every skill is the same number, so the player's skill average equals `skill`. The potential
     * of 5 only matters for type-3 values.
     */
    private static Player player(int id, int skill) {
        Player player = new Player(RuntimeEnvironment.getApplication());
        player.id = id;
        player.positionFirst = 1;
        player.potential = 5;
        player.skillPhysique = player.skillBlock = player.skillSteal = player.skillRebound = skill;
        player.skillPass = player.skillShotInterior = player.skillShotExterior = player.skillShotFree = skill;
        return player;
    }

    private static DraftRound round(int value) {
        DraftRound round = new DraftRound(RuntimeEnvironment.getApplication());
        round.marketValue = value;
        return round;
    }
}
