/*
 * Runs the end-of-season turnover for a saved game. endingLeague resets every team, recomputes
 * salary caps from playoff position, ages and retires coaches and players, and writes the news
 * about it. finishSeason1 copies all statistics into rows stamped with the current season and
 * team, and deletes match results. finishSeason2 clears the league, draft, match, trade and news
 * data, rebuilds the league and draft, advances the season counter and trims the free agent pool.
 * Most steps persist through BlankDao, and news is saved in one batch at the end of each
 * news-producing method.
 */
package com.welrimex.bm17.model.core;

import com.welrimex.bm17.R;
import com.welrimex.bm17.model.Constants;
import com.welrimex.bm17.model.comparators.PlayerComparator;
import com.welrimex.bm17.model.objects.crud.Coach;
import com.welrimex.bm17.model.objects.crud.DraftPlayer;
import com.welrimex.bm17.model.objects.crud.DraftRound;
import com.welrimex.bm17.model.objects.crud.Game;
import com.welrimex.bm17.model.objects.crud.League;
import com.welrimex.bm17.model.objects.crud.Match;
import com.welrimex.bm17.model.objects.crud.MatchResult;
import com.welrimex.bm17.model.objects.crud.News;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.bm17.model.objects.crud.Trade;
import com.welrimex.bm17.model.objects.other.Statistics;
import com.welrimex.bm17.utils.BlankDaoExtra;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stateless holder of static season-transition steps; every method reads and writes state through
 * the Game passed in and BlankDao.
 */
public class ManagerSeasons {

    /*###################################################*/
    /************************* SEASON ********************/
    /*###################################################*/

    public static void endingLeague(Game game) {
        // The user team's cap before and after the update, kept only for the user-facing salary
        // cap news written after all teams are processed.
        int oldSalaryCap = 0;
        int newSalaryCap = 0;
        int oldTeamSalaryCap;
        String salaryCapOtherBody;
        String textSalaryCapOthers = "";
        boolean hasRetiredCoach = false;
        // Collects every player whose age and retirement chance is evaluated: it starts with the
        // free agents and each team's roster is appended in the loop below.
        List<Player> allPlayersList = game.getAllPlayersWithoutTeam();
        List<Player> deletePlayersList = new ArrayList<>();
        List<Coach> allCoachesList = new ArrayList<>();
        List<Coach> saveCoachesList = new ArrayList<>();
        List<Coach> deleteCoachesList = new ArrayList<>();

        for (Team teamTemp : game.getAllTeamList()) {

            teamTemp.salaryPenalty = 0;
            teamTemp.setWaivedPlayer(null);

            // The old cap must be read before calculateNewSalaryCap replaces it, because both
            // values go into the per-team news line.
            oldTeamSalaryCap = teamTemp.salaryCap;

            if (teamTemp.isUserTeam) {
                oldSalaryCap = oldTeamSalaryCap;
            }
            calculateNewSalaryCap(game, teamTemp);

            if (teamTemp.isUserTeam) {
                newSalaryCap = teamTemp.salaryCap;

            }

            salaryCapOtherBody = game.context.getString(R.string.news_salary_cap_other_body);
            textSalaryCapOthers += String.format(salaryCapOtherBody, teamTemp.name, BlankUtils.formatToDollarM(oldTeamSalaryCap),
                    BlankUtils.formatToDollarM(teamTemp.salaryCap));

            ManagerLineup.remove(teamTemp);
            teamTemp.setCoachStarOne(null);
            teamTemp.setCoachStarTwo(null);

            Coach coach = teamTemp.getCoach();
            coach.age += 1;
            coach.yearsContract -= 1;
            // A team coach retires only when both the contract has just run out and the coach is
            // 65 or older; otherwise the coach stays and is saved with the new age and contract
            // years.
            if (coach.yearsContract == 0 && coach.age >= 65) {
                deleteCoachesList.add(coach);
                teamTemp.setCoach(null);

                if (teamTemp.isUserTeam) {
                    hasRetiredCoach = true;
                }
            } else {
                allCoachesList.add(coach);
            }
            allPlayersList.addAll(teamTemp.getPlayers());

        }

        // Coaches without a team retire at 65 whatever their contract, so the free pool does not
        // keep aging coaches.
        for (Coach coach : game.getAllCoachesWithoutTeam()) {
            coach.age += 1;

            if (coach.age >= 65) {
                deleteCoachesList.add(coach);
            } else {
                allCoachesList.add(coach);
            }
        }

        // One random coach is created for each retired coach, so the total number of coaches stays
        // the same from season to season.
        for (int i = 0; i < deleteCoachesList.size(); i++) {
            saveCoachesList.add(ManagerCreate.createCoachRandom(game));
        }

        // Retirement is rolled per player, so shuffling only changes the order of
        // deletePlayersList and therefore the order of names in the retirement news.
        Collections.shuffle(allPlayersList);

        for (Player player : allPlayersList) {
            removePlayers(deletePlayersList, player);
        }


        ManagerNews.create(game, 4, R.string.news_salary_cap_other_title, textSalaryCapOthers);
        // Runs after removePlayers has already incremented ages, so the news shows each retiree's
        // new age.
        generateRemovePlayersNews(game, deletePlayersList, allPlayersList.size());

        if (hasRetiredCoach) {
            ManagerNews.create(game, 4, R.string.news_retired_coach_user_title,
                    R.string.news_retired_coach_user_body);
        }

        BlankDao.saveOrUpdateAll(game.getAllTeamList());
        BlankDao.saveOrUpdateAll(allCoachesList);
        BlankDao.saveOrUpdateAll(saveCoachesList);
        BlankDao.deleteAll(deleteCoachesList);

        // All players are saved with their aged state, including those about to be deleted, before
        // the deletions below.
        BlankDao.saveOrUpdateAll(allPlayersList);

        // Statistics objects carrying only the retiring player are deleted before the players
        // themselves.
        List<Statistics> deleteStatisticsList = new ArrayList<>();
        for (Player player : deletePlayersList) {
            Statistics statistics = new Statistics(game.context);
            statistics.setPlayer(player);
            deleteStatisticsList.add(statistics);
        }
        BlankDao.deleteAll(deleteStatisticsList);
        BlankDao.deleteAll(deletePlayersList);

        ManagerNews.create(game, 4, R.string.news_salary_cap_title, R.string.news_salary_cap_body, BlankUtils.formatToDollarM(oldSalaryCap),
                BlankUtils.formatToDollarM(newSalaryCap));

        // In career mode the user must choose a team again before continuing, and the objective
        // news depends on whether gmTeamPrestige is negative.
        if (Constants.GAME_MODE_CAREER.equals(game.gameMode)) {
            game.mustSelectTeam = true;
            BlankDao.saveOrUpdate(game);

            if (game.gmTeamPrestige >= 0) {
                ManagerNews.create(game, 1, R.string.news_objetive_title,
                        R.string.team_expectations_happy, game.getUserTeam().name);
            } else {
                ManagerNews.create(game, 1, R.string.news_objetive_title,
                        R.string.team_expectations_unhappy, game.getUserTeam().name);
            }
        }

        BlankDao.saveOrUpdateAll(game.getSaveNewsList());
    }

    private static void calculateNewSalaryCap(Game game, Team team) {
        int salary;
        // The absolute playoffsPosition sets the tier: 1 to 5 is type 1, 6 to 10 is type 2,
        // anything higher is type 3.
        if (Math.abs(team.getLeague().playoffsPosition) <= 5) {
            team.type = 1; //Team is good
        } else if (Math.abs(team.getLeague().playoffsPosition) <= 10) {
            team.type = 2; //Team is mainstream
        } else {
            team.type = 3;//Team is bad
        }

        // Better positions lose less: the base is the current cap plus SALARY_CAP_MAX, minus
        // SALARY_CAP_PLUS for each place in the standing.
        salary = team.salaryCap + Constants.SALARY_CAP_MAX
                - (Math.abs(team.getLeague().playoffsPosition) * Constants.SALARY_CAP_PLUS);

        // A positive position earns stacked bonuses for each playoff round reached, up to 10 times
        // SALARY_CAP_EXTRA for a champion that also passed the semis, conference and world finals.
        if (team.getLeague().playoffsPosition > 0) {
            if (team.getLeague().getIsInSeriesSemis()) {
                salary += Constants.SALARY_CAP_EXTRA;
            }

            if (team.getLeague().getIsInSeriesConferenceFinal()) {
                salary += (Constants.SALARY_CAP_EXTRA * 2);
            }

            if (team.getLeague().getIsInSeriesWorldFinal()) {
                salary += (Constants.SALARY_CAP_EXTRA * 3);
            }

            if (team.getLeague().getIsChampion()) {
                salary += (Constants.SALARY_CAP_EXTRA * 4);
            }
        } else {
            // The checks stack: -13 loses 1 SALARY_CAP_EXTRA, -14 loses 2, and -15 or lower loses
            // 7.
            if (team.getLeague().playoffsPosition <= -13) {
                salary -= (Constants.SALARY_CAP_EXTRA);
            }
            if (team.getLeague().playoffsPosition <= -15) {
                salary -= (Constants.SALARY_CAP_EXTRA * 2);
            }
            if (team.getLeague().playoffsPosition <= -14) {
                salary -= (Constants.SALARY_CAP_EXTRA);
            }
            if (team.getLeague().playoffsPosition <= -15) {
                salary -= (Constants.SALARY_CAP_EXTRA * 3);
            }
        }

        //Halve the value and round it down to a multiple of 10000
        team.updateSalaryCap(salary / 20000 * 10000);
    }

    /**
     * Builds a retirement score `delete` and compares it against a random value from 0 to 10, so a
     * higher score means a likelier retirement; a score of -1 can never pass.
     */
    private static void removePlayers(List<Player> deletePlayers, Player playerTemp) {
        int delete = -1;
        // Players aged 40 or more start at 10. Younger players start at 1 when their age exceeds
        // their average skill minus 40, and at -1 otherwise.
        if (playerTemp.age >= 40) {
            delete = 10;
        } else if (playerTemp.age > (playerTemp.getAverageSkillAll() - 40)) {
            delete = 1;
        } else {
            delete = -1;
        }

        // Example: a free agent aged 30 with average skill 80 starts at 1 because 30 > 40, then
        // gains (30-24)/2 = 3 for a score of 4. Rostered players only gain past 34, one point per
        // year.
        if (playerTemp.getTeam() == null && playerTemp.age > 24) {
            delete += (playerTemp.age - 24) / 2;
        } else if (playerTemp.getTeam() != null && playerTemp.age > 34) {
            delete += (playerTemp.age - 34);
        }

        if (BlankUtils.getRandomValue(0, 10) < delete) {
            deletePlayers.add(playerTemp);
        }
        // Aging is applied even to players marked for deletion, because the check above runs
        // first.
        playerTemp.stateInjury = 0;
        playerTemp.stateEnergy = BlankUtils.getRandomValue(70, 90);
        playerTemp.age++;
        playerTemp.yearsLeague++;
        playerTemp.skillAverage = playerTemp.getAverageSkillAll();

        if (playerTemp.yearsContract > 0) {
            playerTemp.yearsContract--;
        }

        // Free agents carry no salary into the new season.
        if (playerTemp.getTeam() == null) {
            playerTemp.salary = 0;
        }
    }

    /**
     * Splits retirees into two texts: the user's team, and everyone else tagged with their team or
     * free agent status. Each text gets its own news item only if it is non-empty.
     */
    private static void generateRemovePlayersNews(Game game, List<Player> deletePlayersList, int activePlayersListSize) {
        String retiredByTeam = "";
        String retired = "";
        String years;

        if (!deletePlayersList.isEmpty()) {
            for (Player playerTemp : deletePlayersList) {
                years = playerTemp.age + " " + game.context.getString(R.string.element_years);
                if (playerTemp.getTeam() != null && playerTemp.getTeam().isUserTeam) {
                    // Entries are joined with a newline only from the second one on, so neither
                    // text starts with a blank line.
                    if (retired.length() == 0) {
                        retired = retired + playerTemp.getShortName() + ", " + years + ".";
                    } else {
                        retired = retired + "\n" + playerTemp.getShortName() + ", " + years + ".";
                    }
                } else {
                    String teamName;
                    if (playerTemp.getTeam() == null) {
                        teamName = "(" + game.context.getString(R.string.free_agent) + ") ";
                    } else {
                        teamName = "(" + playerTemp.getTeam().name + ") ";
                    }
                    if (retiredByTeam.length() == 0) {
                        retiredByTeam = retiredByTeam + teamName + playerTemp.getShortName() + ", " + years + ".";
                    } else {
                        retiredByTeam = retiredByTeam + "\n" + teamName + playerTemp.getShortName() + ", " + years + ".";
                    }
                }
            }

            if (retiredByTeam.length() > 0) {
                ManagerNews.create(game, 4, R.string.news_retired_players_other_title,
                        R.string.news_retired_players_other_body, deletePlayersList.size(), retiredByTeam, activePlayersListSize);
            }

            if (retired.length() > 0) {
                ManagerNews.create(game, 4, R.string.news_retired_players_user_title,
                        R.string.news_retired_players_user_body, retired);
            }
        }
    }

    public static void finishSeason1(Game game) {
        Statistics statistics = new Statistics(game.context);
        List<Statistics> statisticsList = BlankDaoExtra.getAllStatistics(statistics);
        Team team;
        for (Statistics statisticsTemp : statisticsList) {
            // Each statistics row gets a null id, the current season and the short name of the
            // player's team, or an empty string for free agents, before all rows are saved.
            statisticsTemp.id = null;
            statisticsTemp.year = game.currentSeason;
            team = statisticsTemp.getPlayer().getTeam();
            if (team == null) {
                statisticsTemp.lastTeam = "";
            } else {
                statisticsTemp.lastTeam = team.getShortName();
            }
        }
        BlankDao.saveOrUpdateAll(statisticsList);
        BlankDao.delete(new MatchResult(game.context));
    }

    public static void finishSeason2(Game game) {
        // Borrado de news y ligas
        BlankDao.delete(new News(game.context));
        // Season-scoped data is removed before ManagerCreate rebuilds the league and draft rounds
        // for all teams.
        BlankDao.delete(new League(game.context));
        BlankDao.delete(new DraftRound(game.context));
        BlankDao.delete(new Match(game.context));
        BlankDao.delete(new Trade(game));

        List<DraftPlayer> deleteDraftPlayerList = new ArrayList<>();
        List<DraftPlayer> draftPlayerList = BlankDao.getAll(new DraftPlayer(game.context));
        // Only draft players already taken by a team are removed; the undrafted ones remain and
        // are passed into the new draft.
        for (DraftPlayer draftPlayer : draftPlayerList) {
            if (draftPlayer.getTeam() != null) {
                deleteDraftPlayerList.add(draftPlayer);
            }
        }

        BlankDao.deleteAll(deleteDraftPlayerList);
        ManagerCreate.leagueAndDraftRounds(game, game.getAllTeamList());
        ManagerCreate.draftPlayers(game, game.getAllDraftPlayers());

        ManagerCalendar.save(game);
        game.currentMatchday = 0;
        // The season counter is incremented before the new season news, so that news shows the new
        // season number.
        game.currentSeason++;

        // Keep at most 80 free agents
        if (game.getAllPlayersWithoutTeam().size() > 80) {
            List<Player> deletePlayerList = new ArrayList<>();
            int numOfPlayers = game.getAllPlayersWithoutTeam().size() - 80;
            // Example: with 95 free agents, numOfPlayers is 15, and the first 15 players in
            // PlayerComparator(1, 1) order are deleted, leaving 80.
            Collections.sort(game.getAllPlayersWithoutTeam(), new PlayerComparator(1, 1));
            for (int i = 0; i < numOfPlayers;) {
                deletePlayerList.add(game.getAllPlayersWithoutTeam().get(i++));
            }
            BlankDao.deleteAll(deletePlayerList);
        }

        ManagerNews.create(game, 4, R.string.news_new_season_title, R.string.news_new_season_body,
                game.currentSeason);

        BlankDao.saveOrUpdateAll(game.getSaveNewsList());
    }
}
