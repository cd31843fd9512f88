/*
 * Plain holder for a contract offer: the current salary, the offered salary and the offered
 * contract years, plus the offer's subject. Each constructor keeps exactly one of team, player or
 * coach and sets the other two to null, so a reader can tell which kind of offer it is by the one
 * non-null field.
 */
package com.welrimex.bm17.model.objects.other;

import com.welrimex.bm17.model.objects.crud.Coach;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;

public class Offer {

    /**
     * The player's salary
     */
    public Integer salary;

    /**
     * The salary offered
     */
    public Integer salaryOffer;

    /**
     * The years of contract offered
     */
    public Integer yearsContract;

    /**
     * The team of the offer
     */
    public Team team;

    /**
     * The player of the offer
     */
    public Player player;

    /**
     * The coach of the offer
     */
    public Coach coach;

    /**
     * The three constructors differ only in which subject they keep; passing null here leaves all
     * three subject fields null.
     */
    public Offer(Integer salary, Integer salaryOffer, Integer yearsContract, Team team) {
        this.salary = salary;
        this.salaryOffer = salaryOffer;
        this.yearsContract = yearsContract;
        this.team = team;
        player = null;
        coach = null;
    }

    public Offer(Integer salary, Integer salaryOffer, Integer yearsContract, Player player) {
        this.salary = salary;
        this.salaryOffer = salaryOffer;
        this.yearsContract = yearsContract;
        team = null;
        this.player = player;
        coach = null;
    }

    public Offer(Integer salary, Integer salaryOffer, Integer yearsContract, Coach coach) {
        this.salary = salary;
        this.salaryOffer = salaryOffer;
        this.yearsContract = yearsContract;
        team = null;
        player = null;
        this.coach = coach;
    }
}
