package com.welrimex.bm17.model.objects.crud;

import android.content.Context;

import com.welrimex.bm17.R;
import com.welrimex.bm17.utils.BlankDaoObject;
import com.welrimex.library.dao.BlankDao;

/**
 * A player of a team, or a free agent when he has no team. Skills go from 1 to 99; the skill
 * indexes 1-8 used by updateSkill and getBaseOfPosition are physique, block, steal, rebound, pass,
 * shot interior, shot exterior and shot free. Positions go from 1 (point guard) to 5 (center).
 */
public class Player extends BlankDaoObject {

    /**
     * Weight of each skill (columns, index 1-8) for each position (rows, 1-5) in the average. A
     * point guard leans on pass and exterior shot, a center on physique, block and rebound.
     */
    private static final int[][] BASE_OF_POSITION = {
            {10, 8, 16, 8, 20, 10, 18, 16},
            {12, 8, 14, 9, 14, 12, 20, 18},
            {14, 10, 13, 12, 12, 15, 16, 14},
            {18, 16, 10, 18, 10, 18, 9, 10},
            {20, 20, 8, 20, 8, 18, 8, 8}
    };

    public String name;

    public String image;

    public Integer salary;

    public Integer loyalty;

    public Integer positionFirst;

    /**
     * 0 when the player has a single position
     */
    public Integer positionSecond;

    /**
     * 1 to 10, or 11 for a legend
     */
    public Integer potential;

    public Integer age;

    public Integer experience;

    public Integer yearsContract;

    public Integer yearsLeague;

    public Integer draft;

    /**
     * Matchdays left injured, 0 when healthy
     */
    public Integer stateInjury;

    public Integer stateEnergy;

    public Integer skillPhysique;

    public Integer skillBlock;

    public Integer skillSteal;

    public Integer skillRebound;

    public Integer skillPass;

    public Integer skillShotInterior;

    public Integer skillShotExterior;

    public Integer skillShotFree;

    /**
     * Stored copy of getAverageSkillAll, kept up to date by whoever changes skills or positions
     */
    public Integer skillAverage;

    /**
     * Position played in the lineup, 0 (or not yet set) when out of the lineup
     */
    public Integer lineupPosition;

    public Boolean lineupIsStarter;

    private Team team;

    public Player(Context ctx) {
        super(ctx);
    }

    /**
     * Null for a free agent. An unloaded reference is loaded on the first call.
     */
    public Team getTeam() {
        return getLoaded(team);
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * A lineup position that was never set reads as 0, out of the lineup.
     */
    public Integer getLineupPosition() {
        return lineupPosition == null ? Integer.valueOf(0) : lineupPosition;
    }

    /**
     * A starter flag that was never set reads as false.
     */
    public Boolean getLineupIsStarter() {
        return Boolean.TRUE.equals(lineupIsStarter);
    }

    /**
     * True when the lineup position is one of the player's two positions.
     */
    public boolean getPlayInCorrectPosition() {
        return getLineupPosition().equals(positionFirst) || getLineupPosition().equals(positionSecond);
    }

    /**
     * The weight of skill index (1-8) for position pos (1-5).
     */
    public static int getBaseOfPosition(int pos, int index) {
        return BASE_OF_POSITION[pos - 1][index - 1];
    }

    /**
     * Mean of the eight skills, each weighted by getBaseOfPosition of the first position, rounded.
     * Swapping the two positions therefore changes it.
     */
    public Integer getAverageSkillAll() {
        int[] skills = {skillPhysique, skillBlock, skillSteal, skillRebound, skillPass,
                skillShotInterior, skillShotExterior, skillShotFree};
        double sum = 0;
        double weights = 0;
        for (int i = 0; i < skills.length; i++) {
            int base = getBaseOfPosition(positionFirst, i + 1);
            sum += skills[i] * base;
            weights += base;
        }
        return (int) Math.round(sum / weights);
    }

    /**
     * Plain mean of pass and the three shots, rounded.
     */
    public Integer getAverageSkillAttack() {
        return (int) Math.round((skillPass + skillShotInterior + skillShotExterior + skillShotFree) / 4.0);
    }

    /**
     * Plain mean of physique, block, steal and rebound, rounded.
     */
    public Integer getAverageSkillDefense() {
        return (int) Math.round((skillPhysique + skillBlock + skillSteal + skillRebound) / 4.0);
    }

    /**
     * Sets skill index (1-8) to the value, kept within 1-99. Any other index changes nothing.
     */
    public void updateSkill(int index, int value) {
        Integer skill = Math.max(1, Math.min(99, value));
        switch (index) {
            case 1: skillPhysique = skill; break;
            case 2: skillBlock = skill; break;
            case 3: skillSteal = skill; break;
            case 4: skillRebound = skill; break;
            case 5: skillPass = skill; break;
            case 6: skillShotInterior = skill; break;
            case 7: skillShotExterior = skill; break;
            case 8: skillShotFree = skill; break;
        }
    }

    /**
     * Sets the potential, kept within 1-11 (11 is a legend).
     */
    public void updatePotential(Integer potential) {
        this.potential = Math.max(1, Math.min(11, potential));
    }

    /**
     * What the player is worth to a team of the given type: his average skill, plus his potential
     * for a type-3 (rebuilding) team.
     */
    public Integer getValueMarket(Integer teamType) {
        int value = getAverageSkillAll();
        if (Integer.valueOf(3).equals(teamType)) {
            value += potential;
        }
        return value;
    }

    public String getShortName() {
        return getShortName(name);
    }

    /**
     * The first word cut to its initial, e.g. "Ana Lopez" becomes "A. Lopez". A name of one word
     * (or null) is returned as it is.
     */
    public static String getShortName(String name) {
        int space = (name == null) ? -1 : name.indexOf(' ');
        if (space <= 0) {
            return name;
        }
        return name.charAt(0) + ". " + name.substring(space + 1);
    }

    /**
     * The short label of a position, e.g. "PG" for 1. Any other value gives an empty text.
     */
    public String getShortPosition(Integer pos) {
        switch (pos) {
            case 1: return context.getString(R.string.position_point_guard_short);
            case 2: return context.getString(R.string.position_shooting_guard_short);
            case 3: return context.getString(R.string.position_small_forward_short);
            case 4: return context.getString(R.string.position_power_forward_short);
            case 5: return context.getString(R.string.position_center_short);
            default: return "";
        }
    }

    /**
     * The first position, followed by "/" and the second one when there is one, e.g. "PG/SG".
     */
    public String getShortPositions() {
        String positions = getShortPosition(positionFirst);
        if ((positionSecond != null) && (positionSecond != 0)) {
            positions += "/" + getShortPosition(positionSecond);
        }
        return positions;
    }

    /**
     * The game stored in the player's database (there is only one). Read on each call.
     */
    public Game getGame() {
        return BlankDao.getAll(new Game(context)).get(0);
    }

}
