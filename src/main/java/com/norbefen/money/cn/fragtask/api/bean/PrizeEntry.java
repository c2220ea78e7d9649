/*
 * One row of the prize list with a left slot and a right slot, each holding a MyPrize or null.
 * Only the right slot can be replaced after construction.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import app.telemetry.BaseEntry;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 我的奖品列表的列表项
 * 支持双列显示
 */
public final class PrizeEntry extends BaseEntry {
    private MyPrize leftPrize;
    private MyPrize rightPrize;

    public PrizeEntry(MyPrize leftPrize, MyPrize rightPrize) {
        super();
        this.leftPrize = leftPrize;
        this.rightPrize = rightPrize;
    }




    public final MyPrize getLeftPrize() {
        return this.leftPrize;
    }

    public final MyPrize getRightPrize() {
        return this.rightPrize;
    }

    public final void setRightPrize(MyPrize prize) {
        this.rightPrize = prize;
    }




    /**
     * Bit 1 of flags forces the left prize to null and bit 2 forces the right one to null; the
     * marker argument is ignored.
     */
    public PrizeEntry(MyPrize prize, MyPrize prize1, int flags, DefaultConstructorMarker defaultConst) {
        this((flags & 1) != 0 ? (MyPrize)null : prize, (flags & 2) !=0 ? (MyPrize)null : prize1);
    }

    public PrizeEntry() {
        // Passing 3 sets both bits, so both slots start out null.
        this((MyPrize)null, (MyPrize)null, 3, (DefaultConstructorMarker)null);
    }
}
