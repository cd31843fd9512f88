package com.welrimex.bm17.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrimex.bm17.model.objects.crud.League;
import com.welrimex.bm17.model.objects.crud.Match;
import com.welrimex.bm17.model.objects.crud.MatchResult;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.bm17.model.objects.other.Classification;
import com.welrimex.bm17.model.objects.other.Statistics;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries that a filter object cannot express (joins, sums, counts), written in SQL on BlankDao's
 * database. Tables are named as the classes and columns as the fields; values always go in as
 * parameters.
 */
public class BlankDaoExtra {

    /**
     * The standings: one entry per league team, with its team (loaded) and its League numbers,
     * best first by games won, then by points difference. The filter gives only the context.
     */
    public static List<Classification> getClassification(Classification filter) {
        Context context = filter.context;
        List<Classification> classifications = new ArrayList<>();

        // Both tables must exist before the join
        BlankDao.getDatabase(new Team(context));
        SQLiteDatabase db = BlankDao.getDatabase(new League(context));

        Cursor cursor = db.rawQuery("SELECT League.id, League.team, League.pointsScored, League.pointsAllowed,"
                + " League.gamesWon, League.gamesLost, League.playoffsPosition, League.playoffsGamesWon, League.isEliminated"
                + " FROM League INNER JOIN Team ON League.team = Team.id"
                + " WHERE Team.isLeagueTeam = ?"
                + " ORDER BY League.gamesWon DESC, (League.pointsScored - League.pointsAllowed) DESC, League.id",
                new String[]{"1"});
        try {
            while (cursor.moveToNext()) {
                Classification classification = new Classification(context);
                classification.id = cursor.getInt(0);
                Team team = new Team(context);
                team.id = cursor.getInt(1);
                BlankDao.loadById(team);
                classification.setTeam(team);
                classification.pointsScored = cursor.getInt(2);
                classification.pointsAllowed = cursor.getInt(3);
                classification.gamesWon = cursor.getInt(4);
                classification.gamesLost = cursor.getInt(5);
                classification.playoffsPosition = cursor.getInt(6);
                classification.playoffsGamesWon = cursor.getInt(7);
                classification.isEliminated = cursor.getInt(8) == 1;
                classifications.add(classification);
            }
        } finally {
            cursor.close();
        }

        return classifications;
    }

    /**
     * One Statistics per player, summed over the MatchResult rows that match the filter: its
     * player (by id; an unsaved player with a team stands for every player of that team), its
     * match and isLocal, each only when set, so a blank filter takes every row. Each entry has the
     * summed counters, matches (the number of rows), the name of the rows, the player (loaded) and
     * dbPer = (points + rebounds + assists + steals + blocks - missed shots - failed passes) /
     * matches. Ordered by player id.
     */
    public static List<Statistics> getAllStatistics(Statistics filter) {
        Context context = filter.context;
        List<Statistics> statisticsList = new ArrayList<>();
        String where = "";
        List<String> args = new ArrayList<>();

        // Both tables must exist, as the team condition reads Player
        BlankDao.getDatabase(new Player(context));
        SQLiteDatabase db = BlankDao.getDatabase(new MatchResult(context));

        // Conditions
        Player player = filter.getPlayer();
        if (player != null) {
            if (player.id != null) {
                where = addCondition(where, "player = ?");
                args.add(String.valueOf(player.id));
            } else if (player.getTeam() != null) {
                where = addCondition(where, "player IN (SELECT Player.id FROM Player WHERE Player.team = ?)");
                args.add(String.valueOf(player.getTeam().id));
            }
        }
        Match match = filter.getMatch();
        if (match != null) {
            where = addCondition(where, "\"match\" = ?");
            args.add(String.valueOf(match.id));
        }
        if (filter.isLocal != null) {
            where = addCondition(where, "isLocal = ?");
            args.add(filter.isLocal ? "1" : "0");
        }

        Cursor cursor = db.rawQuery("SELECT player, MAX(name), SUM(blocks), SUM(foulsMade), SUM(minutesPlayed),"
                + " SUM(passesAll), SUM(passesOk), SUM(rebounds), SUM(shotsExteriorDoubleAll), SUM(shotsExteriorDoubleOk),"
                + " SUM(shotsExteriorTripleAll), SUM(shotsExteriorTripleOk), SUM(shotsFreeAll), SUM(shotsFreeOk),"
                + " SUM(shotsInteriorAll), SUM(shotsInteriorOk), SUM(steals), COUNT(*)"
                + " FROM MatchResult" + where + " GROUP BY player ORDER BY player",
                args.toArray(new String[args.size()]));
        try {
            while (cursor.moveToNext()) {
                Statistics statistics = new Statistics(context);
                if (!cursor.isNull(0)) {
                    Player playerStatistics = new Player(context);
                    playerStatistics.id = cursor.getInt(0);
                    BlankDao.loadById(playerStatistics);
                    statistics.setPlayer(playerStatistics);
                }
                statistics.name = cursor.getString(1);
                statistics.blocks = cursor.getInt(2);
                statistics.foulsMade = cursor.getInt(3);
                statistics.minutesPlayed = cursor.getInt(4);
                statistics.passesAll = cursor.getInt(5);
                statistics.passesOk = cursor.getInt(6);
                statistics.rebounds = cursor.getInt(7);
                statistics.shotsExteriorDoubleAll = cursor.getInt(8);
                statistics.shotsExteriorDoubleOk = cursor.getInt(9);
                statistics.shotsExteriorTripleAll = cursor.getInt(10);
                statistics.shotsExteriorTripleOk = cursor.getInt(11);
                statistics.shotsFreeAll = cursor.getInt(12);
                statistics.shotsFreeOk = cursor.getInt(13);
                statistics.shotsInteriorAll = cursor.getInt(14);
                statistics.shotsInteriorOk = cursor.getInt(15);
                statistics.steals = cursor.getInt(16);
                statistics.matches = cursor.getInt(17);

                // PER
                int missedShots = (statistics.shotsFreeAll - statistics.shotsFreeOk)
                        + (statistics.shotsInteriorAll - statistics.shotsInteriorOk)
                        + (statistics.shotsExteriorDoubleAll - statistics.shotsExteriorDoubleOk)
                        + (statistics.shotsExteriorTripleAll - statistics.shotsExteriorTripleOk);
                int value = statistics.getPoints() + statistics.rebounds + statistics.passesOk + statistics.steals
                        + statistics.blocks - missedShots - (statistics.passesAll - statistics.passesOk);
                statistics.dbPer = (double) value / statistics.matches;

                statisticsList.add(statistics);
            }
        } finally {
            cursor.close();
        }

        return statisticsList;
    }

    /**
     * Appends a condition to a WHERE clause, which starts empty.
     */
    private static String addCondition(String where, String condition) {
        return where + ("".equals(where) ? " WHERE " : " AND ") + condition;
    }

}
