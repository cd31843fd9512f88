package com.welrimex.bm17.model.comparators;

import com.welrimex.bm17.model.objects.crud.Team;

import java.util.Comparator;

/**
 * Orders teams. orderBy: 1 salary cap (the only code). orderType: 1 ascending, -1 descending.
 */
public class TeamComparator implements Comparator<Team> {

    private final int orderType;

    public TeamComparator(int orderBy, int orderType) {
        this.orderType = orderType;
    }

    @Override
    public int compare(Team team1, Team team2) {
        return orderType * Integer.compare(team1.salaryCap, team2.salaryCap);
    }

}
