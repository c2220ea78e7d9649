package com.norbefen.money.cn.main;

/**
 * What a bubble beside the main screen's step panel shows: the gift rain's red pocket, the daily share, or the entry
 * of one activity.
 */
public enum MainBubbleStatus {
    RedPocket,
    DailyShare,
    Lottery,
    WishLamp,
    Answer,
    Drink,
    FuliTicket,
    StepGame
}
