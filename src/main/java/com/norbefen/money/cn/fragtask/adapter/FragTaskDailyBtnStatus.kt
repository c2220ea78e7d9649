package com.norbefen.money.cn.fragtask.adapter

/** The state of a daily fragment task's button: to do, reward to get, reward got. */
enum class FragTaskDailyBtnStatus {
    DO,
    GET,
    AWARDED
}
