/*
 * Handles a task-completion response. On success with a non-null completeTaskResp, it may show a
 * reward dialog, depending on the response type, and always reloads the task list. On failure it
 * shows a network-error toast and re-enables pendingView. Either way it posts CacheRefreshRunnable
 * to the main handler 500 ms later. The dialog callback, LoadDataLambda2Callback, carries the flow
 * on to scrolling and coin fetching.
 */
package com.norbefen.money.cn.fuli.ui

import app.telemetry.AppConfig3
import app.telemetry.CacheRefreshRunnable
import app.telemetry.RewardDialogLauncher
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fuli.bean.FuliCompleteTaskResp

internal class LoadDataLambda2(val fragment: FuliFragmentAugust) : (FuliCompleteTaskResp) -> Unit {
    override fun invoke(response: FuliCompleteTaskResp) {
        // A success flag with a null completeTaskResp is treated like a failure and goes to the
        // else branch.
        if (response.isSuccess && response.completeTaskResp != null) {
            // A type that matches none of the listed values shows no dialog but still reaches the
            // task reload below.
            when (response.type) {
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode("") -> {
                    // The activity is null if the fragment has detached, and it is passed on as
                    // is.
                    val ctx = fragment.activity
                    // The coin label is chosen by the AppConfig3 flag.
                    val coin = StringDecryptor.decode(if (AppConfig3.INSTANCE.isFlagA()) "" else "")
                    val reward = response.reward
                    RewardDialogLauncher.INSTANCE.show(
                        ctx,
                        StringDecryptor.decode(""),
                        reward,
                        response.type,
                        coin,
                        response.isFromGuideCoin,
                        response.taskTitle,
                        LoadDataLambda2Callback(this)
                    )
                }
            }
            // Reloads tasks after any successful response, whether or not a dialog was shown.
            fragment.fuliViewModel.loadTasks()
        } else {
            ToastHelper.showToast(fragment, fragment.getString(R.string.network_error2))
            // Safe call: nothing is re-enabled when pendingView is null.
            fragment.pendingView?.isEnabled = true
        }
        // Runs on both branches, so a refresh is scheduled after every response.
        fragment.mainHandler.postDelayed(CacheRefreshRunnable.INSTANCE, 500)
    }
}
