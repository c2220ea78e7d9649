/*
 * Hands out hosts from a list in repeated passes and lets callers reorder later lists by marking
 * hosts. The list constructor keeps unmarked hosts in their given order, then hosts marked by
 * markFallback, then hosts marked by markPreferred. The marks live in static sets shared by every
 * rotator, so they only affect rotators built afterwards. Callers check hasMore before nextHost,
 * which stamps each entry with its running position.
 */
package com.bytedance.sdk.openadsdk.proxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import app.telemetry.StringDecryptor;

public class HostRotator {

    private final ArrayList<HostEntry> hosts;
    private final int size;
    private final int maxAttempts;
    private int index = -1;
    private int attempt;
    private static final Set<String> preferredHosts = new HashSet<>();
    private static final Set<String> fallbackHosts = new HashSet<>();

    HostRotator(String host) {
        hosts = new ArrayList<>(1);
        hosts.add(new HostEntry(host));
        size = 1;
        maxAttempts = 1;
    }

    HostRotator(List<String> hosts) {
        if (hosts.isEmpty()) throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        size = hosts.size();
        this.hosts = new ArrayList<>(size);
        List<HostEntry> tailHosts = null, preferredList = null;
        for (String host : hosts) {
            HostEntry entry = new HostEntry(host);
            // Preferred is checked first, so a host in both sets goes in the last group; every
            // host lands in exactly one group, so the list length equals size.
            if (preferredHosts.contains(host)) {
                if (preferredList == null) preferredList = new ArrayList<>();
                preferredList.add(entry);
            } else if (fallbackHosts.contains(host)) {
                if (tailHosts == null) tailHosts = new ArrayList<>();
                tailHosts.add(entry);
            } else {
                this.hosts.add(entry);
            }
        }
        if (tailHosts != null) this.hosts.addAll(tailHosts);
        if (preferredList != null) this.hosts.addAll(preferredList);
        Integer vc = PreloadConfig.versionCode;
        // A positive PreloadConfig.versionCode sets the number of passes; otherwise a list of two
        // or more hosts gets one pass and a single host gets two.
        maxAttempts = vc != null && vc > 0 ? vc
                : size >= 2 ? 1 : 2;
    }

    boolean hasMore() {
        return attempt < maxAttempts;
    }

    HostEntry nextHost() {
        if (hasMore()) {
            int index = this.index + 1;
            // Reaching the last host resets the index and counts a finished pass, while the local
            // index still selects that last host.
            if (index >= size - 1) {
                this.index = -1;
                this.attempt++;
            } else {
                this.index = index;
            }
            HostEntry entry = hosts.get(index);
            // order rises by one per call across passes: with 3 hosts the calls give 0, 1, then
            // 1*3 + -1 = 2, and a further pass would give 3, 4, 5.
            entry.order = attempt * size + this.index;
            return entry;
        }
        throw new NoSuchElementException();
    }

    public class HostEntry {

        final String host;
        int order;

        HostEntry(String host) {
            this.host = host;
        }

        void markPreferred() {
            preferredHosts.add(host);
        }

        void markFallback() {
            fallbackHosts.add(host);
        }

        @Override
        public String toString() {
            return host;
        }

    }

}
