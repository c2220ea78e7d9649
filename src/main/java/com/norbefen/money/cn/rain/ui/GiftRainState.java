package com.norbefen.money.cn.rain.ui;

/** Whether the gift rain can be started now or is counting down to its next round. */
public enum GiftRainState {
    READY,
    NOT_READY
}
