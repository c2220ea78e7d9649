/*
 * On any serial check-in response, runs the steps gold checker's check with true; the response
 * contents are never read.
 */
package com.norbefen.money.cn.main.ui

import com.norbefen.money.cn.coin.checker.StepsGoldChecker
import com.norbefen.money.cn.fuli.bean.SerialCheckInfoResp

internal object SerialCheckInfoListener : (SerialCheckInfoResp) -> Unit {
    override fun invoke(resp: SerialCheckInfoResp) {
        StepsGoldChecker.getChecker().processCheck(true)
    }
}
