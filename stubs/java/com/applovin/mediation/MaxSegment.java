/*
 * Stand-in for AppLovin MAX's MaxSegment.
 */
package com.applovin.mediation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unlike AppLovin's MaxSegment, this stub has no getValues, so the copied values cannot be read
 * back.
 */
public class MaxSegment {
    private final int key;
    private final List<Integer> values;

    public MaxSegment(int key, Collection<Integer> values) {
        this.key = key;
        this.values = new ArrayList<>(values);
    }

    public int getKey() {
        return key;
    }
}
