package com.norbefen.money.cn.medal.bean;

/** A medal's state: not reached, reached, or reached and its coins taken. */
public enum MedalStatus {
    UNREACHED,
    REACHED,
    GOT_COIN
}
