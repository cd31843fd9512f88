package com.welrimex.bm17.model.comparators;

import com.welrimex.bm17.model.objects.crud.Player;

import java.util.Comparator;

/**
 * Orders players by one value. orderBy: 1 average, 2 attack, 3 defense, 4 pass, 5 shot interior,
 * 6 shot exterior, 7 shot free, 8 physique, 9 block, 10 rebound, 11 steal, 12 age, 13 salary,
 * 14 potential (any other code orders by average). orderType: 1 ascending, -1 descending.
 */
public class PlayerComparator implements Comparator<Player> {

    private final int orderBy;

    private final int orderType;

    public PlayerComparator(int orderBy, int orderType) {
        this.orderBy = orderBy;
        this.orderType = orderType;
    }

    @Override
    public int compare(Player player1, Player player2) {
        return orderType * Integer.compare(getValue(player1), getValue(player2));
    }

    private int getValue(Player player) {
        switch (orderBy) {
            case 2: return player.getAverageSkillAttack();
            case 3: return player.getAverageSkillDefense();
            case 4: return player.skillPass;
            case 5: return player.skillShotInterior;
            case 6: return player.skillShotExterior;
            case 7: return player.skillShotFree;
            case 8: return player.skillPhysique;
            case 9: return player.skillBlock;
            case 10: return player.skillRebound;
            case 11: return player.skillSteal;
            case 12: return player.age;
            case 13: return player.salary;
            case 14: return player.potential;
            default: return player.getAverageSkillAll();
        }
    }

}
