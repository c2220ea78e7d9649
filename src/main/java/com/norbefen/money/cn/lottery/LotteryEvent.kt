package com.norbefen.money.cn.lottery

/** Events of the lottery wheel that other screens follow on the app's bus. */
enum class LotteryEvent {
    OnDrawWheel
}
