/*
 * A max/current pair of ints compared by value. It backs the daily pass and hint counters and the
 * station position in the map response.
 */
package com.norbefen.money.cn.answer.bean;

import app.telemetry.StringDecryptor;

public final class AnswerProgress {
    private int max;
    private int current;

    public final int getMax() {
        return this.max;
    }

    public final int getCurrent() {
        return this.current;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AnswerProgress) {
                AnswerProgress other2 = (AnswerProgress) other;
                if (this.max != other2.max) {
                    return false;
                }
                if (this.current != other2.current) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, max 5 and current 2 give 5*31+2 = 157. A very large max wraps silently in
        // int arithmetic, which changes only the hash value and not equality.
        return (this.max * 31) + this.current;
    }

    public String toString() {
        return StringDecryptor.decode("") + this.max + StringDecryptor.decode("") + this.current + StringDecryptor.decode("");
    }
}
