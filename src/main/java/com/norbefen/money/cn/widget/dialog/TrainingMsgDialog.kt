package com.norbefen.money.cn.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.norbefen.money.cn.R

/**
 * The reminder the training navigator shows on leaving the app: the 21-day training's start or today's session, or
 * the shoulder-neck plan. Its button hands the type to the confirm callback, its close icon to the cancel callback.
 */
class TrainingMsgDialog(activity: Activity) : Dialog(activity, R.style.CustomDialog) {

    enum class Type {
        TRAINING_21_INIT, TRAINING_21_DETAIL, SHOULDER_NECK_PLAN
    }

    private var type: Type = Type.TRAINING_21_INIT
    var callback: ((Type) -> Unit)? = null
        private set
    var typeCallback: ((Type) -> Unit)? = null
        private set

    fun setType(type: Type): TrainingMsgDialog {
        this.type = type
        return this
    }

    fun setOnConfirm(block: (Type) -> Unit) {
        callback = block
    }

    fun setOnCancel(block: (Type) -> Unit) {
        typeCallback = block
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_training_msg)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_training_msg_title).setText(
            when (type) {
                Type.TRAINING_21_INIT -> R.string.start_training
                Type.TRAINING_21_DETAIL -> R.string.training_list_today
                Type.SHOULDER_NECK_PLAN -> R.string.shoulder_neck_video_start
            }
        )
        findViewById<TextView>(R.id.tv_training_msg_confirm).setOnClickListener(CallbackClickListener(this))
        findViewById<android.view.View>(R.id.iv_training_msg_close).setOnClickListener(TypeCallbackClickListener(this))
    }

    companion object {
        @JvmStatic
        fun getType(dialog: TrainingMsgDialog): Type = dialog.type
    }
}
