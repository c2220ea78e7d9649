/*
 * Value holder for one count. Equality, hashing and the text form all derive from that single
 * field.
 */
package com.norbefen.money.cn.fuliticket.bean;

import app.telemetry.StringDecryptor;


public final class FuliTicketEntranceInfo {

    private int drawed_mate30_ticket_times;


    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FuliTicketEntranceInfo)) {
            return false;
        }

        final FuliTicketEntranceInfo otherObj = (FuliTicketEntranceInfo) other;
        // Two instances are equal exactly when their counts match.
        return drawed_mate30_ticket_times == otherObj.drawed_mate30_ticket_times;
    }

    
    @Override
    public int hashCode() {
        // The count is its own hash, which matches equals. For example, a count of 3 hashes to 3.
        return drawed_mate30_ticket_times;
    }

    
    @Override
    public String toString() {
        // The text form is the count placed between two decoded labels.
        return StringDecryptor.decode("")
                + drawed_mate30_ticket_times
                + StringDecryptor.decode("");
    }
}
