/*
 * Holds a single countdown value for the ticket banner, with equals, hashCode and toString built
 * on that field alone.
 */
package com.norbefen.money.cn.fuliticket.bean;

import app.telemetry.StringDecryptor;

public final class FuliTicketBannerInfo {
    /**
     * Nothing in this class assigns it, so it keeps the default 0 unless filled elsewhere.
     */
    private long countdown;

    public final long getCountdown() {
        return this.countdown;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof FuliTicketBannerInfo) && this.countdown == ((FuliTicketBannerInfo) other).countdown;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits, so equal countdowns hash alike.
        return Long.hashCode(this.countdown);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.countdown + StringDecryptor.decode("");
    }
}
