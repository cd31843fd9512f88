/*
 * Builds the starting data of a new game and persists each piece through BlankDao: the game
 * record, two opening news items, the league and special teams, players and draft prospects,
 * league rows and draft picks, and coaches. Players and coaches are read from semicolon-separated
 * text fetched from a URL in the string resources, with a bundled raw file used when the fetch
 * throws; the first line of that text names the columns. The methods share no state, but they
 * depend on each other's results: players, leagueAndDraftRounds and coachs match team codes
 * against the list returned by teams, and draftPlayers takes the prospect list returned by
 * players. Teams are saved as soon as they are built, so the names and flags teams() sets
 * afterwards on the special teams are stored only when the list is saved again, as
 * leagueAndDraftRounds does.
 */
package com.welrimex.bm17.model.core;

import android.annotation.SuppressLint;
import android.content.Context;

import com.welrimex.bm17.R;
import com.welrimex.bm17.model.Constants;
import com.welrimex.bm17.model.comparators.DraftPlayerComparator;
import com.welrimex.bm17.model.comparators.TeamComparator;
import com.welrimex.bm17.model.objects.crud.Coach;
import com.welrimex.bm17.model.objects.crud.DraftPlayer;
import com.welrimex.bm17.model.objects.crud.DraftRound;
import com.welrimex.bm17.model.objects.crud.Game;
import com.welrimex.bm17.model.objects.crud.League;
import com.welrimex.bm17.model.objects.crud.News;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.bm17.model.objects.other.RosterCoach;
import com.welrimex.bm17.model.objects.other.RosterPlayer;
import com.welrimex.bm17.utils.BlankCommons;
import com.welrimex.library.commons.BlankLog;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;
import com.welrimex.library.generator.Names;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Silences the Android lint warning for case conversion without a locale, which draftPlayers uses
 * on the game name.
 */
@SuppressLint("DefaultLocale")
public class ManagerCreate {

    /**
     * Creates and immediately persists the game record. The season starts at 0, the first season,
     * so the branches in draftPlayers and leagueAndDraftRounds that need currentSeason == 0 run for
     * a game created here.
     */
    public static Game game(Context context, String nameGame, String nameGameDb, String modeGame) {
        // Instances
        Game gameNew = new Game(context);

        // Game data
        gameNew.name = nameGame;
        gameNew.database = nameGameDb;
        gameNew.gameMode = modeGame;
        // Matchdays are counted from 1 here, while the opening news from news() is filed under
        // matchday 0, before the first matchday.
        gameNew.currentMatchday = 1;
        gameNew.currentSeason = 0;
        gameNew.mustSelectTeam = false;

        // Prestigio jugador
        gameNew.gmPrestige = 0;
        gameNew.gmTeamPrestige = 0;
        gameNew.gmLineupsAuto = 0;
        gameNew.gmExpPoints = 0;

        // Persist data
        BlankDao.saveOrUpdate(gameNew);

        // Return
        return gameNew;
    }

    /**
     * Saves two opening news items for the game, both under matchday 0, in a single
     * saveOrUpdateAll call; nothing is returned.
     */
    public static void news(Game game) {
        // Intancias
        List<News> newss = new ArrayList<News>();
        News news;

        // Expectativas del equipo
        news = new News(game.context);
        news.title = game.context.getString(R.string.news_objetive_title);
        // Only the career game mode gets the team-expectations text as the objective body; every
        // other mode, null included, gets the generic objective text.
        if (Constants.GAME_MODE_CAREER.equals(game.gameMode)) {
            news.body = game.context.getString(R.string.team_expectations_develop);
        } else {
            news.body = game.context.getString(R.string.news_objetive_body);
        }
        // The objective item is saved with type 1 and the welcome item with type 4; the code gives
        // these two item kinds different type values.
        news.type = 1;
        news.matchday = 0;
        newss.add(news);

        // Bienvenida al juego del manager
        news = new News(game.context);
        news.title = game.context.getString(R.string.news_welcome_title);
        news.body = game.context.getString(R.string.news_welcome_body);
        news.type = 4;
        news.matchday = 0;
        newss.add(news);

        // Persist data
        BlankDao.saveOrUpdateAll(newss);
    }

    /**
     * Returns 36 teams, each saved as it is created: 30 league teams and then 6 non-league teams
     * for special games. The list order is the order shown here, and leagueAndDraftRounds later
     * sorts this same list in place.
     */
    public static List<Team> teams(Game game) {
        // Intancias
        List<Team> teams = new ArrayList<Team>();
        Team team;

        // League teams
        team = createTeam(game, "凯尔特人", Constants.SALARY_CAP_TEAM_E1_T1, 1, 1);
        // Conference 1 gets divisions 1 to 3 and conference 2 gets divisions 4 to 6, with five
        // teams in each division and a salary cap constant of its own for each team.
        teams.add(team);
        team = createTeam(game, "篮网", Constants.SALARY_CAP_TEAM_E1_T2, 1, 1);
        teams.add(team);
        team = createTeam(game, "尼克斯", Constants.SALARY_CAP_TEAM_E1_T3, 1, 1);
        teams.add(team);
        team = createTeam(game, "76人", Constants.SALARY_CAP_TEAM_E1_T4, 1, 1);
        teams.add(team);
        team = createTeam(game, "猛龙", Constants.SALARY_CAP_TEAM_E1_T5, 1, 1);
        teams.add(team);
        team = createTeam(game, "公牛", Constants.SALARY_CAP_TEAM_E2_T1, 1, 2);
        teams.add(team);
        team = createTeam(game, "骑士", Constants.SALARY_CAP_TEAM_E2_T2, 1, 2);
        teams.add(team);
        team = createTeam(game, "活塞", Constants.SALARY_CAP_TEAM_E2_T3, 1, 2);
        teams.add(team);
        team = createTeam(game, "步行者", Constants.SALARY_CAP_TEAM_E2_T4, 1, 2);
        teams.add(team);
        team = createTeam(game, "雄鹿", Constants.SALARY_CAP_TEAM_E2_T5, 1, 2);
        teams.add(team);
        team = createTeam(game, "老鹰", Constants.SALARY_CAP_TEAM_E3_T1, 1, 3);
        teams.add(team);
        team = createTeam(game, "黄蜂", Constants.SALARY_CAP_TEAM_E3_T2, 1, 3);
        teams.add(team);
        team = createTeam(game, "热火", Constants.SALARY_CAP_TEAM_E3_T3, 1, 3);
        teams.add(team);
        team = createTeam(game, "魔术", Constants.SALARY_CAP_TEAM_E3_T4, 1, 3);
        teams.add(team);
        team = createTeam(game, "奇才", Constants.SALARY_CAP_TEAM_E3_T5, 1, 3);
        teams.add(team);
        team = createTeam(game, "小牛", Constants.SALARY_CAP_TEAM_W1_T1, 2, 4);
        teams.add(team);
        team = createTeam(game, "火箭", Constants.SALARY_CAP_TEAM_W1_T2, 2, 4);
        teams.add(team);
        team = createTeam(game, "灰熊", Constants.SALARY_CAP_TEAM_W1_T3, 2, 4);
        teams.add(team);
        team = createTeam(game, "鹈鹕", Constants.SALARY_CAP_TEAM_W1_T4, 2, 4);
        teams.add(team);
        team = createTeam(game, "马刺", Constants.SALARY_CAP_TEAM_W1_T5, 2, 4);
        teams.add(team);
        team = createTeam(game, "掘金", Constants.SALARY_CAP_TEAM_W2_T1, 2, 5);
        teams.add(team);
        team = createTeam(game, "森林狼", Constants.SALARY_CAP_TEAM_W2_T2, 2, 5);
        teams.add(team);
        team = createTeam(game, "开拓者", Constants.SALARY_CAP_TEAM_W2_T3, 2, 5);
        teams.add(team);
        team = createTeam(game, "雷霆", Constants.SALARY_CAP_TEAM_W2_T4, 2, 5);
        teams.add(team);
        team = createTeam(game, "爵士", Constants.SALARY_CAP_TEAM_W2_T5, 2, 5);
        teams.add(team);
        team = createTeam(game, "勇士", Constants.SALARY_CAP_TEAM_W3_T1, 2, 6);
        teams.add(team);
        team = createTeam(game, "快船", Constants.SALARY_CAP_TEAM_W3_T2, 2, 6);
        teams.add(team);
        team = createTeam(game, "湖人", Constants.SALARY_CAP_TEAM_W3_T3, 2, 6);
        teams.add(team);
        team = createTeam(game, "太阳", Constants.SALARY_CAP_TEAM_W3_T4, 2, 6);
        teams.add(team);
        team = createTeam(game, "国王", Constants.SALARY_CAP_TEAM_W3_T5, 2, 6);
        teams.add(team);

        // ALL-STAR
        team = createTeam(game, "SLA", 0, 0, 0);
        // Special teams have a salary cap, conference and division of 0. Their code stays as
        // given, but the name is replaced by a localized string after createTeam has already saved
        // the row, so the new name is only stored when the list is saved again.
        team.name = game.context.getString(R.string.team_a);
        // With isLeagueTeam false, leagueAndDraftRounds gives this team no league row, no draft
        // picks and no tier.
        team.isLeagueTeam = false;
        teams.add(team);
        team = createTeam(game, "SLB", 0, 0, 0);
        team.name = game.context.getString(R.string.team_b);
        team.isLeagueTeam = false;
        teams.add(team);

        // ALL-ROOKIE
        team = createTeam(game, "ASR", 0, 0, 0);
        team.name = game.context.getString(R.string.drawer_top_rookies);
        team.isLeagueTeam = false;
        teams.add(team);

        // SOPHOMORE
        team = createTeam(game, "ASS", 0, 0, 0);
        team.name = game.context.getString(R.string.drawer_top_sophomores);
        team.isLeagueTeam = false;
        teams.add(team);

        // VS.
        team = createTeam(game, "ASE", 0, 0, 0);
        team.name = game.context.getString(R.string.conference_east);
        team.isLeagueTeam = false;
        teams.add(team);
        team = createTeam(game, "ASW", 0, 0, 0);
        team.name = game.context.getString(R.string.conference_west);
        team.isLeagueTeam = false;
        teams.add(team);

        // Return
        return teams;
    }

    /**
     * Creates a league team with default settings and saves it at once; the name starts out equal
     * to the code, and callers may overwrite it.
     */
    private static Team createTeam(Game game, String code, int salaryCap, int conference, int division) {
        Team team = new Team(game.context);
        team.code = code;
        team.name = code;
        team.image = null;
        // Type 2 is the middle tier. In season 0, leagueAndDraftRounds replaces it with 1, 2 or 3
        // based on the team's rank in sorted order.
        team.type = 2;
        team.salaryCap = salaryCap;
        team.salaryPenalty = 0;
        team.conference = conference;
        team.division = division;
        team.autoLineup = true;
        team.isUserTeam = false;
        team.isLeagueTeam = true;
        // Every position's starter gets the same default of 35 coach minutes.
        team.coachStarterMinutesPointGuard = 35;
        team.coachStarterMinutesShootingGuard = 35;
        team.coachStarterMinutesSmallForward = 35;
        team.coachStarterMinutesPowerForward = 35;
        team.coachStarterMinutesCenter = 35;
        // The row is stored before it is returned, so every team in the list from teams() already
        // exists in storage even if no later save happens.
        BlankDao.saveOrUpdate(team);

        return team;
    }

    /**
     * Loads the roster file and sorts its rows by team code. Free agents and league players are
     * saved as Player rows; draft prospects are saved as DraftPlayer rows and also returned, for
     * draftPlayers to use.
     */
    public static List<DraftPlayer> players(Game game, List<Team> teams) {
        // Intancias
        InputStream is;

        // Get input stream (bundled roster if the remote one fails)
        try {
            // Any exception while building the URL or opening the stream is logged, and the
            // bundled roster is read in its place, so the game can still be created without a
            // network.
            URL url = new URL(game.context.getString(R.string.rosters_url));
            is = url.openStream();
        } catch (Exception e) {
            BlankLog.error(e);
            is = game.context.getResources().openRawResource(R.raw.rosters17);
        }

        // Players from file
        List<Player> playersCsv = createPlayersByFile(game, is);

        // Players classificated
        List<Player> players = new ArrayList<Player>();
        List<DraftPlayer> playersQuoted = new ArrayList<DraftPlayer>();

        // Classificate players
        for (Player playerCsv : playersCsv) {
            // createPlayer leaves the team null only when the file's team column is "0", so these
            // rows become free agents.
            if (playerCsv.getTeam() == null) {
                // Agente libre
                players.add(playerCsv);

            } else {
                // A code starting with a dash marks a prospect whose absolute value, less one,
                // becomes yearsLeague; a code of -3 gives 3 and then 2. The prospect is wrapped in
                // a DraftPlayer and kept apart from the league players.
                if (playerCsv.getTeam().code.startsWith("-")) {
                    // Draft prospect: negative code holds the years in league
                    playerCsv.yearsLeague = Math.abs(BlankObj.toInteger(playerCsv.getTeam().code));

                    // Stored one lower
                    playerCsv.yearsLeague = playerCsv.yearsLeague - 1;

                    // Add
                    playersQuoted.add(new DraftPlayer(playerCsv));

                } else {
                    // Player of league team
                    for (Team team : teams) {
                        // The placeholder Team holding only a code is swapped for the saved league
                        // team with the same code. A row whose code matches no team is added to
                        // neither list and is not saved.
                        if (team.code.equals(playerCsv.getTeam().code)) {
                            playerCsv.setTeam(team);
                            players.add(playerCsv);
                            break;
                        }
                    }
                }
            }
        }

        // Close
        try {
            // A failure while closing is only logged, so the players already parsed are still
            // saved.
            is.close();
        } catch (IOException e) {
            BlankLog.error(e);
        }

        // Persist data
        BlankDao.saveOrUpdateAll(players);
        // Prospects are stored only as DraftPlayer rows, never as Player rows, and this same list
        // is what draftPlayers later counts by position.
        BlankDao.saveOrUpdateAll(playersQuoted);

        // Return
        return playersQuoted;
    }

    /**
     * Turns each data line into a Player by copying columns, matched on the header names, into a
     * RosterPlayer through reflection. A failure partway through keeps the rows already read.
     */
    private static List<Player> createPlayersByFile(Game game, InputStream is) {
        // Intancias
        BufferedReader bufferedReader = null;
        String line;
        String value = null;
        RosterPlayer rosterPlayer;
        List<Player> players = new ArrayList<Player>();
        List<Field> fields;
        List<String> names = new ArrayList<String>();
        int order;

        // Read information from the stream
        try {
            // Read
            bufferedReader = new BufferedReader(new InputStreamReader(is));
            rosterPlayer = new RosterPlayer(game.context);
            // The field list is taken once from a template object and reused for every row, since
            // all rows fill the same class.
            fields = BlankDao.getOrderedFields(rosterPlayer);

            // Get lines
            while ((line = bufferedReader.readLine()) != null) {
                // Read line
                StringTokenizer stringTokenizer = new StringTokenizer(line, ";");

                // First line holds the field names
                if (value == null) {
                    // The first line is the header: value stays null until a header token is read.
                    // A first line with no tokens leaves it null, so the next line is also read as
                    // a header.
                    while (stringTokenizer.hasMoreElements()) {
                        value = stringTokenizer.nextToken();
                        names.add(value);
                    }
                    // The header only fills names. Every later line is a data row, because value
                    // is never set back to null.
                    continue;
                }

                // Object data
                rosterPlayer = new RosterPlayer(game.context);
                // Tokens are matched to header names by position. StringTokenizer merges
                // consecutive semicolons, so a row needs a real token for each column up to the
                // last one it fills. A row with more tokens than header names throws
                // IndexOutOfBoundsException, which the catch below logs, and reading stops there.
                order = 0;
                while (stringTokenizer.hasMoreElements()) {
                    String name = names.get(order++);
                    value = stringTokenizer.nextToken();
                    // Empty values are skipped, so the field keeps the default from the
                    // RosterPlayer constructor.
                    if (!BlankObj.isNullOrEmpty(value)) {
                        Field field = getField(fields, name);
                        if (field != null) {
                            // Only String and Integer fields are set, the latter through
                            // BlankObj.toInteger; columns of any other type, and columns whose
                            // name matches no field, are ignored.
                            if (field.getType().equals(String.class)) {
                                field.set(rosterPlayer, value);
                            } else if (field.getType().equals(Integer.class)) {
                                field.set(rosterPlayer, BlankObj.toInteger(value));
                            }
                        }
                    }
                }

                // Add list
                players.add(createPlayer(game, rosterPlayer));
            }

        } catch (Exception e) {
            // Any exception ends the loop but is not rethrown, so the caller gets the players
            // parsed up to that point, possibly none.
            BlankLog.error(e);
        } finally {
            // Close
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                BlankLog.error(e);
            }
        }

        // Return
        return players;
    }

    /**
     * Finds a field by exact name with a linear search and returns null when none matches;
     * createPlayersByFile and createCoachesByFile both treat null as an unknown column.
     */
    private static Field getField(List<Field> fields, String name) {
        for (Field field : fields) {
            // Each field is made accessible as the search passes it, so the matched field can be
            // set by reflection even if it is not public.
            field.setAccessible(Boolean.TRUE);
            if (field.getName().equals(name)) {
                return field;
            }
        }

        return null;
    }

    /**
     * Converts a parsed roster row into an unsaved Player. Loyalty and energy are random,
     * experience and draft start at 0, and the team is only a code placeholder that players()
     * later resolves.
     */
    private static Player createPlayer(Game game, RosterPlayer rosterPlayer) {
        // Global
        Player player = new Player(game.context);

        // Public data
        player.name = rosterPlayer.name;
        player.image = null;
        player.salary = rosterPlayer.salary;
        // Loyalty is not read from the file but rolled from 1 to 5 for each player.
        player.loyalty = BlankUtils.getRandomValue(1, 5);
        player.positionFirst = rosterPlayer.positionFirst;
        player.positionSecond = rosterPlayer.positionSecond;
        // Potential is set through updatePotential rather than assigned directly, unlike the other
        // copied values.
        player.updatePotential(rosterPlayer.potential);
        player.age = rosterPlayer.age;
        player.experience = 0;
        player.yearsContract = rosterPlayer.yearsContract;
        player.yearsLeague = rosterPlayer.yearsLeague;
        player.draft = 0;

        // Team
        if (!"0".equals(rosterPlayer.team)) {
            player.setTeam(new Team(game.context));
            player.getTeam().code = rosterPlayer.team;
        }

        // Private data
        player.stateInjury = 0;
        // Starting energy is rolled from 70 to 90, and injury state starts at 0.
        player.stateEnergy = BlankUtils.getRandomValue(70, 90);
        player.skillPhysique = rosterPlayer.skillPhysique;
        player.skillBlock = rosterPlayer.skillBlock;
        player.skillSteal = rosterPlayer.skillSteal;
        player.skillRebound = rosterPlayer.skillRebound;
        player.skillPass = rosterPlayer.skillPass;
        player.skillShotInterior = rosterPlayer.skillShotInterior;
        player.skillShotExterior = rosterPlayer.skillShotExterior;
        player.skillShotFree = rosterPlayer.skillShotFree;
        // The average is computed only after all eight skills are copied, since it reads them.
        player.skillAverage = player.getAverageSkillAll();

        // Return
        return player;
    }

    /**
     * Fills the draft class so that each of the five positions has 15 rookies when the file
     * prospects are counted with the generated ones. It then adds extra prospects depending on the
     * game name in season 0, and saves only the generated players.
     */
    public static void draftPlayers(Game game, List<DraftPlayer> draftPlayersCsv) {
        // Instances
        List<DraftPlayer> draftPlayers = new ArrayList<DraftPlayer>();
        List<DraftPlayer> draftPlayersPG = new ArrayList<DraftPlayer>();
        List<DraftPlayer> draftPlayersSG = new ArrayList<DraftPlayer>();
        List<DraftPlayer> draftPlayersSF = new ArrayList<DraftPlayer>();
        List<DraftPlayer> draftPlayersPF = new ArrayList<DraftPlayer>();
        List<DraftPlayer> draftPlayersC = new ArrayList<DraftPlayer>();
        int countPg = 0;
        int countSg = 0;
        int countSf = 0;
        int countPf = 0;
        int countC = 0;

        // Draft players rookie
        for (int i = 0; i < 15; i++) {
            // Fifteen candidates are generated for each position, 1 to 5; how many of them survive
            // depends on the file prospects counted below.
            draftPlayersPG.add(createDraftPlayer(game, 1));
            draftPlayersSG.add(createDraftPlayer(game, 2));
            draftPlayersSF.add(createDraftPlayer(game, 3));
            draftPlayersPF.add(createDraftPlayer(game, 4));
            draftPlayersC.add(createDraftPlayer(game, 5));
        }

        // Sort
        Collections.sort(draftPlayersCsv, new DraftPlayerComparator(14, -1));
        // Each position pool is sorted with the same comparator arguments as the file prospects;
        // the first count entries in that order are the ones dropped.
        Collections.sort(draftPlayersPG, new DraftPlayerComparator(14, -1));
        Collections.sort(draftPlayersSG, new DraftPlayerComparator(14, -1));
        Collections.sort(draftPlayersSF, new DraftPlayerComparator(14, -1));
        Collections.sort(draftPlayersPF, new DraftPlayerComparator(14, -1));
        Collections.sort(draftPlayersC, new DraftPlayerComparator(14, -1));

        // Rookie types count
        for (DraftPlayer draftPlayer : draftPlayersCsv) {
            // Only prospects with yearsContract 0 are counted, and a positionFirst outside 1 to 5
            // is counted for no position.
            if (draftPlayer.yearsContract == 0) {
                if (draftPlayer.positionFirst == 1) {
                    countPg = countPg + 1;
                } else if (draftPlayer.positionFirst == 2) {
                    countSg = countSg + 1;
                } else if (draftPlayer.positionFirst == 3) {
                    countSf = countSf + 1;
                } else if (draftPlayer.positionFirst == 4) {
                    countPf = countPf + 1;
                } else if (draftPlayer.positionFirst == 5) {
                    countC = countC + 1;
                }
            }
        }

        // Update list
        for (int i = 0; i < 15; i++) {
            // With 4 point guards from the file, countPg is 4, so indices 4 to 14 (11 generated
            // players) are kept and the total reaches 15. With a count of 15 or more, none are
            // kept.
            if (i >= countPg) {
                draftPlayers.add(draftPlayersPG.get(i));
            }
            if (i >= countSg) {
                draftPlayers.add(draftPlayersSG.get(i));
            }
            if (i >= countSf) {
                draftPlayers.add(draftPlayersSF.get(i));
            }
            if (i >= countPf) {
                draftPlayers.add(draftPlayersPF.get(i));
            }
            if (i >= countC) {
                draftPlayers.add(draftPlayersC.get(i));
            }
        }

        // Custom named prospects for games called "BT"
        if (game.currentSeason == 0 && "BT".equals(game.name.toUpperCase())) {
            // This branch needs season 0 and a name equal to "BT" in any letter case. It adds two
            // fixed-name prospects with position 1-2 and 2-3; they go through the custom-name path
            // of createDraftPlayer, so each has potential 11 and age 18.
            draftPlayers.add(createDraftPlayer(game, BlankUtils.getRandomValue(1, 2), "Dario Fuentes"));
            draftPlayers.add(createDraftPlayer(game, BlankUtils.getRandomValue(2, 3), "Tomas Valle"));
        } else if (game.currentSeason == 0 && game.name != null && game.name.toUpperCase().startsWith("BT ")) {
            // The first token is the prefix and is skipped; the second and third tokens become the
            // first and last name. Missing tokens leave an empty string, which fails the length
            // check below.
            StringTokenizer stringTokenizer = new StringTokenizer(game.name, " ");
            String name = "";
            String nameLast = "";
            if (stringTokenizer.hasMoreTokens()) {
                stringTokenizer.nextToken();
                if (stringTokenizer.hasMoreTokens()) {
                    name = stringTokenizer.nextToken();
                    if (stringTokenizer.hasMoreTokens()) {
                        nameLast = stringTokenizer.nextToken();
                    }
                }
            }

            // The first name needs 3 to 10 characters and the last name 3 to 12; a game named "BT
            // Abc Defgh" passes with 3 and 5. If the check fails, no extra prospect is added at
            // all.
            if (name.length() > 2 && nameLast.length() > 2 && name.length() < 11 && nameLast.length() < 13) {
                draftPlayers.add(createDraftPlayer(game, BlankUtils.getRandomValue(1, 5), name + " " + nameLast));
            }
        } else {
            // Otherwise one prospect with a random position is added, which is the only path that
            // calls ManagerDraft.changeSpecialPlayer.
            draftPlayers.add(createDraftPlayer(game, null));
        }

        // Persist data
        BlankDao.saveOrUpdateAll(draftPlayers);
    }

    /**
     * Builds a generated prospect with no custom name; a null position selects the random-position
     * path.
     */
    public static DraftPlayer createDraftPlayer(Game game, Integer position) {
        return createDraftPlayer(game, position, null);
    }

    /**
     * Builds an unsaved rookie prospect. The branch is chosen by the inputs: a name gives a fixed
     * strong prospect, a null position gives a random position with a bonus from ManagerDraft, and
     * any other value gives that position with a possible second one. Skills then come from
     * potential, bonus and position bases.
     */
    public static DraftPlayer createDraftPlayer(Game game, Integer position, String name) {
        // Global
        DraftPlayer draftPlayer = new DraftPlayer(game.context);

        // Public data
        draftPlayer.name = Names.getFullName();
        draftPlayer.image = null;
        draftPlayer.salary = 0;
        draftPlayer.loyalty = BlankUtils.getRandomValue(1, 5);
        draftPlayer.potential = BlankCommons.getRandomPotential(1);
        draftPlayer.age = BlankUtils.getRandomValue(19, 24);
        // Age is always at least 19 at this point, so any potential above 6 lowers it by one,
        // moving the range from 19-24 to 18-23.
        if (draftPlayer.age > 18 && draftPlayer.potential > 6) {
            draftPlayer.age--;
        }
        draftPlayer.experience = 0;
        draftPlayer.yearsContract = 0;
        // Rookies have no years in the league, unlike file prospects, which players() gives a
        // value from their team code.
        draftPlayer.yearsLeague = 0; // Rookies
        draftPlayer.draft = 0;

        // Private data
        draftPlayer.stateInjury = 0;
        draftPlayer.stateEnergy = BlankUtils.getRandomValue(70, 90);

        // Positions and potential
        int bonoSkill = 0;
        // A custom name fixes potential at 11, age at 18, no second position and a skill bonus of
        // 1; the potential and age rolled above are discarded, and position is used as given.
        if (name != null) {
            // Custom name
            draftPlayer.name = name;
            draftPlayer.positionFirst = position;
            draftPlayer.positionSecond = 0;
            bonoSkill = 1;
            draftPlayer.potential = 11;
            draftPlayer.age = 18;

        } else if (position == null) {
            // Random position
            draftPlayer.positionFirst = BlankUtils.getRandomValue(1, 5);
            draftPlayer.positionSecond = 0;
            // The int returned by ManagerDraft.changeSpecialPlayer is used as the skill bonus, and
            // the call receives the prospect after its position is set.
            bonoSkill = ManagerDraft.changeSpecialPlayer(game, draftPlayer);
        } else {
            // Generate positions
            draftPlayer.positionFirst = position;
            // calculatePositionSecond reads potential and positionFirst, so both must be set
            // before this call.
            draftPlayer.positionSecond = calculatePositionSecond(draftPlayer);

            // Intercambiar posiciones
            if (10 == BlankUtils.getRandomValue(1, 10)) {
                if (draftPlayer.positionSecond == 0) {
                    draftPlayer.positionFirst = BlankUtils.getRandomValue(1, 5);
                } else {
                    int positionAux = draftPlayer.positionSecond;
                    draftPlayer.positionSecond = draftPlayer.positionFirst;
                    draftPlayer.positionFirst = positionAux;
                }
            }
        }

        // Base skill from the potential
        int bonoPotencial = (draftPlayer.potential * 2) + bonoSkill + BlankUtils.getRandomValue(16, 27);
        // Each skill adds up potential times two, the bonus, a shared roll of 16-27, twice the
        // position base and a roll of 0 to that base; potential 6, bonus 0, shared roll 20 and
        // base 10 give 32 + 20 + 0..10, so 52 to 62.
        int bonoBase;

        // Actualizar el skill
        bonoBase = Player.getBaseOfPosition(draftPlayer.positionFirst, 1);
        // The base for each of the eight skill indices comes from positionFirst, so the swap above
        // must happen first for the skills to match the final position.
        draftPlayer.updateSkill(1, bonoPotencial + (bonoBase * 2) + BlankUtils.getRandomValue(0, bonoBase));

        bonoBase = Player.getBaseOfPosition(draftPlayer.positionFirst, 2);
        draftPlayer.updateSkill(2, bonoPotencial + (bonoBase * 2) + BlankUtils.getRandomValue(0, bonoBase));

        bonoBase = Player.getBaseOfPosition(draftPlayer.positionFirst, 3);
        draftPlayer.updateSkill(3, bonoPotencial + (bonoBase * 2) + BlankUtils.getRandomValue(0, bonoBase));

        bonoBase = Player.getBaseOfPosition(draftPlayer.positionFirst, 4);
        draftPlayer.updateSkill(4, bonoPotencial + (bonoBase * 2) + BlankUtils.getRandomValue(0, bonoBase));

        bonoBase = Player.getBaseOfPosition(draftPlayer.positionFirst, 5);
        draftPlayer.updateSkill(5, bonoPotencial + (bonoBase * 2) + BlankUtils.getRandomValue(0, bonoBase));

        bonoBase = Player.getBaseOfPosition(draftPlayer.positionFirst, 6);
        draftPlayer.updateSkill(6, bonoPotencial + (bonoBase * 2) + BlankUtils.getRandomValue(0, bonoBase));

        bonoBase = Player.getBaseOfPosition(draftPlayer.positionFirst, 7);
        draftPlayer.updateSkill(7, bonoPotencial + (bonoBase * 2) + BlankUtils.getRandomValue(0, bonoBase));

        bonoBase = Player.getBaseOfPosition(draftPlayer.positionFirst, 8);
        draftPlayer.updateSkill(8, bonoPotencial + (bonoBase * 2) + BlankUtils.getRandomValue(0, bonoBase));

        // Adjust skills that are too low or too high for the potential
        if (draftPlayer.potential == 11 && draftPlayer.getAverageSkillAll() <= 70 ||
                draftPlayer.potential >= 9 && draftPlayer.getAverageSkillAll() <= 65 ||
                draftPlayer.potential >= 7 && draftPlayer.getAverageSkillAll() <= 60) {
            // Since && binds tighter than ||, a prospect gets +2 on every skill when potential is
            // 11 with average up to 70, 9 or more with up to 65, or 7 or more with up to 60.
            // Potential 9 with average 63 matches the second case. The change is applied once, so
            // the average may still sit below the threshold.
            draftPlayer.skillBlock = draftPlayer.skillBlock + 2;
            draftPlayer.skillPass = draftPlayer.skillPass + 2;
            draftPlayer.skillPhysique = draftPlayer.skillPhysique + 2;
            draftPlayer.skillRebound = draftPlayer.skillRebound + 2;
            draftPlayer.skillShotExterior = draftPlayer.skillShotExterior + 2;
            draftPlayer.skillShotFree = draftPlayer.skillShotFree + 2;
            draftPlayer.skillShotInterior = draftPlayer.skillShotInterior + 2;
            draftPlayer.skillSteal = draftPlayer.skillSteal + 2;

        } else if (draftPlayer.potential == 11 && draftPlayer.getAverageSkillAll() > 80) {
            // Only potential-11 prospects averaging above 80 lose 2 on each skill; no cap applies
            // to the other potentials.
            draftPlayer.skillBlock = draftPlayer.skillBlock - 2;
            draftPlayer.skillPass = draftPlayer.skillPass - 2;
            draftPlayer.skillPhysique = draftPlayer.skillPhysique - 2;
            draftPlayer.skillRebound = draftPlayer.skillRebound - 2;
            draftPlayer.skillShotExterior = draftPlayer.skillShotExterior - 2;
            draftPlayer.skillShotFree = draftPlayer.skillShotFree - 2;
            draftPlayer.skillShotInterior = draftPlayer.skillShotInterior - 2;
            draftPlayer.skillSteal = draftPlayer.skillSteal - 2;
        }

        // Calculate skill average
        draftPlayer.skillAverage = draftPlayer.getAverageSkillAll();

        // Return
        return draftPlayer;
    }

    /**
     * Returns the second position as a neighbour of the first, or 0 for none. The chance of having
     * one is 2 in 5, or 3 in 5 when potential is 8 or more.
     */
    private static Integer calculatePositionSecond(DraftPlayer draftPlayer) {
        // Objects
        Integer totalRandomPositionSecond;
        Integer positionSecondPosition = 0;

        // Chance of a second position (higher with high potential)
        totalRandomPositionSecond = BlankUtils.getRandomValue(1, 5);
        // Lowering the 1-5 roll to 0-4 lets three of its five values pass the check below instead
        // of two.
        if (draftPlayer.potential >= 8) {
            totalRandomPositionSecond--;
        }

        // Generate (neighbour of the first position)
        if (totalRandomPositionSecond < 3) {
            // The edge positions 1 and 5 have only one neighbour, so their second position is
            // fixed to 2 and 4.
            if (draftPlayer.positionFirst == 1) {
                positionSecondPosition = draftPlayer.positionFirst + 1;
            } else if (draftPlayer.positionFirst == 5) {
                positionSecondPosition = draftPlayer.positionFirst - 1;
            } else {
                // Positions 2 to 4 move up or down by one with equal odds; a roll of 2 stands for
                // -1.
                int randomPositionSecond = BlankUtils.getRandomValue(1, 2);
                if (randomPositionSecond == 2) {
                    randomPositionSecond = -1;
                }
                positionSecondPosition = draftPlayer.positionFirst + randomPositionSecond;
            }
        }

        // Return
        return positionSecondPosition;
    }

    /**
     * Sorts the teams in place and walks them in that order. Each league team gets a fresh league
     * row, two draft picks valued by rank and, in season 0, a tier. All teams, including
     * non-league ones, are then saved again.
     */
    public static void leagueAndDraftRounds(Game game, List<Team> teams) {
        // Instances
        List<DraftRound> draftRounds = new ArrayList<DraftRound>();
        DraftRound draftRound;
        League league;
        // Round-one values start at 31 and rise by 2 for each league team, giving 31, 33, up to 89
        // over the 30 league teams.
        int posicionPick = 31;
        int posicionLeague = 1;

        // Sort
        Collections.sort(teams, new TeamComparator(1, -1));

        // League and draft
        for (Team team : teams) {
            // Both counters advance only for league teams, so the special teams leave the tiers
            // and pick values unchanged.
            if (team.isLeagueTeam) {
                // Team type
                if (game.currentSeason == 0) {
                    // Sorted rank sets the tier: ranks 1-10 get type 1, 11-20 type 2, 21 and above
                    // type 3. Later seasons keep the existing type.
                    if (posicionLeague <= 10) {
                        team.type = 1;
                    } else if (posicionLeague > 20) {
                        team.type = 3;
                    } else {
                        team.type = 2;
                    }
                }

                // Create data
                league = new League(team.context);
                league.setTeam(team);
                league.pointsAllowed = 0;
                league.pointsScored = 0;
                league.gamesLost = 0;
                league.gamesWon = 0;
                league.playoffsPosition = 0;
                league.playoffsGamesWon = 0;
                league.isEliminated = false;

                // League data
                BlankDao.saveOrUpdate(league);
                // The league row is saved before it is attached, so the later save of the teams
                // refers to a row that already exists.
                team.setLeague(league);

                // Draft round 1
                draftRound = new DraftRound(team.context);
                draftRound.setTeamOwner(team);
                draftRound.setTeamUser(team);
                draftRound.round = 1;
                // Every pick starts with position 100 and the same team as both owner and user.
                draftRound.position = 100;
                // The first league team in sorted order gets a round-one value of 31 and a
                // round-two value of 1, the second 33 and 2, and so on, so round-two values are
                // always lower.
                draftRound.setMarketValue(posicionPick);
                draftRounds.add(draftRound);
                posicionPick = posicionPick + 2;

                // Draft round 2
                draftRound = new DraftRound(team.context);
                draftRound.setTeamOwner(team);
                draftRound.setTeamUser(team);
                draftRound.round = 2;
                draftRound.position = 100;
                draftRound.setMarketValue(posicionLeague);
                draftRounds.add(draftRound);
                posicionLeague = posicionLeague + 1;
            }
        }

        // Persist data
        BlankDao.saveOrUpdateAll(teams);
        // Saving the whole list stores the tier and league link, and also the names and flags
        // teams() set on the special teams after their first save.
        BlankDao.saveOrUpdateAll(draftRounds);
    }

    /**
     * Loads coaches from the remote or bundled file, links each to its league team by code, and
     * adds one fixed coach and three random ones before saving everything in one call.
     */
    public static void coachs(Game game, List<Team> teams) {
        // Intancias
        InputStream is;

        // Get input stream (bundled coaches if the remote ones fail)
        try {
            // Any exception while opening the remote file is logged, and the bundled coach list is
            // read in its place.
            URL url = new URL(game.context.getString(R.string.coaches_url));
            is = url.openStream();
        } catch (Exception e) {
            BlankLog.error(e);
            is = game.context.getResources().openRawResource(R.raw.coaches17);
        }

        // Coaches from file
        List<Coach> coachs = createCoachesByFile(game, is);

        // Set team origin
        for (Coach coach : coachs) {
            for (Team team : teams) {
                // A coach whose code matches no team keeps the placeholder Team from createCoach,
                // holding only that code.
                if (team.code.equals(coach.getTeam().code)) {
                    coach.setTeam(team);
                    break;
                }
            }
        }

        // Coach free
        Coach coach = new Coach(game.context);
        // The fixed coach has no team, no salary and no contract years, with technical values of 2
        // and both shot percentages at 40.
        coach.name = "Mr. Worst";
        coach.age = 40;
        coach.loyalty = 1;
        coach.yearsContract = 0;
        coach.techLevel = 2;
        coach.techDev = 2;
        // Both bounds are 40, so the random call always returns 40.
        coach.baseShotIntPercent = BlankUtils.getRandomValue(40, 40);
        coach.baseShotTriplePercent = BlankUtils.getRandomValue(40, 40);
        coach.currentShotIntPercent = coach.baseShotIntPercent;
        coach.currentShotTriplePercent = coach.baseShotTriplePercent;
        coach.salary = 0;
        coachs.add(coach);

        // Coachs generic
        for (int i = 0; i < 3; i++) {
            // The random coaches get no team, salary or contract years from createCoachRandom.
            coachs.add(createCoachRandom(game));
        }

        // Persist data
        BlankDao.saveOrUpdateAll(coachs);
    }

    /**
     * Builds an unsaved coach with random traits, no team, no contract and no salary; coachs()
     * adds three of these.
     */
    public static Coach createCoachRandom(Game game) {
        // Global
        Coach coach = new Coach(game.context);
        String fullName = Names.getFullName();

        // Public data
        coach.name = Player.getShortName(fullName) + "";
        coach.age = BlankUtils.getRandomValue(35, 80);
        coach.loyalty = BlankUtils.getRandomValue(1, 5);
        // The technical level and development are rolled uniformly between -2 and 2, so they can
        // be negative.
        coach.techLevel = BlankUtils.getRandomValue(-2, 2);
        coach.techDev = BlankUtils.getRandomValue(-2, 2);
        coach.baseShotIntPercent = BlankUtils.getRandomValue(36, 44);
        // The interior percentage is rolled uniformly over 36-44, while the triple percentage uses
        // the Gaussian helper over the same bounds.
        coach.baseShotTriplePercent = BlankUtils.getRandomValueGauss(36, 44);
        coach.currentShotIntPercent = coach.baseShotIntPercent;
        coach.currentShotTriplePercent = coach.baseShotTriplePercent;
        coach.yearsContract = 0;
        coach.salary = 0;

        // Return
        return coach;
    }

    /**
     * Parses the coach file with the same header-then-rows reflection scheme as
     * createPlayersByFile, filling RosterCoach objects; a failure partway through keeps the
     * coaches already read.
     */
    private static List<Coach> createCoachesByFile(Game game, InputStream is) {
        // Intancias
        BufferedReader bufferedReader = null;
        String line;
        String value = null;
        RosterCoach rosterCoach;
        List<Coach> coachs = new ArrayList<Coach>();
        List<Field> fields;
        List<String> names = new ArrayList<String>();
        int order;

        // Read information from the stream
        try {
            // Read
            bufferedReader = new BufferedReader(new InputStreamReader(is));
            rosterCoach = new RosterCoach(game.context);
            fields = BlankDao.getOrderedFields(rosterCoach);

            // Get lines
            while ((line = bufferedReader.readLine()) != null) {
                // Read line
                StringTokenizer stringTokenizer = new StringTokenizer(line, ";");

                // First line holds the field names
                if (value == null) {
                    while (stringTokenizer.hasMoreElements()) {
                        value = stringTokenizer.nextToken();
                        names.add(value);
                    }
                    continue;
                }

                // Object data
                rosterCoach = new RosterCoach(game.context);
                order = 0;
                while (stringTokenizer.hasMoreElements()) {
                    String name = names.get(order++);
                    value = stringTokenizer.nextToken();
                    if (!BlankObj.isNullOrEmpty(value)) {
                        Field field = getField(fields, name);
                        if (field != null) {
                            if (field.getType().equals(String.class)) {
                                field.set(rosterCoach, value);
                            } else if (field.getType().equals(Integer.class)) {
                                field.set(rosterCoach, BlankObj.toInteger(value));
                            }
                        }
                    }
                }

                // Add list
                coachs.add(createCoach(game, rosterCoach));
            }

        } catch (Exception e) {
            BlankLog.error(e);
        } finally {
            // Close
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                BlankLog.error(e);
            }
        }

        // Return
        return coachs;
    }

    /**
     * Copies one parsed coach row into an unsaved Coach, storing the short form of the name.
     */
    public static Coach createCoach(Game game, RosterCoach rosterCoach) {
        // Global
        Coach coach = new Coach(game.context);

        // Public data
        Team team = new Team(game.context);
        // The Team here carries only the code; coachs() swaps it for the matching league team.
        team.code = rosterCoach.team;
        coach.setTeam(team);
        coach.name = Player.getShortName(rosterCoach.name) + "";
        coach.age = rosterCoach.age;
        coach.salary = rosterCoach.salary;
        coach.loyalty = rosterCoach.loyalty;
        coach.techLevel = rosterCoach.techLevel;
        coach.techDev = rosterCoach.techDev;
        coach.baseShotIntPercent = rosterCoach.baseShotIntPercent;
        coach.baseShotTriplePercent = rosterCoach.baseShotTriplePercent;
        coach.currentShotIntPercent = coach.baseShotIntPercent;
        coach.currentShotTriplePercent = coach.baseShotTriplePercent;
        // Contract years are computed last, so ManagerMarket.getYearsContract receives a coach
        // with every other field already filled.
        coach.yearsContract = ManagerMarket.getYearsContract(coach);

        // Return
        return coach;
    }

    public static void others() {
    }
}
