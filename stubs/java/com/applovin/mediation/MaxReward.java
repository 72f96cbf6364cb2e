/*
 * Stand-in for AppLovin MAX's MaxReward.
 */
package com.applovin.mediation;

/**
 * Unlike AppLovin's MaxReward, this stub has no getAmount, so the stored amount cannot be read
 * back.
 */
public class MaxReward {
    public static final String DEFAULT_LABEL = "";
    public static final int DEFAULT_AMOUNT = 0;

    private final int amount;
    private final String label;

    private MaxReward(int amount, String label) {
        this.amount = amount;
        this.label = label;
    }

    public static MaxReward create(int amount, String label) {
        return new MaxReward(amount, label);
    }

    public static MaxReward createDefault() {
        return new MaxReward(DEFAULT_AMOUNT, DEFAULT_LABEL);
    }

    public String getLabel() {
        return label;
    }
}
