/*
 * Compares SortModel rows only by their sortLetters and ignores name and every other field.
 */
package com.pritaren.qibaidu.sortedcontact;

import com.pritaren.qibaidu.sortlist.SortModel;

import java.util.Comparator;

/**
 * Orders by sortLetters, A to Z, with "#" after every letter.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        // When exactly one side is "#", that side sorts last: "#" against "B" returns 1. Otherwise
        // String.compareTo decides, so two "#" rows compare equal.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
