@file:JvmName("SleepTimeDaoExt")

package app.telemetry

import com.norbefen.money.cn.sleep.db.SleepTime
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The Kotlin call forms of SleepTimeDao's suspending queries: the DAO is declared in Java, with the continuation
 * as its last parameter, and these hand it the caller's.
 */

suspend fun SleepTimeDao.findSleepTime(date: String): SleepTime? =
    suspendCoroutineUninterceptedOrReturn { findSleepTime(date, it) }

suspend fun SleepTimeDao.getAllSleepTimes(): List<SleepTime> =
    suspendCoroutineUninterceptedOrReturn { getAllSleepTimes(it) }

suspend fun SleepTimeDao.countSince(since: Long): Int =
    suspendCoroutineUninterceptedOrReturn { countSince(since, it) }

suspend fun SleepTimeDao.insertSleepTime(sleepTime: SleepTime): Unit =
    suspendCoroutineUninterceptedOrReturn { insertSleepTime(sleepTime, it) }

suspend fun SleepTimeDao.updateSleepTime(sleepTime: SleepTime): Unit =
    suspendCoroutineUninterceptedOrReturn { updateSleepTime(sleepTime, it) }
