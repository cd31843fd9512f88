package com.welrimex.bm17.model.objects.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrimex.bm17.utils.BlankDaoObject;
import com.welrimex.library.dao.BlankDao;
import com.welrimex.library.dao.annotations.BlankTransient;

import java.util.ArrayList;
import java.util.List;

/**
 * The game being played. Besides its stored data it keeps lists that many screens and managers
 * read: each is loaded on first use and kept, as the same list object, until resetLists.
 */
public class Game extends BlankDaoObject {

    @BlankTransient
    private List<Team> allTeamList;

    @BlankTransient
    private List<Player> allPlayersWithoutTeam;

    @BlankTransient
    private List<Coach> allCoachesWithoutTeam;

    @BlankTransient
    private List<DraftPlayer> allDraftPlayers;

    @BlankTransient
    private List<News> saveNewsList;

    public String name;

    public String database;

    /**
     * Constants.GAME_MODE_BASIC or Constants.GAME_MODE_CAREER
     */
    public String gameMode;

    public Integer currentMatchday;

    public Integer currentSeason;

    /**
     * In career mode, true from the end of a season until the user picks his new team
     */
    public Boolean mustSelectTeam;

    public Integer gmPrestige;

    public Integer gmTeamPrestige;

    public Integer gmLineupsAuto;

    public Integer gmExpPoints;

    public Game(Context ctx) {
        super(ctx);
    }

    /**
     * Drops the kept lists, so the next calls read the database again.
     */
    public void resetLists() {
        allTeamList = null;
        allPlayersWithoutTeam = null;
        allCoachesWithoutTeam = null;
        allDraftPlayers = null;
        saveNewsList = null;
    }

    /**
     * The league teams (not the event teams), ordered by id.
     */
    public List<Team> getAllTeamList() {
        if (allTeamList == null) {
            Team filter = new Team(context);
            filter.isLeagueTeam = true;
            allTeamList = BlankDao.getSome(filter);
        }
        return allTeamList;
    }

    /**
     * The free agents: players whose team is null, ordered by id.
     */
    public List<Player> getAllPlayersWithoutTeam() {
        if (allPlayersWithoutTeam == null) {
            allPlayersWithoutTeam = getAllWithoutTeam(new Player(context));
        }
        return allPlayersWithoutTeam;
    }

    /**
     * The free coaches: coaches whose team is null, ordered by id.
     */
    public List<Coach> getAllCoachesWithoutTeam() {
        if (allCoachesWithoutTeam == null) {
            allCoachesWithoutTeam = getAllWithoutTeam(new Coach(context));
        }
        return allCoachesWithoutTeam;
    }

    /**
     * A blank filter cannot ask for a null team, so the ids of the rows of the filter's table
     * whose team column is NULL are read with SQL, then each row through the filter.
     */
    private static <T extends BlankDaoObject> List<T> getAllWithoutTeam(T filter) {
        List<T> list = new ArrayList<>();
        SQLiteDatabase db = BlankDao.getDatabase(filter);
        Cursor cursor = db.rawQuery("SELECT id FROM " + filter.getClass().getSimpleName()
                + " WHERE team IS NULL ORDER BY id", null);
        try {
            while (cursor.moveToNext()) {
                filter.id = cursor.getInt(0);
                list.addAll(BlankDao.getSome(filter));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Every draft prospect, ordered by id.
     */
    public List<DraftPlayer> getAllDraftPlayers() {
        if (allDraftPlayers == null) {
            allDraftPlayers = BlankDao.getAll(new DraftPlayer(context));
        }
        return allDraftPlayers;
    }

    /**
     * News created (ManagerNews) and not yet saved; callers save the list with
     * BlankDao.saveOrUpdateAll. Saved news stay in it, and saving them again only updates them.
     */
    public List<News> getSaveNewsList() {
        if (saveNewsList == null) {
            saveNewsList = new ArrayList<>();
        }
        return saveNewsList;
    }

    /**
     * The league team the user manages, or null when there is none.
     */
    public Team getUserTeam() {
        for (Team team : getAllTeamList()) {
            if (Boolean.TRUE.equals(team.isUserTeam)) {
                return team;
            }
        }
        return null;
    }

    /**
     * The user's team, if any, stops being his: it loses the flag, gets its lineup back on
     * automatic and is saved.
     */
    public void removeUserTeam() {
        Team userTeam = getUserTeam();
        if (userTeam != null) {
            userTeam.isUserTeam = false;
            userTeam.autoLineup = true;
            BlankDao.saveOrUpdate(userTeam);
        }
    }

}
