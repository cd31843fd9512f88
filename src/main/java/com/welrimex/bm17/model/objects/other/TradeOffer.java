/*
 * Groups up to three trade items in slots obj1 to obj3. getValue sums their values through
 * Trade.getValue, and getObjects lists the filled slots.
 */
package com.welrimex.bm17.model.objects.other;

import com.welrimex.bm17.model.objects.crud.Trade;
import com.welrimex.bm17.utils.BlankDaoObject;

import java.util.ArrayList;
import java.util.List;

public class TradeOffer {

    public BlankDaoObject obj1;

    public BlankDaoObject obj2;

    public BlankDaoObject obj3;

    /**
     * Returns null when obj1 is empty. obj2 counts only if obj1 is set, and obj3 only if obj2 is
     * too, so values 10 and 4 with obj3 empty give 14, while obj1 empty with obj2 set still gives
     * null.
     */
    public Integer getValue(int teamType) {
        Integer value = null;
        if (obj1 != null) {
            value = 0;
            value += Trade.getValue(obj1, teamType);
            if (obj2 != null) {
                value += Trade.getValue(obj2, teamType);
                if (obj3 != null) {
                    value += Trade.getValue(obj3, teamType);
                }
            }
        }
        return value;
    }

    /**
     * Unlike getValue, each slot is checked on its own, so a filled obj2 is listed even when obj1
     * is empty.
     */
    public List<BlankDaoObject> getObjects() {
        List<BlankDaoObject> list = new ArrayList<>();
        if (obj1 != null) {
            list.add(obj1);
        }
        if (obj2 != null) {
            list.add(obj2);
        }
        if (obj3 != null) {
            list.add(obj3);
        }
        return list;
    }

}
