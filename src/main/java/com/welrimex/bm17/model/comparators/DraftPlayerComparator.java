package com.welrimex.bm17.model.comparators;

/**
 * Orders draft prospects, with the codes and order types of PlayerComparator.
 */
public class DraftPlayerComparator extends PlayerComparator {

    public DraftPlayerComparator(int orderBy, int orderType) {
        super(orderBy, orderType);
    }

}
