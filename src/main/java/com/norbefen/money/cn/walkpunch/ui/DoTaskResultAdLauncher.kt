/*
 * Acts as a no-argument callback that reports an outcome event, resolves an ad id for slot 6 and
 * has the fragment show a reward ad whose end is handled by DoTaskResultAdRewardHandler.
 */
package com.norbefen.money.cn.walkpunch.ui

import android.content.Context
import com.norbefen.money.cn.walkpunch.bean.PunchResp
import app.telemetry.AdMaterialManager
import app.telemetry.PunchEventReporter
import app.telemetry.StringDecryptor

/**
 * 打卡结果的做任务入口：上报后展示激励视频，广告结束由 [DoTaskResultAdRewardHandler] 处理。
 */
internal class DoTaskResultAdLauncher(
    val fragment: PunchFragment,
    private val context: Context,
    val coin: Int,
    val punchResp: PunchResp
) : Function0<Unit> {
    override fun invoke() {
        PunchEventReporter.INSTANCE.reportOutcome(StringDecryptor.decode(""), StringDecryptor.decode(
            ""
        ))
        val adId = AdMaterialManager.resolveDavinciId(6)
        // The handler keeps this launcher and later reads its fragment, coin and punchResp, so
        // those fields must stay valid after invoke returns.
        fragment.showRewardAd(context, adId, DoTaskResultAdRewardHandler(this))
    }
}
