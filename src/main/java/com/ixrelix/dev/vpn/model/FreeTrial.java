/*
 * Wraps one free_trial string, set by constructor or setter; the empty constructor leaves it null.
 */
package com.ixrelix.dev.vpn.model;

public class FreeTrial {

    private String free_trial;

    public FreeTrial() {
    }

    public String getFree_trial() {
        return free_trial;
    }

    public void setFree_trial(String free_trial) {
        this.free_trial = free_trial;
    }

    public FreeTrial(String free_trial) {

        this.free_trial = free_trial;
    }
}
