package com.eldedor.android.mediation.sdk.policy;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.ListUtils;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class PolicyConfig {
    private String name;
    private long startTime;
    private int errorCount;
    private long endTime;
    private List<String> paths = ListUtils.emptyList();
    private List<String> extras = ListUtils.emptyList();
    private List<PolicyEntry> entries = new ArrayList();
    private int sampleCount;
    private int level;

    public final int getErrorCount() {
        return this.errorCount;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSampleCount() {
        return this.sampleCount;
    }

    public final int getLevel() {
        return this.level;
    }

    public final List<String> getPaths() {
        return this.paths;
    }

    public final List<PolicyEntry> getEntries() {
        return this.entries;
    }

    public final List<String> getExtras() {
        return this.extras;
    }

    public final void setEntries(List<PolicyEntry> entries) {
        Preconditions2.checkNotNullParameter(
                entries, StringDecryptor.decode("")
        );

        this.entries = entries;
    }

    public final void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setExtras(List<String> extras) {
        Preconditions2.checkNotNullParameter(
                extras, StringDecryptor.decode("")
        );

        this.extras = extras;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setPaths(List<String> paths) {
        Preconditions2.checkNotNullParameter(
                paths, StringDecryptor.decode("")
        );

        this.paths = paths;
    }

    public final void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    @Override
    public String toString() {
        String entriesData = StringDecryptor.decode("");

        for (PolicyConfig.PolicyEntry element : this.entries) {
            entriesData = entriesData + " " + element.getCount() + "/" + element.getTimestamp() + " ";
        }

        entriesData = entriesData + StringDecryptor.decode("");
        return StringDecryptor.decode("") + this.name + StringDecryptor.decode("") + this.extras + StringDecryptor.decode("") + this.startTime + StringDecryptor.decode("") + this.errorCount + "," + StringDecryptor.decode("") + this.endTime + StringDecryptor.decode("") + StringDecryptor.decode("") + this.sampleCount + StringDecryptor.decode("") + this.level + "," + StringDecryptor.decode("") + entriesData;
    }

    public static final class PolicyEntry {
        private long timestamp;
        private int count;

        @Override
        public String toString() {
            return String.valueOf(this.count) + "/" + this.timestamp;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public final int getCount() {
            return this.count;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }
    }
}
