/*
 * Runs the two-round draft of a league season: it orders each round's picks, fills the prospect
 * pool, lets computer teams pick, and ends the draft by ageing the remaining prospects.
 * manageRound1 sets the pick order for both rounds, then plays round 1 until the user's team is on
 * the clock; manageRound2 does the same for round 2; finishDraft plays what is left of round 2
 * without stopping. All three share playDraft, which marks each handled pick with position 100 so
 * a later pass skips it. Drafting a prospect moves its player to the team with a rookie contract
 * and deletes the prospect record.
 */
package com.welrimex.bm17.model.core;

import com.welrimex.bm17.R;
import com.welrimex.bm17.activities.fragments.FragmentAchievements;
import com.welrimex.bm17.model.comparators.DraftPlayerComparator;
import com.welrimex.bm17.model.objects.crud.DraftPlayer;
import com.welrimex.bm17.model.objects.crud.DraftRound;
import com.welrimex.bm17.model.objects.crud.Game;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.bm17.model.objects.other.Classification;
import com.welrimex.bm17.utils.BlankDaoExtra;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stateless set of static steps; all state lives in the DAO-backed DraftRound, DraftPlayer and
 * Player records and in the Game's pending news list.
 */
public class ManagerDraft {

    /**
     * Must run before manageRound2 and finishDraft, because it is the only caller of
     * updateDraftRoundValues that sets the round-1 and round-2 positions both later passes read.
     */
    public static void manageRound1 (Game game) {
        //update draft round position values
        updateDraftRoundValues(game);
        //create new draft players if not enough
        DraftPlayer draftPlayerFilter = new DraftPlayer(game.context);
        draftPlayerFilter.yearsLeague = 0;
        List<DraftPlayer> draftPlayerList = BlankDao.getSome(draftPlayerFilter);
        // The pool is topped up only when 60 or fewer prospects are available, so with 61 or more
        // ManagerCreate is not called at all.
        if( draftPlayerList.size() <= 60 )
            ManagerCreate.draftPlayers(game, draftPlayerList);
        //create news
        DraftRound draftRound = new DraftRound(game.context);
        draftRound.round = 1;
        draftRound.orderBy = "position";
        draftRound.setOrderTypeAsc();
        List<DraftRound> draftRoundList = BlankDao.getSome(draftRound);
        // The news body is built before playDraft runs, so each line still shows the real pick
        // slot and not the 100 that a played pick is given.
        String newsBody = "";
        for(DraftRound draftRound1 : draftRoundList) {
            // The newline goes only between entries, so a body of three picks has two line breaks
            // and an empty round list gives an empty body.
            if( !"".equals(newsBody) )
                newsBody = newsBody + "\n";
            newsBody = newsBody + String.format(game.context.getString(R.string.news_draft_round_body), BlankObj.toString(draftRound1.position)) + " " + draftRound1.getTeamUser().name;
        }
        ManagerNews.create(game, 4, R.string.news_draft_round_title_1, newsBody);
        //play draft round
        playDraft(game, 1, Boolean.TRUE);
        //save news
        BlankDao.saveOrUpdateAll(game.getSaveNewsList());
    }

    /**
     * Repeats the news-and-play steps of manageRound1 for round 2 but neither recomputes positions
     * nor tops up the pool, so it relies on round 1 having been set up first.
     */
    public static void manageRound2 (Game game) {
        DraftRound draftRound = new DraftRound(game.context);
        draftRound.round = 2;
        draftRound.orderBy = "position";
        draftRound.setOrderTypeAsc();
        List<DraftRound> draftRoundList = BlankDao.getSome(draftRound);
        String newsBody = "";
        for(DraftRound draftRound2 : draftRoundList) {
            if( !"".equals(newsBody) )
                newsBody = newsBody + "\n";
            newsBody = newsBody + String.format(game.context.getString(R.string.news_draft_round_body), BlankObj.toString(draftRound2.position)) + " " + draftRound2.getTeamUser().name;
        }
        ManagerNews.create(game, 4, R.string.news_draft_round_title_2, newsBody);
        //play draft round
        playDraft(game, 2, Boolean.TRUE);
        //save news
        BlankDao.saveOrUpdateAll(game.getSaveNewsList());
    }

    /**
     * Picks run in ascending position order; a pick already played has position 100 and is
     * skipped, which lets the same round be resumed after it stopped at the user's team. With
     * stopInTeamUser false the user's pick is marked played without any player being chosen.
     */
    public static void playDraft (Game game, int round, boolean stopInTeamUser) {
        List<DraftRound> draftRoundList = getDraftRounds(game, round);
        DraftPlayer draftPlayerFilter = new DraftPlayer(game.context);
        draftPlayerFilter.yearsLeague = 0;
        // Holds the indices of the three best prospects; shuffling it makes each computer team
        // look at those three in a random order.
        List<Integer> randoms = new ArrayList<>();
        randoms.add(0); randoms.add(1); randoms.add(2);
        for(DraftRound draftRound : draftRoundList) {
            // The list is sorted by position, so played picks with 100 come last and are skipped
            // here.
            if( draftRound.position != 100 ) {
                Team teamUser = draftRound.getTeamUser();
                // The pool is fetched again for each pick because selectDraftPlayer deletes the
                // chosen prospect, and a stale list could offer the same prospect twice.
                List<DraftPlayer> draftPlayers = BlankDao.getSome(draftPlayerFilter);
                Collections.sort(draftPlayers, new DraftPlayerComparator(1, -1));
                if (teamUser.isUserTeam) {
                    // Breaking leaves this pick and every later one unmarked, and the save after
                    // the loop keeps the 100s already set on earlier picks, so the next call
                    // starts at this pick.
                    if (stopInTeamUser)
                        break;
                }
                else {
                    // Per-position counts of the team's roster, read by needsThatPlayer with index
                    // 0 for position 1 up to index 4 for position 5.
                    double[] cover = teamUser.getNumOfPlayersForPositions();
                    DraftPlayer draftPlayerSelected = null;
                    Collections.shuffle(randoms);
                    // At least three prospects are needed because indices 0 to 2 are read; with
                    // fewer the team passes and nothing is selected.
                    if( draftPlayers.size() > 2 ) {
                        // The first of the top three, in shuffled order, who fills a position with
                        // fewer than two players is taken; if none does, the team still takes a
                        // random top prospect in round 1 or when its roster has under 16 players,
                        // and otherwise passes.
                        if (needsThatPlayer(draftPlayers.get(randoms.get(0)), cover))
                            draftPlayerSelected = draftPlayers.get(randoms.get(0));
                        else if (needsThatPlayer(draftPlayers.get(randoms.get(1)), cover))
                            draftPlayerSelected = draftPlayers.get(randoms.get(1));
                        else if (needsThatPlayer(draftPlayers.get(randoms.get(2)), cover))
                            draftPlayerSelected = draftPlayers.get(randoms.get(2));
                        else if (round == 1 || teamUser.getPlayers().size() < 16)
                            draftPlayerSelected = draftPlayers.get(BlankUtils.getRandomValue(0, 2));
                    }
                    //save choice
                    if (draftPlayerSelected != null)
                        selectDraftPlayer(draftRound.getTeamUser(), draftPlayerSelected, draftRound);
                }
                // Set after selectDraftPlayer so the salary is still worked out from the real
                // slot, not from 100.
                draftRound.position = 100;
                // Hands the pick back from the team that used it to its owning team before the
                // whole list is saved.
                draftRound.setTeamUser(draftRound.getTeamOwner());
            }
        }
        //save draft results
        BlankDao.saveOrUpdateAll(draftRoundList);
    }

    /**
     * Returns every pick of the given round in ascending position, played picks with 100 included.
     */
    public static List<DraftRound> getDraftRounds (Game game, int round) {
        DraftRound draftRound = new DraftRound(game.context);
        draftRound.round = round;
        draftRound.orderBy = "position";
        draftRound.setOrderTypeAsc();
        return BlankDao.getSome(draftRound);
    }

    /**
     * Moves the prospect's player to the team, sets the rookie contract from the pick's round and
     * slot, saves the player and deletes the prospect so it leaves the pool.
     */
    public static void selectDraftPlayer (Team teamUser, DraftPlayer draftPlayerSelected, DraftRound draftRound) {
        Player playerSelected = draftPlayerSelected.getPlayer();
        playerSelected.setTeam(teamUser);
        setDraftPlayerSalaryAndYearsContract(playerSelected, draftRound.round, draftRound.position);
        //save player
        BlankDao.saveOrUpdate(playerSelected);
        //delete draftPlayer
        BlankDao.delete(draftPlayerSelected);
    }

    /**
     * Ends the draft: the rest of round 2 is played without stopping, then every remaining
     * prospect loses a year and those that drop below zero are deleted, so an undrafted prospect
     * at 0 goes to -1 and is removed.
     */
    public static void finishDraft (Game game) {
        //play draft round
        playDraft(game, 2, Boolean.FALSE);
        //update draft players, subtracting one year and deleting those with no years left
        List<DraftPlayer> draftPlayers = BlankDao.getAll(new DraftPlayer(game.context));
        List<DraftPlayer> deleteDraftPlayers = new ArrayList<>();
        for(DraftPlayer draftPlayer1 : draftPlayers) {
            draftPlayer1.yearsLeague -= 1;
            if( draftPlayer1.yearsLeague < 0 )
                deleteDraftPlayers.add(draftPlayer1);
        }
        //save draft players
        BlankDao.saveOrUpdateAll(draftPlayers);
        //delete draft players with no years left
        BlankDao.deleteAll(deleteDraftPlayers);
        //create news
        ManagerNews.create(game, 4, R.string.news_free_agency_title, R.string.news_free_agency_body);
        //save news
        BlankDao.saveOrUpdateAll(game.getSaveNewsList());
    }

    /**
     * Returns 1 when the prospect became special and -1 when it did not; in both cases potential
     * is first set from getRandomValue(1, 2) and a special prospect then overwrites it.
     */
    public static int changeSpecialPlayer (Game game, DraftPlayer draftPlayer) {
        int typeOfSpecial = -1;
        draftPlayer.potential = BlankUtils.getRandomValue(1, 2);
        // The upper bound of the chance roll starts at the number of league teams and drops by one
        // for each team whose achievement preference is non-zero, down to 0 (always special).
        int maxNumSpecial = game.getAllTeamList().size();
        for(Team team : game.getAllTeamList())
            if(BlankPreferences.getInt(game.context, FragmentAchievements.ACHIEVEMENT + team.code, 0) != 0)
                maxNumSpecial--;
        // Worked case: with 30 teams and 5 of them holding a non-zero achievement preference, the
        // roll has an upper bound of 25, so more such teams make a special prospect likelier.
        int chanceOfSpecial = BlankUtils.getRandomValue(0, maxNumSpecial);
        // On a special roll the prospect gets potential 11 and age 18, and its name and positions
        // come from a fixed table of 69 entries.
        if( chanceOfSpecial == 0 ) {
            typeOfSpecial = 1;
            draftPlayer.potential = 11;
            draftPlayer.age = 18;
            // Each value from 1 to 69 matches exactly one branch below.
            int special = BlankUtils.getRandomValue(1, 69);

            // Entries that set only positionFirst leave positionSecond as the prospect already had
            // it.
            if( special == 1 ) { draftPlayer.name = "斯伯特-韦伯"; draftPlayer.positionFirst = 1; }
            else if( special == 2 ) { draftPlayer.name = "埃尔文-约翰逊"; draftPlayer.positionFirst = 1; draftPlayer.positionSecond = 5; }
            else if( special == 3 ) { draftPlayer.name = "阿伦-艾弗森"; draftPlayer.positionFirst = 2; draftPlayer.positionSecond = 1; }
            else if( special == 4 ) { draftPlayer.name = "奥斯卡-罗伯特森"; draftPlayer.positionFirst = 1; }
            else if( special == 5 ) { draftPlayer.name = "约翰-斯托克顿"; draftPlayer.positionFirst = 1; }
            else if( special == 6 ) { draftPlayer.name = "皮特-马拉维奇"; draftPlayer.positionFirst = 2; draftPlayer.positionSecond = 1; }
            else if( special == 7 ) { draftPlayer.name = "伊塞亚-托马斯"; draftPlayer.positionFirst = 1; }
            else if( special == 8 ) { draftPlayer.name = "迈克尔-乔丹"; draftPlayer.positionFirst = 2; draftPlayer.positionSecond = 3; }
            else if( special == 9 ) { draftPlayer.name = "德拉岑-彼得洛维奇"; draftPlayer.positionFirst = 2; }
            else if( special == 10 ) { draftPlayer.name = "杰里-韦斯特"; draftPlayer.positionFirst = 2; draftPlayer.positionSecond = 1; }
            else if( special == 11 ) { draftPlayer.name = "拉里-伯德"; draftPlayer.positionFirst = 3; draftPlayer.positionSecond = 4; }
            else if( special == 12 ) { draftPlayer.name = "斯科蒂-皮蓬"; draftPlayer.positionFirst = 3; }
            else if( special == 13 ) { draftPlayer.name = "伦-拜亚斯"; draftPlayer.positionFirst = 3; }
            else if( special == 14 ) { draftPlayer.name = "朱利叶斯-欧文"; draftPlayer.positionFirst = 3; draftPlayer.positionSecond = 4; }
            else if( special == 15 ) { draftPlayer.name = "多米尼克-威尔金斯"; draftPlayer.positionFirst = 3; }
            else if( special == 16 ) { draftPlayer.name = "约翰-哈夫利切克"; draftPlayer.positionFirst = 3; draftPlayer.positionSecond = 2; }
            else if( special == 17 ) { draftPlayer.name = "查尔斯-巴克利"; draftPlayer.positionFirst = 4; draftPlayer.positionSecond = 3; }
            else if( special == 18 ) { draftPlayer.name = "卡尔-马龙"; draftPlayer.positionFirst = 4; draftPlayer.positionSecond = 3; }
            else if( special == 19 ) { draftPlayer.name = "凯文-麦克海尔"; draftPlayer.positionFirst = 4; draftPlayer.positionSecond = 5; }
            else if( special == 20 ) { draftPlayer.name = "沙奎尔-奥尼尔"; draftPlayer.positionFirst = 5; }
            else if( special == 21 ) { draftPlayer.name = "威尔特-张伯伦"; draftPlayer.positionFirst = 5; }
            else if( special == 22 ) { draftPlayer.name = "哈基姆-奥拉朱旺"; draftPlayer.positionFirst = 5; }
            else if( special == 23 ) { draftPlayer.name = "卡里姆-贾巴尔"; draftPlayer.positionFirst = 5; }
            else if( special == 24 ) { draftPlayer.name = "姚明"; draftPlayer.positionFirst = 5; }
            else if( special == 25 ) { draftPlayer.name = "比尔-拉塞尔"; draftPlayer.positionFirst = 5; }
            else if( special == 26 ) { draftPlayer.name = "阿维达斯-萨伯尼斯"; draftPlayer.positionFirst = 5; }
            else if( special == 27 ) { draftPlayer.name = "沃尔特-弗雷泽"; draftPlayer.positionFirst = 1; }
            else if( special == 28 ) { draftPlayer.name = "埃尔金-贝勒"; draftPlayer.positionFirst = 3; draftPlayer.positionSecond = 4; }
            else if( special == 29 ) { draftPlayer.name = "鲍勃-佩蒂特"; draftPlayer.positionFirst = 4; draftPlayer.positionSecond = 5; }
            else if( special == 30 ) { draftPlayer.name = "大卫-罗宾逊"; draftPlayer.positionFirst = 5; }
            else if( special == 31 ) { draftPlayer.name = "贾森-基德"; draftPlayer.positionFirst = 1; }
            else if( special == 32 ) { draftPlayer.name = "加里-佩顿"; draftPlayer.positionFirst = 1; draftPlayer.positionSecond = 2; }
            else if( special == 33 ) { draftPlayer.name = "克莱德-德雷克斯勒"; draftPlayer.positionFirst = 2; draftPlayer.positionSecond = 3; }
            else if( special == 34 ) { draftPlayer.name = "科比-布莱恩特"; draftPlayer.positionFirst = 2; draftPlayer.positionSecond = 3; }
            else if( special == 35 ) { draftPlayer.name = "德怀恩-韦德"; draftPlayer.positionFirst = 2; draftPlayer.positionSecond = 1; }
            else if( special == 36 ) { draftPlayer.name = "史蒂夫-纳什"; draftPlayer.positionFirst = 1; }
            else if( special == 37 ) { draftPlayer.name = "凯文-加内特"; draftPlayer.positionFirst = 4; draftPlayer.positionSecond = 5; }
            else if( special == 38 ) { draftPlayer.name = "蒂姆-邓肯"; draftPlayer.positionFirst = 4; draftPlayer.positionSecond = 5; }
            else if( special == 39 ) { draftPlayer.name = "勒布朗-詹姆斯"; draftPlayer.positionFirst = 3; draftPlayer.positionSecond = 4; }
            else if( special == 40 ) { draftPlayer.name = "保罗-皮尔斯"; draftPlayer.positionFirst = 3; draftPlayer.positionSecond = 2; }
            else if( special == 41 ) { draftPlayer.name = "德克-诺维斯基"; draftPlayer.positionFirst = 4; }
            else if( special == 42 ) { draftPlayer.name = "文斯-卡特"; draftPlayer.positionFirst = 2; draftPlayer.positionSecond = 3; }
            else if( special == 43 ) { draftPlayer.name = "凯文-杜兰特"; draftPlayer.positionFirst = 3; draftPlayer.positionSecond = 2; }
            else if( special == 44 ) { draftPlayer.name = "雷-阿伦"; draftPlayer.positionFirst = 2; draftPlayer.positionSecond = 3; }
            else if( special == 45 ) { draftPlayer.name = "特雷西-麦克格雷迪"; draftPlayer.positionFirst = 3; draftPlayer.positionSecond = 2; }
            else if( special == 46 ) { draftPlayer.name = "埃尔文-海耶斯"; draftPlayer.positionFirst = 4; draftPlayer.positionSecond = 5; }
            else if( special == 47 ) { draftPlayer.name = "丹尼斯-罗德曼"; draftPlayer.positionFirst = 4; }
            else if( special == 48 ) { draftPlayer.name = "比尔-沃顿"; draftPlayer.positionFirst = 5; draftPlayer.positionSecond = 4; }
            else if( special == 49 ) { draftPlayer.name = "乔治-格文"; draftPlayer.positionFirst = 2; draftPlayer.positionSecond = 3; }
            else if( special == 50 ) { draftPlayer.name = "摩西-马龙"; draftPlayer.positionFirst = 5; draftPlayer.positionSecond = 4; }
            else if( special == 51 ) { draftPlayer.name = "帕特里克-尤因"; draftPlayer.positionFirst = 5; draftPlayer.positionSecond = 4; }
            else if( special == 52 ) { draftPlayer.name = "迪肯贝-穆托姆博"; draftPlayer.positionFirst = 5; }
            else if( special == 53 ) { draftPlayer.name = "阿朗佐-莫宁"; draftPlayer.positionFirst = 5; }
            else if( special == 54 ) { draftPlayer.name = "雷吉-米勒"; draftPlayer.positionFirst = 2; draftPlayer.positionSecond = 3; }
            else if( special == 55 ) { draftPlayer.name = "乔-杜马斯"; draftPlayer.positionFirst = 2; draftPlayer.positionSecond = 1; }
            else if( special == 56 ) { draftPlayer.name = "米奇-里奇蒙德"; draftPlayer.positionFirst = 2; }
            else if( special == 57 ) { draftPlayer.name = "保罗-加索尔"; draftPlayer.positionFirst = 4; draftPlayer.positionSecond = 5; }
            else if( special == 58 ) { draftPlayer.name = "安德烈-基里连科"; draftPlayer.positionFirst = 3; draftPlayer.positionSecond = 4; }
            else if( special == 59 ) { draftPlayer.name = "卡梅隆-安东尼"; draftPlayer.positionFirst = 3; draftPlayer.positionSecond = 4; }
            else if( special == 60 ) { draftPlayer.name = "格兰特-希尔"; draftPlayer.positionFirst = 3; draftPlayer.positionSecond = 2; }
            else if( special == 61 ) { draftPlayer.name = "克里斯-韦伯"; draftPlayer.positionFirst = 4; draftPlayer.positionSecond = 5; }
            else if( special == 62 ) { draftPlayer.name = "安芬妮-哈达威"; draftPlayer.positionFirst = 2; draftPlayer.positionSecond = 3; }
            else if( special == 63 ) { draftPlayer.name = "阿兰-休斯敦"; draftPlayer.positionFirst = 2; }
            else if( special == 64 ) { draftPlayer.name = "考瓦伊-莱昂纳德"; draftPlayer.positionFirst = 3; }
            else if( special == 65 ) { draftPlayer.name = "德怀特-霍华德"; draftPlayer.positionFirst = 5; }
            else if( special == 66 ) { draftPlayer.name = "克里斯-保罗"; draftPlayer.positionFirst = 1; }
            else if( special == 67 ) { draftPlayer.name = "斯蒂芬-库里"; draftPlayer.positionFirst = 1; }
            else if( special == 68 ) { draftPlayer.name = "昌西-比卢普斯"; draftPlayer.positionFirst = 1; }
            else if( special == 69 ) { draftPlayer.name = "拉塞尔-威斯布鲁克"; draftPlayer.positionFirst = 1; }
        }
        // Stays -1 unless the roll above was 0.
        return typeOfSpecial;
    }

    /**
     * Gives both rounds the same order: position 30 goes to the first pick collected and position
     * 1 to the thirtieth, with random swaps among neighbours. Each of the two lists must end with
     * at least 30 entries, since the loop below reads indices 0 to 29.
     */
    private static void updateDraftRoundValues (Game game) {
        List<DraftRound> allDraftRound1List = new ArrayList<>();
        List<DraftRound> allDraftRound2List = new ArrayList<>();
        Classification classificationFilter = new Classification(game.context);
        List<Classification> allClassificationList = BlankDaoExtra.getClassification(classificationFilter);
        DraftRound draftRoundFilter = new DraftRound(game.context);
        List<Integer> randomList = new ArrayList<>();
        //collect the draft rounds of each pair of consecutive classified teams in random order
        for(int i = 0; i < 30; i += 2) {
            // Shuffling each pair of classification entries (0 and 1, 2 and 3, and so on) picks at
            // random which team's picks are collected first, so neighbouring teams can trade
            // places in the order.
            randomList.clear(); randomList.add(i); randomList.add(i + 1); Collections.shuffle(randomList);
            Classification classification1 = allClassificationList.get(randomList.get(0));
            draftRoundFilter.round = 1; draftRoundFilter.setTeamOwner(classification1.getTeam());
            // The same filter object is reused, so round and team owner must both be set again
            // before every query.
            allDraftRound1List.addAll(BlankDao.getSome(draftRoundFilter));
            draftRoundFilter.round = 2;
            allDraftRound2List.addAll(BlankDao.getSome(draftRoundFilter));
            Classification classification2 = allClassificationList.get(randomList.get(1));
            draftRoundFilter.round = 1; draftRoundFilter.setTeamOwner(classification2.getTeam());
            allDraftRound1List.addAll(BlankDao.getSome(draftRoundFilter));
            draftRoundFilter.round = 2;
            allDraftRound2List.addAll(BlankDao.getSome(draftRoundFilter));
        }
        // The first nine entries are reordered in three random groups of three before the
        // positions are assigned.
        allDraftRound1List = getOrderDraftRounds(allDraftRound1List);
        allDraftRound2List = getOrderDraftRounds(allDraftRound2List);
        // Starts at 30 and counts down, so index 0 gets 30 and index 29 gets 1; round 1 and round
        // 2 get the same slot for the same index.
        int position = 30;
        for(int i = 0; i < 30; i++) {
            DraftRound draftRound1 = allDraftRound1List.get(i); draftRound1.position = position;
            DraftRound draftRound2 = allDraftRound2List.get(i); draftRound2.position = position;
            position--;
        }
        // Positions are saved here so the later getSome calls ordered by position see the new
        // order.
        BlankDao.saveOrUpdateAll(allDraftRound1List);
        BlankDao.saveOrUpdateAll(allDraftRound2List);
    }

    /**
     * Needs at least nine entries: entries 0 to 2, 3 to 5 and 6 to 8 are each shuffled within
     * their group and keep their group's place, and all entries from index 9 on keep their order.
     */
    private static List<DraftRound> getOrderDraftRounds (List<DraftRound> allDraftRoundList) {
        List<DraftRound> draftRoundsGroup1 = new ArrayList<>();
        draftRoundsGroup1.add(allDraftRoundList.get(0)); draftRoundsGroup1.add(allDraftRoundList.get(1)); draftRoundsGroup1.add(allDraftRoundList.get(2));
        Collections.shuffle(draftRoundsGroup1);
        List<DraftRound> draftRoundsGroup2 = new ArrayList<>();
        draftRoundsGroup2.add(allDraftRoundList.get(3)); draftRoundsGroup2.add(allDraftRoundList.get(4)); draftRoundsGroup2.add(allDraftRoundList.get(5));
        Collections.shuffle(draftRoundsGroup2);
        List<DraftRound> draftRoundsGroup3 = new ArrayList<>();
        draftRoundsGroup3.add(allDraftRoundList.get(6)); draftRoundsGroup3.add(allDraftRoundList.get(7)); draftRoundsGroup3.add(allDraftRoundList.get(8));
        Collections.shuffle(draftRoundsGroup3);
        List<DraftRound> finalDraftRoundList = new ArrayList<>();
        finalDraftRoundList.add(draftRoundsGroup1.get(0)); finalDraftRoundList.add(draftRoundsGroup1.get(1)); finalDraftRoundList.add(draftRoundsGroup1.get(2));
        finalDraftRoundList.add(draftRoundsGroup2.get(0)); finalDraftRoundList.add(draftRoundsGroup2.get(1)); finalDraftRoundList.add(draftRoundsGroup2.get(2));
        finalDraftRoundList.add(draftRoundsGroup3.get(0)); finalDraftRoundList.add(draftRoundsGroup3.get(1)); finalDraftRoundList.add(draftRoundsGroup3.get(2));
        for(int i = 9; i < allDraftRoundList.size(); i++)
            finalDraftRoundList.add(allDraftRoundList.get(i));
        return finalDraftRoundList;
    }

    /**
     * Needs a cover array of at least five entries; it returns true when either of the player's
     * positions has fewer than two roster players. Example: with cover {1.0, 3.0, 2.0, 2.0, 2.0}
     * and positionFirst 1, index 0 has 1.0 < 2 and matches, so it returns true.
     */
    private static boolean needsThatPlayer (Player draftPlayer, double[] cover) {
        for(int i = 0; i < 5; i++) {
            // Position p is checked against cover[p - 1], and the first position found to be short
            // ends the loop.
            if (cover[i] < 2.0 && (draftPlayer.positionFirst == i + 1 || draftPlayer.positionSecond == i + 1)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Sets the rookie contract from the pick's round and slot; the caller passes the real slot,
     * before it is replaced by 100.
     */
    private static void setDraftPlayerSalaryAndYearsContract (Player playerSelected, int round, int position) {
        // Round 1 always gives four years, and the salary falls as the slot rises, from 9000000 at
        // slot 1 to 700000 at slot 30.
        if( round == 1 ) {
            playerSelected.yearsContract = 4;
            // A slot outside 1 to 30 matches no case and leaves the player's salary as it was.
            switch ( position ) {
                case 1: playerSelected.salary = 9000000; break;
                case 2: playerSelected.salary = 8500000; break;
                case 3: playerSelected.salary = 7000000; break;
                case 4: playerSelected.salary = 6500000; break;
                case 5: playerSelected.salary = 6000000; break;
                case 6: playerSelected.salary = 5000000; break;
                case 7: playerSelected.salary = 4500000; break;
                case 8: playerSelected.salary = 4250000; break;
                case 9: playerSelected.salary = 4000000; break;
                case 10: playerSelected.salary = 3750000; break;
                case 11: playerSelected.salary = 3500000; break;
                case 12: playerSelected.salary = 3250000; break;
                case 13: playerSelected.salary = 3000000; break;
                case 14: playerSelected.salary = 2800000; break;
                case 15: playerSelected.salary = 2600000; break;
                case 16: playerSelected.salary = 2400000; break;
                case 17: playerSelected.salary = 2200000; break;
                case 18: playerSelected.salary = 2000000; break;
                case 19: playerSelected.salary = 1800000; break;
                case 20: playerSelected.salary = 1600000; break;
                case 21: playerSelected.salary = 1500000; break;
                case 22: playerSelected.salary = 1400000; break;
                case 23: playerSelected.salary = 1300000; break;
                case 24: playerSelected.salary = 1200000; break;
                case 25: playerSelected.salary = 1100000; break;
                case 26: playerSelected.salary = 1000000; break;
                case 27: playerSelected.salary = 900000; break;
                case 28: playerSelected.salary = 850000; break;
                case 29: playerSelected.salary = 750000; break;
                case 30: playerSelected.salary = 700000; break;
            }
        } else {
            // Later rounds get a contract length from getRandomValue(2, 3) and a salary that drops
            // by 15000 for each slot.
            playerSelected.yearsContract = BlankUtils.getRandomValue(2, 3);
            // Slot 1 gives 665000 - 15000 = 650000 and slot 30 gives 665000 - 450000 = 215000.
            playerSelected.salary = 665000 - position * 15000;
        }
    }
}
