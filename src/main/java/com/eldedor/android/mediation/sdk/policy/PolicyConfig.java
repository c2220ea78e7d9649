/*
 * Mutable holder for one frequency-cap policy. It keeps fast-click limits, a request interval,
 * impression and click caps, lists of names and keys, and a list of count/duration request caps.
 * Setters only store values: apart from null checks in the three list setters, nothing validates a
 * value or ties the fields together. toString produces a one-line dump that shows each request cap
 * as maxCount/duration.
 */
package com.eldedor.android.mediation.sdk.policy;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.ListUtils;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class PolicyConfig {
    private String name;
    private long fastClickInterval;
    private int fastClickCap;
    private long requestInterval;
    private List<String> names = ListUtils.emptyList();
    private List<String> keys = ListUtils.emptyList();
    private List<PolicyEntry> requestCaps = new ArrayList();
    private int impressionCap;
    private int clickCap;

    public final int getFastClickCap() {
        return this.fastClickCap;
    }

    public final long getRequestInterval() {
        return this.requestInterval;
    }

    public final long getFastClickInterval() {
        return this.fastClickInterval;
    }

    public final String getPolicyName() {
        return this.name;
    }

    public final int getImpressionCap() {
        return this.impressionCap;
    }

    public final int getClickCap() {
        return this.clickCap;
    }

    public final List<String> getNames() {
        return this.names;
    }

    /**
     * The stored list itself is returned, not a copy, so changes made through the returned
     * reference change this config.
     */
    public final List<PolicyEntry> getRequestCaps() {
        return this.requestCaps;
    }

    public final List<String> getKeys() {
        return this.keys;
    }

    /**
     * Rejects null through Preconditions2. The caller's list is then kept by reference, so later
     * changes the caller makes to it show up here.
     */
    public final void setRequestCaps(List<PolicyEntry> requestCaps) {
        Preconditions2.checkNotNullParameter(
                requestCaps, StringDecryptor.decode("")
        );

        this.requestCaps = requestCaps;
    }

    public final void setFastClickCap(int fastClickCap) {
        this.fastClickCap = fastClickCap;
    }

    public final void setRequestInterval(long requestInterval) {
        this.requestInterval = requestInterval;
    }

    /**
     * Same contract as setRequestCaps: null is rejected and the list is stored by reference.
     */
    public final void setKeys(List<String> keys) {
        Preconditions2.checkNotNullParameter(
                keys, StringDecryptor.decode("")
        );

        this.keys = keys;
    }

    public final void setFastClickInterval(long fastClickInterval) {
        this.fastClickInterval = fastClickInterval;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setClickCap(int clickCap) {
        this.clickCap = clickCap;
    }

    /**
     * Same contract again: null is rejected and the list is kept as passed.
     */
    public final void setNames(List<String> names) {
        Preconditions2.checkNotNullParameter(
                names, StringDecryptor.decode("")
        );

        this.names = names;
    }

    public final void setImpressionCap(int impressionCap) {
        this.impressionCap = impressionCap;
    }

    @Override
    public String toString() {
        String requestCapsData = StringDecryptor.decode("");

        // Each entry appends " maxCount/duration ". Example: caps 5/60000 and 10/3600000 give "
        // 5/60000  10/3600000 " between the decoded prefix and suffix.
        for (PolicyConfig.PolicyEntry element : this.requestCaps) {
            requestCapsData = requestCapsData + " " + element.getMaxCount() + "/" + element.getDuration() + " ";
        }

        requestCapsData = requestCapsData + StringDecryptor.decode("");
        // Joins decoded labels with each scalar field and with the keys list. With an empty
        // requestCaps list, only the decoded wrapper text appears for the caps.
        return StringDecryptor.decode("") + this.name + StringDecryptor.decode("") + this.keys + StringDecryptor.decode("") + this.fastClickInterval + StringDecryptor.decode("") + this.fastClickCap + "," + StringDecryptor.decode("") + this.requestInterval + StringDecryptor.decode("") + StringDecryptor.decode("") + this.impressionCap + StringDecryptor.decode("") + this.clickCap + "," + StringDecryptor.decode("") + requestCapsData;
    }

    /**
     * Pairs a count with a duration, both zero until set. toString renders them as
     * maxCount/duration, for example 3/1000.
     */
    public static final class PolicyEntry {
        private long duration;
        private int maxCount;

        @Override
        public String toString() {
            return String.valueOf(this.maxCount) + "/" + this.duration;
        }

        public final void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public final void setDuration(long duration) {
            this.duration = duration;
        }

        public final int getMaxCount() {
            return this.maxCount;
        }

        public final long getDuration() {
            return this.duration;
        }
    }
}
