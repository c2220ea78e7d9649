/*
 * Holds one day of a walking check-in plan, read from Gson-named fields, and sorts that day
 * against today and the plan's step target. Date checks strip a decoded separator from dateYmd and
 * compare the result with DateUtils2's formatted today. Target checks use the live StepCounter
 * total for today and the recorded steps for any other day.
 */
package com.norbefen.money.cn.walkpunch.bean

import com.google.gson.annotations.SerializedName
import app.telemetry.DateUtils2
import app.telemetry.StepCounter
import app.telemetry.StringDecryptor
import java.io.Serializable

/**
 * localSteps and planStatus carry no SerializedName, so Gson maps them by their own field names;
 * planStatus may be null.
 */
data class RangePlanStatus(@SerializedName("date_ymd") val dateYmd: String,
                           @SerializedName("plan_key") val planKey: String?,
                           @SerializedName("check_in_status") val checkInStatus: String,
                           @SerializedName("steps") val steps: Int?,
                           @SerializedName("target_steps") val targetSteps: Int?,
                           @SerializedName("check_in_total_days") val checkInTotalDays: Int,
                           var localSteps: Int = 0,
                           var planStatus: String?
) : Serializable {

    companion object {
        // 已打卡
        @JvmField
        val STATUS_DONE=StringDecryptor.decode("")
        // 待打卡
        @JvmField
        val STATUS_TODO=StringDecryptor.decode("")
        // 不支持
        @JvmField
        val STATUS_UNSUPPORTED=StringDecryptor.decode("")
    }

    fun getLocalDate(): String {
        return dateYmd.replace(StringDecryptor.decode(""), "")
    }

    /**
     * 是否为当天
     */
    fun isToday(): Boolean {
        return getLocalDate() == DateUtils2.formatToday()
    }

    /**
     * 是否为未来日期
     */
    fun isFeature(): Boolean {
        return DateUtils2.parseCompactDate(getLocalDate()) > DateUtils2.parseCompactDate(DateUtils2.formatToday())
    }

    /**
     * 是否为过去日期
     */
    fun isPast(): Boolean {
        return DateUtils2.parseCompactDate(getLocalDate()) < DateUtils2.parseCompactDate(DateUtils2.formatToday())
    }

    /**
     * 当日可执行打卡
     */
    fun isTodayTodo(): Boolean {
        return checkInStatus == STATUS_TODO && isToday()
    }

    /**
     * 是否失效
     */
    fun isExpired(): Boolean {
        return planStatus?.let {
            // valueOf throws for a string matching no WalkPlanStatus constant, while a null
            // planStatus gives false.
            WalkPlanStatus.valueOf(it) == WalkPlanStatus.expired
        } ?: false
    }

    /**
     * 是否达到目标
     */
    fun isAchievedTarget(): Boolean {
        targetSteps?.let {
            if (isToday()) {
                // 当天通过本地步数校验
                return StepCounter.getInstance().getTotalStep() >= it
            } else {
                // For days other than today a null steps falls through to false, as does a null
                // targetSteps on any day.
                steps?.let { steps ->
                    return steps >= it
                }
            }
        }
        return false
    }
}
