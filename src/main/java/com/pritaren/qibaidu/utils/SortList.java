/*
 * Sorts a list in place by the string form of a public no-argument method, looked up by name on
 * each element through reflection.
 */
package com.pritaren.qibaidu.utils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按getter(反射调用)的返回值排序;order为null升序,"desc"降序
 */
public class SortList<E> {

    public void Sort(List<E> list, final String method, final String order) {
        Collections.sort(list, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                try {
                    Method ma = a.getClass().getMethod(method);
                    Method mb = b.getClass().getMethod(method);
                    String va = String.valueOf(ma.invoke(a));
                    String vb = String.valueOf(mb.invoke(b));
                    // Values compare as strings, so "10" sorts before "9", and a null result
                    // becomes "null". Any order other than "desc" sorts ascending.
                    return "desc".equals(order) ? vb.compareTo(va) : va.compareTo(vb);
                } catch (Exception e) {
                    // A missing method or a failing call becomes a RuntimeException, which aborts
                    // Collections.sort.
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
