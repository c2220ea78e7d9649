package com.norbefen.money.cn.heart.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.norbefen.money.cn.R

/** The heart-rate screen's in-page dialog: the guide before a first measuring, or the notice that none was read. */
class HeartDetectGuideDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    enum class DialogType { GUDIDE, ERROR }

    var mType: DialogType = DialogType.GUDIDE
    var mSource: String = ""
    private var startDetect: (String) -> Unit = StartDetectHandler

    val isShowing: Boolean
        get() = visibility == View.VISIBLE

    init {
        LayoutInflater.from(context).inflate(R.layout.view_heart_detect_guide_dialog, this)
        visibility = View.GONE
        findViewById<View>(R.id.tv_heart_guide_close).setOnClickListener(EmptyClickListener(this))
        findViewById<View>(R.id.tv_heart_guide_start).setOnClickListener(SourceClickListener(this))
    }

    fun setStartDetect(block: (String) -> Unit) {
        startDetect = block
    }

    fun show(source: String) {
        open(DialogType.GUDIDE, source, R.string.heart_detect_hint_not_place)
    }

    fun showResult(source: String) {
        open(DialogType.ERROR, source, R.string.heart_detect_guide_error)
    }

    private fun open(type: DialogType, source: String, message: Int) {
        mType = type
        mSource = source
        findViewById<TextView>(R.id.tv_heart_guide_content).setText(message)
        visibility = View.VISIBLE
    }

    fun dismissDialog() {
        visibility = View.GONE
    }

    companion object {
        /** A button of the dialog closes it and hands its kind on to the screen, which starts or restarts the measuring. */
        @JvmStatic
        fun dismissDialog(dialog: HeartDetectGuideDialog) {
            dialog.dismissDialog()
            dialog.startDetect(dialog.mType.name)
        }
    }
}
