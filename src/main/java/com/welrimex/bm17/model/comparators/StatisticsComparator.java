/*
 * Compares statistics by dbPer, with the sign of orderType setting the direction, so -1 puts the
 * higher PER first.
 */
package com.welrimex.bm17.model.comparators;

import com.welrimex.bm17.model.objects.other.Statistics;

import java.util.Comparator;

/**
 * Orders statistics. orderBy: 1 PER (dbPer, the only code). orderType: 1 ascending, -1
 * descending.
 */
public class StatisticsComparator implements Comparator<Statistics> {

    private final int orderType;

    public StatisticsComparator(int orderBy, int orderType) {
        this.orderType = orderType;
    }

    @Override
    public int compare(Statistics statistics1, Statistics statistics2) {
        // Double.compare places NaN above every other value.
        return orderType * Double.compare(statistics1.dbPer, statistics2.dbPer);
    }

}
