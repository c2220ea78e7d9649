package com.norbefen.money.cn.walkpunch.bean

/** A walk punch plan's status, as the server names it in planStatus. */
enum class WalkPlanStatus {
    none,
    in_progress,
    finished,
    expired
}
