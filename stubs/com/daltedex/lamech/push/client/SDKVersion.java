// Stand-in for the lamech push SDK's version value (com.daltedex.lamech.push.client.SDKVersion), which no registry
// serves: a dotted version such as 3.2.1, compared part by part as numbers.
package com.daltedex.lamech.push.client;

public final class SDKVersion implements Comparable<SDKVersion> {
    private final int[] parts;

    private SDKVersion(int[] parts) {
        this.parts = parts;
    }

    /** Parses a dotted version; a part that is no number throws NumberFormatException. */
    public static SDKVersion parse(String text) {
        String[] split = text.trim().split("\\.");
        int[] parts = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            parts[i] = Integer.parseInt(split[i]);
        }
        return new SDKVersion(parts);
    }

    @Override
    public int compareTo(SDKVersion other) {
        int n = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < n; i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < other.parts.length ? other.parts[i] : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }
}
