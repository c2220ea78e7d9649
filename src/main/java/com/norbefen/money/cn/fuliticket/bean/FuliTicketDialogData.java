/*
 * Carries five values for the ticket dialog: type, countdown, ticket, prize and way, exposed only
 * through getters. equals, hashCode and toString each use every field, so two instances holding
 * the same values compare equal and hash alike.
 */
package com.norbefen.money.cn.fuliticket.bean;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class FuliTicketDialogData {
    private int countdown;
    private String prize;
    private String ticket;
    private String type;
    private String way;

    public final String getType() {
        return this.type;
    }

    public final int getCountdown() {
        return this.countdown;
    }

    public final String getTicket() {
        return this.ticket;
    }

    public final String getPrize() {
        return this.prize;
    }

    public final String getWay() {
        return this.way;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FuliTicketDialogData) {
                FuliTicketDialogData fuliTicketDialogData = (FuliTicketDialogData) other;
                // The strings are compared with Preconditions2.areEqual and countdown with ==; a
                // single differing field makes the objects unequal.
                if (Preconditions2.areEqual(this.type, fuliTicketDialogData.type) && this.countdown == fuliTicketDialogData.countdown && Preconditions2.areEqual(this.ticket, fuliTicketDialogData.ticket) && Preconditions2.areEqual(this.prize, fuliTicketDialogData.prize) && Preconditions2.areEqual(this.way, fuliTicketDialogData.way)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.type;
        int i = 0;
        // Uses a 31-multiplier chain in the order type, countdown, ticket, prize, way, with null
        // strings counting as 0 and int overflow wrapping. Example: all strings null and countdown
        // 5 gives 155, then 4805, then 148955.
        int hashCode = (((str != null ? str.hashCode() : 0) * 31) + this.countdown) * 31;
        String str2 = this.ticket;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.prize;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.way;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        // Each field is appended between fixed pieces from StringDecryptor.decode; null strings
        // print as null.
        return StringDecryptor.decode("") + this.type + StringDecryptor.decode("") + this.countdown + StringDecryptor.decode("") + this.ticket + StringDecryptor.decode("") + this.prize + StringDecryptor.decode("") + this.way + StringDecryptor.decode("");
    }
}
