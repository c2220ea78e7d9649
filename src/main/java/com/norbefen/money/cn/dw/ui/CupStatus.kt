package com.norbefen.money.cn.dw.ui

/**
 * The state of one cup of the day's drinking: coins taken, can be made up, locked, a fragment reward, ready to drink.
 */
enum class CupStatus {
    Awarded, Reissue, Block, Fragment, Ready
}
