package com.welrimex.bm17.model.objects.crud;

import android.content.Context;

import com.welrimex.bm17.R;
import com.welrimex.bm17.utils.BlankDaoObject;
import com.welrimex.library.dao.BlankDao;
import com.welrimex.library.dao.annotations.BlankTransient;

import java.util.List;

/**
 * A team: the 30 league teams and the event teams (all-star and the like), which are not league
 * teams. Players, coach, league record and draft rounds hold the link to their team, so the team
 * finds them by query.
 */
public class Team extends BlankDaoObject {

    @BlankTransient
    private Coach coach;

    @BlankTransient
    private League league;

    public String code;

    public String name;

    public String image;

    /**
     * 1 good, 2 mainstream, 3 bad (rebuilding)
     */
    public Integer type;

    public Integer salaryCap;

    public Integer salaryPenalty;

    /**
     * 1 east, 2 west, 0 for the event teams
     */
    public Integer conference;

    public Integer division;

    public Boolean autoLineup;

    public Boolean isUserTeam;

    public Boolean isLeagueTeam;

    public Integer coachStarterMinutesPointGuard;

    public Integer coachStarterMinutesShootingGuard;

    public Integer coachStarterMinutesSmallForward;

    public Integer coachStarterMinutesPowerForward;

    public Integer coachStarterMinutesCenter;

    private Player waivedPlayer;

    private Player coachStarOne;

    private Player coachStarTwo;

    public Team(Context ctx) {
        super(ctx);
    }

    public void setWaivedPlayer(Player waivedPlayer) {
        this.waivedPlayer = waivedPlayer;
    }

    public void setCoachStarOne(Player coachStarOne) {
        this.coachStarOne = coachStarOne;
    }

    public void setCoachStarTwo(Player coachStarTwo) {
        this.coachStarTwo = coachStarTwo;
    }

    /**
     * The coach whose team is this one, or null. Looked up once and kept until setCoach.
     */
    public Coach getCoach() {
        if (coach == null) {
            Coach filter = new Coach(context);
            filter.setTeam(this);
            List<Coach> coachs = BlankDao.getSome(filter);
            coach = coachs.isEmpty() ? null : coachs.get(0);
        }
        return coach;
    }

    public void setCoach(Coach coach) {
        this.coach = coach;
    }

    /**
     * The league record of this team, or null. Looked up once and kept until setLeague.
     */
    public League getLeague() {
        if (league == null) {
            League filter = new League(context);
            filter.setTeam(this);
            List<League> leagues = BlankDao.getSome(filter);
            league = leagues.isEmpty() ? null : leagues.get(0);
        }
        return league;
    }

    public void setLeague(League league) {
        this.league = league;
    }

    /**
     * The team's players, read from the database on every call.
     */
    public List<Player> getPlayers() {
        Player filter = new Player(context);
        filter.setTeam(this);
        return BlankDao.getSome(filter);
    }

    /**
     * The draft rounds the team owns, read from the database on every call.
     */
    public List<DraftRound> getDraftRounds() {
        DraftRound filter = new DraftRound(context);
        filter.setTeamOwner(this);
        return BlankDao.getSome(filter);
    }

    public void updateSalaryCap(int salaryCap) {
        this.salaryCap = salaryCap;
    }

    public String getShortName() {
        return code;
    }

    /**
     * The colour of the team's conference: east for conference 1, west for any other.
     */
    public int getColor() {
        return Integer.valueOf(1).equals(conference) ? R.color.conference_east : R.color.conference_west;
    }

    /**
     * The best average skill among the players whose first position is pos, or 0 when there is
     * none.
     */
    public Integer getBestAveragePlayerByPosition(int pos) {
        int best = 0;
        for (Player player : getPlayers()) {
            if (player.positionFirst == pos) {
                best = Math.max(best, player.getAverageSkillAll());
            }
        }
        return best;
    }

    /**
     * Rounded mean potential of the players, 0 without players.
     */
    public Integer getAveragePotential() {
        List<Player> players = getPlayers();
        if (players.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (Player player : players) {
            sum += player.potential;
        }
        return (int) Math.round(sum / players.size());
    }

    /**
     * Rounded mean age of the players, 0 without players.
     */
    public Integer getAverageAge() {
        List<Player> players = getPlayers();
        if (players.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (Player player : players) {
            sum += player.age;
        }
        return (int) Math.round(sum / players.size());
    }

    /**
     * How well each position (index 0-4 for positions 1-5) is covered: a player counts 1 for his
     * first position and 0.5 for his second one.
     */
    public double[] getNumOfPlayersForPositions() {
        double[] cover = new double[5];
        for (Player player : getPlayers()) {
            cover[player.positionFirst - 1] += 1;
            if ((player.positionSecond != null) && (player.positionSecond != 0)) {
                cover[player.positionSecond - 1] += 0.5;
            }
        }
        return cover;
    }

    /**
     * Minutes a player in lineup position pos plays: the coach's starter minutes of that position
     * for the starter, the other 48 less those for the reserve. Any other position gives 0.
     */
    public Integer getLineupPlayerMinutes(Integer pos, Boolean isStarter) {
        Integer starterMinutes;
        switch (pos) {
            case 1: starterMinutes = coachStarterMinutesPointGuard; break;
            case 2: starterMinutes = coachStarterMinutesShootingGuard; break;
            case 3: starterMinutes = coachStarterMinutesSmallForward; break;
            case 4: starterMinutes = coachStarterMinutesPowerForward; break;
            case 5: starterMinutes = coachStarterMinutesCenter; break;
            default: return 0;
        }
        return Boolean.TRUE.equals(isStarter) ? starterMinutes : Integer.valueOf(48 - starterMinutes);
    }

}
