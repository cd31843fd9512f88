/*
 * Models a proposed trade between teamOne and teamTwo, where each side offers up to three players
 * and three draft rounds held in fixed numbered slots. addOfferOne/addOfferTwo fill the first
 * empty slot, removeOfferOne/removeOfferTwo clear a matching slot (or every slot on null), and the
 * getOffer lists gather the filled slots, which getOfferOneValue/getOfferTwoValue sum through the
 * static getValue. The team getters swap an unloaded team reference for the loaded instance from
 * game's team list. That needs game to be set first, through the Game constructor or setGame.
 */
package com.welrimex.bm17.model.objects.crud;

import android.content.Context;

import com.welrimex.bm17.R;
import com.welrimex.bm17.model.objects.other.TradeOffer;
import com.welrimex.bm17.utils.BlankDaoObject;
import com.welrimex.library.dao.BlankDao;
import com.welrimex.library.dao.annotations.BlankTransient;

import java.util.ArrayList;
import java.util.List;

public class Trade extends BlankDaoObject {

    /**
     * Created empty on first read by getTradeOfferList; removeOfferTwo(null) sets it back to null
     * so the next read starts a new list.
     */
    @BlankTransient
    private List<TradeOffer> tradeOfferList;

    /**
     * Only the Game constructor and setGame assign this; getTeamOne/getTeamTwo read its team list
     * whenever a stored team is not loaded.
     */
    @BlankTransient
    private Game game;

    /**
     * May hold a not-yet-loaded team until getTeamOne replaces it with the matching instance from
     * game.
     */
    private Team teamOne;

    private Team teamTwo;

    public Integer matchday;

    /**
     * Each side has three player slots and three round slots; a slot becomes null again after
     * removal, so gaps such as slot 1 empty and slot 2 filled are possible.
     */
    private Player playerOne1;

    private Player playerOne2;

    private Player playerOne3;

    private DraftRound roundOne1;

    private DraftRound roundOne2;

    private DraftRound roundOne3;

    private Player playerTwo1;

    private Player playerTwo2;

    private Player playerTwo3;

    private DraftRound roundTwo1;

    private DraftRound roundTwo2;

    private DraftRound roundTwo3;

    /**
     * Leaves game null, so calling getTeamOne or getTeamTwo while that team is unloaded throws
     * NullPointerException until setGame is called.
     */
    public Trade(Context ctx) {
        super(ctx);
    }

    public Trade(Game game) {
        super(game.context);
        this.game = game;
    }

    public Team getTeamOne() {
        // Matching uses equals against game's full team list; if nothing matches, the unloaded
        // reference is kept and returned unchanged.
        if ((teamOne != null) && (teamOne.isNotLoaded())) {
            for (Team t : game.getAllTeamList()) {
                if (t.equals(teamOne)) {
                    teamOne = t;
                    break;
                }
            }
        }
        return teamOne;
    }

    public void setTeamOne(Team teamOne) {
        this.teamOne = teamOne;
    }

    public Team getTeamTwo() {
        if ((teamTwo != null) && (teamTwo.isNotLoaded())) {
            for (Team t : game.getAllTeamList()) {
                if (t.equals(teamTwo)) {
                    teamTwo = t;
                    break;
                }
            }
        }
        return teamTwo;
    }

    public void setTeamTwo(Team teamTwo) {
        this.teamTwo = teamTwo;
    }

    public List<TradeOffer> getTradeOfferList() {
        if (tradeOfferList == null) {
            tradeOfferList = new ArrayList<>();
        }
        return tradeOfferList;
    }

    public void setTradeOfferList(List<TradeOffer> tradeOfferList) {
        this.tradeOfferList = tradeOfferList;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    /**
     * Sums getValue over getOfferOne for the given teamType, so a player worth 10 plus a round
     * worth 5 gives 15, and an empty side gives 0.
     */
    public int getOfferOneValue(Integer teamType) {
        int value = 0;
        for (BlankDaoObject obj : getOfferOne()) {
            value += getValue(obj, teamType);
        }
        return value;
    }

    public int getOfferTwoValue(Integer teamType) {
        int value = 0;
        for (BlankDaoObject obj : getOfferTwo()) {
            value += getValue(obj, teamType);
        }
        return value;
    }

    /**
     * Players are valued by getValueMarket and draft rounds by getMarketValue; any other type, and
     * null (instanceof is false), counts as 0.
     */
    public static Integer getValue(BlankDaoObject obj, Integer teamType) {
        return obj instanceof Player ? ((Player) obj).getValueMarket(teamType) :
                obj instanceof DraftRound ? ((DraftRound) obj).getMarketValue(teamType) : Integer.valueOf(0);
    }

    /**
     * Filled slots are listed in slot order 1 to 3 with empty slots skipped, so only playerOne2
     * set gives a one-element list.
     */
    public List<Player> getOfferPlayerOne() {
        ArrayList<Player> offerPlayer = new ArrayList<>();
        if (playerOne1 != null) {
            offerPlayer.add(playerOne1);
        }
        if (playerOne2 != null) {
            offerPlayer.add(playerOne2);
        }
        if (playerOne3 != null) {
            offerPlayer.add(playerOne3);
        }
        return offerPlayer;
    }

    public List<DraftRound> getOfferRoundOne() {
        ArrayList<DraftRound> offerRound = new ArrayList<>();
        if (roundOne1 != null) {
            offerRound.add(roundOne1);
        }
        if (roundOne2 != null) {
            offerRound.add(roundOne2);
        }
        if (roundOne3 != null) {
            offerRound.add(roundOne3);
        }
        return offerRound;
    }

    /**
     * Players come before rounds, e.g. playerOne3 and roundOne1 set gives [playerOne3, roundOne1];
     * a new list is built on every call.
     */
    public List<BlankDaoObject> getOfferOne() {
        List<BlankDaoObject> offerOne = new ArrayList<>();
        offerOne.addAll(getOfferPlayerOne());
        offerOne.addAll(getOfferRoundOne());
        return offerOne;
    }

    /**
     * Returns every player and draft round of team one (after getTeamOne's resolution), or an
     * empty list when no team is set.
     */
    public List<BlankDaoObject> getAllOne() {
        List<BlankDaoObject> allOne = new ArrayList<>();
        if (getTeamOne() != null) {
            allOne.addAll(getTeamOne().getPlayers());
            allOne.addAll(getTeamOne().getDraftRounds());
        }
        return allOne;
    }

    public List<Player> getOfferPlayerTwo() {
        ArrayList<Player> offerPlayer = new ArrayList<>();
        if (playerTwo1 != null) {
            offerPlayer.add(playerTwo1);
        }
        if (playerTwo2 != null) {
            offerPlayer.add(playerTwo2);
        }
        if (playerTwo3 != null) {
            offerPlayer.add(playerTwo3);
        }
        return offerPlayer;
    }

    public List<DraftRound> getOfferRoundTwo() {
        ArrayList<DraftRound> offerRound = new ArrayList<>();
        if (roundTwo1 != null) {
            offerRound.add(roundTwo1);
        }
        if (roundTwo2 != null) {
            offerRound.add(roundTwo2);
        }
        if (roundTwo3 != null) {
            offerRound.add(roundTwo3);
        }
        return offerRound;
    }

    public List<BlankDaoObject> getOfferTwo() {
        List<BlankDaoObject> offerTwo = new ArrayList<>();
        offerTwo.addAll(getOfferPlayerTwo());
        offerTwo.addAll(getOfferRoundTwo());
        return offerTwo;
    }

    public List<BlankDaoObject> getAllTwo() {
        List<BlankDaoObject> allTwo = new ArrayList<>();
        if (getTeamTwo() != null) {
            allTwo.addAll(getTeamTwo().getPlayers());
            allTwo.addAll(getTeamTwo().getDraftRounds());
        }
        return allTwo;
    }

    /**
     * Fills the first empty slot of the matching kind; when all three are taken the object is
     * dropped without notice, other types are ignored, and the same object is not checked against
     * slots it already fills.
     */
    public void addOfferOne(BlankDaoObject obj) {
        if (obj != null) {
            if (obj instanceof Player) {
                if (playerOne1 == null) {
                    playerOne1 = (Player) obj;
                } else if (playerOne2 == null) {
                    playerOne2 = (Player) obj;
                } else if (playerOne3 == null) {
                    playerOne3 = (Player) obj;
                }
            } else if (obj instanceof DraftRound) {
                if (roundOne1 == null) {
                    roundOne1 = (DraftRound) obj;
                } else if (roundOne2 == null) {
                    roundOne2 = (DraftRound) obj;
                } else if (roundOne3 == null) {
                    roundOne3 = (DraftRound) obj;
                }
            }
        }
    }

    public void addOfferTwo(BlankDaoObject obj) {
        if (obj != null) {
            if (obj instanceof Player) {
                if (playerTwo1 == null) {
                    playerTwo1 = (Player) obj;
                } else if (playerTwo2 == null) {
                    playerTwo2 = (Player) obj;
                } else if (playerTwo3 == null) {
                    playerTwo3 = (Player) obj;
                }
            } else if (obj instanceof DraftRound) {
                if (roundTwo1 == null) {
                    roundTwo1 = (DraftRound) obj;
                } else if (roundTwo2 == null) {
                    roundTwo2 = (DraftRound) obj;
                } else if (roundTwo3 == null) {
                    roundTwo3 = (DraftRound) obj;
                }
            }
        }
    }

    /**
     * Null clears all six slots of side one; otherwise only the first slot whose value equals obj
     * is cleared.
     */
    public void removeOfferOne(BlankDaoObject obj) {
        if (obj == null) {
            playerOne1 = null;
            playerOne2 = null;
            playerOne3 = null;
            roundOne1 = null;
            roundOne2 = null;
            roundOne3 = null;
        } else if (obj instanceof Player) {
            if (obj.equals(playerOne1)) {
                playerOne1 = null;
            } else if (obj.equals(playerOne2)) {
                playerOne2 = null;
            } else if (obj.equals(playerOne3)) {
                playerOne3 = null;
            }
        } else if (obj instanceof DraftRound) {
            if (obj.equals(roundOne1)) {
                roundOne1 = null;
            } else if (obj.equals(roundOne2)) {
                roundOne2 = null;
            } else if (obj.equals(roundOne3)) {
                roundOne3 = null;
            }
        }
    }

    /**
     * Same as removeOfferOne for side two, except that null also resets tradeOfferList.
     */
    public void removeOfferTwo(BlankDaoObject obj) {
        if (obj == null) {
            playerTwo1 = null;
            playerTwo2 = null;
            playerTwo3 = null;
            roundTwo1 = null;
            roundTwo2 = null;
            roundTwo3 = null;
            tradeOfferList = null;
        } else if (obj instanceof Player) {
            if (obj.equals(playerTwo1)) {
                playerTwo1 = null;
            } else if (obj.equals(playerTwo2)) {
                playerTwo2 = null;
            } else if (obj.equals(playerTwo3)) {
                playerTwo3 = null;
            }
        } else if (obj instanceof DraftRound) {
            if (obj.equals(roundTwo1)) {
                roundTwo1 = null;
            } else if (obj.equals(roundTwo2)) {
                roundTwo2 = null;
            } else if (obj.equals(roundTwo3)) {
                roundTwo3 = null;
            }
        }
    }

    /**
     * Loads any unloaded item by id before reading its name, then joins entries with ", "; a
     * player and round 2 give "ShortName, 2 " plus the localized draft_round text, and items of
     * other types add nothing.
     */
    public String offerToString(List<BlankDaoObject> offerList) {
        String offer = "";
        for (BlankDaoObject aux : offerList) {
            if (aux.isNotLoaded()) {
                BlankDao.loadById(aux);
            }
            if (aux instanceof Player) {
                // The separator is added only when something is already written, so no leading
                // comma appears.
                if (!"".equals(offer)) {
                    offer += ", ";
                }
                offer += ((Player) aux).getShortName();
            } else if (aux instanceof DraftRound) {
                if (!"".equals(offer)) {
                    offer += ", ";
                }
                offer += ((DraftRound) aux).round + " " + aux.context.getString(R.string.draft_round);
            }
        }

        return offer;
    }

}
