package app.telemetry

import kotlin.Unit

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.norbefen.money.cn.R
import com.norbefen.money.cn.rain.ui.CountDownTextView
import com.norbefen.money.cn.utils.ABTest
import com.norbefen.money.cn.wish.bean.WishLampSignReq
import com.norbefen.money.cn.wish.bean.WishLampTaskInfo
import com.norbefen.money.cn.wish.widget.WishOilSignLayout

class WishTaskListDialog(private val context: Context, private val taskList: List<WishLampTaskInfo>, style: Int = R.style.CustomDialog) : AppCompatDialog(context, style) {
    private var adapter: TaskAdapter? = null
    var itemClickListener: ((Int, WishLampTaskInfo) -> Unit)? = null
    private var signReq : WishLampSignReq? = null
    var signCallback: ((String)->Unit)? = null

    init {
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wish_task_list)

        adapter = TaskAdapter(context, taskList)
        adapter?.itemClickListener = { pos, item ->
            itemClickListener?.invoke(pos, item)
        }
        if(ABTest.INSTANCE.isWishLampInExplosionStyles() && signReq != null) {
            findViewById<TextView>(R.id.oil_sign_title)?.isVisible = true
            findViewById<WishOilSignLayout>(R.id.oil_sign_layout)?.isVisible = true
            findViewById<TextView>(R.id.tv_wish_title)?.isVisible = true
            findViewById<TextView>(R.id.oil_sign_title)?.text = AppPrefs.INSTANCE.labelFor(signReq?.findCurrentDay()?.isAwarded ?: false)
            signReq?.let { info ->
                findViewById<WishOilSignLayout>(R.id.oil_sign_layout)?.setCheckList(info.days, info.currentDayId) { lastAwardedDay, clickedDayId, isClickedSigned ->
                    if(lastAwardedDay == clickedDayId && !isClickedSigned) {
                        ActionEvents.INSTANCE.logId(clickedDayId)
                        dismiss()
                        signCallback?.invoke(info.activityKey)
                    }
                }
            }
        }else {
            findViewById<TextView>(R.id.oil_sign_title)?.isVisible = false
            findViewById<WishOilSignLayout>(R.id.oil_sign_layout)?.isVisible = false
            findViewById<TextView>(R.id.tv_wish_title)?.isVisible = false
        }

        findViewById<RecyclerView>(R.id.rv_wish)?.apply {
            adapter = this@WishTaskListDialog.adapter
        }

        findViewById<ImageView>(R.id.iv_close)?.setAntiShakeClickListener {
            ActionEvents.INSTANCE.logDebug(StringDecryptor.decode(""))
            dismiss()
        }

        setOnKeyListener(object : BackKeyListener(){
            override fun onBackKey() {
                ActionEvents.INSTANCE.logDebug(StringDecryptor.decode(""))
                dismiss()
            }
        })
        ActionEvents.INSTANCE.logEmptyBeta()
    }

    fun setSignInfo(req: WishLampSignReq?) {
        signReq = req
    }

    fun updateSignInfo(req: WishLampSignReq?) {
        signReq = req

        if(ABTest.INSTANCE.isWishLampInExplosionStyles() && req != null) {
            findViewById<TextView>(R.id.oil_sign_title)?.isVisible = true
            findViewById<WishOilSignLayout>(R.id.oil_sign_layout)?.isVisible = true
            findViewById<TextView>(R.id.tv_wish_title)?.isVisible = true
            findViewById<TextView>(R.id.oil_sign_title)?.text = AppPrefs.INSTANCE.labelFor(req.findCurrentDay()?.isAwarded ?: false)
            signReq?.let { info ->
                findViewById<WishOilSignLayout>(R.id.oil_sign_layout)?.setCheckList(info.days, info.currentDayId) { lastAwardedDay, clickedDayId, isClickedSigned ->
                    if(lastAwardedDay == clickedDayId && !isClickedSigned) {
                        ActionEvents.INSTANCE.logId(clickedDayId)
                        signCallback?.invoke(info.activityKey)
                    }
                }
            }
        }else {
            findViewById<TextView>(R.id.oil_sign_title)?.isVisible = false
            findViewById<WishOilSignLayout>(R.id.oil_sign_layout)?.isVisible = false
            findViewById<TextView>(R.id.tv_wish_title)?.isVisible = false
        }
    }


    override fun onStart() {
        super.onStart()
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.setWindowAnimations(R.style.CustomDialog_Bottom)
    }

    override fun show() {
        try{
            super.show()
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    class TaskAdapter(private val context: Context, private val taskList: List<WishLampTaskInfo>) : RecyclerView.Adapter<TaskViewHolder>() {
        var itemClickListener: ((Int, WishLampTaskInfo) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_wish_task, parent, false)
            return TaskViewHolder(view)
        }

        override fun getItemCount(): Int {
            return taskList.size
        }

        override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
            val itemData = taskList[position]
            holder.bind(position ,itemData)
            holder.itemClickListener = { pos, item ->
                itemClickListener?.invoke(pos, item)
            }
        }
    }

    class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView = itemView.findViewById<ImageView>(R.id.iv_icon)
        private val titleView = itemView.findViewById<TextView>(com.happy.walk.health.money.R.id.b04)
        private val subtitleView = itemView.findViewById<TextView>(R.id.tv_subtitle)
        val actionButton = itemView.findViewById<TextView>(R.id.btn_task)
        val countDownView = itemView.findViewById<CountDownTextView>(R.id.task_cd)
        var itemClickListener: ((Int, WishLampTaskInfo) -> Unit)? = null


        fun bind(pos: Int, itemData: WishLampTaskInfo) {
            countDownView.setBaseText(StringDecryptor.decode(""))
            countDownView.setFormat("", "")
            countDownView.setBlocked(false)
            countDownView.setClickableWhileCounting(false)
            countDownView.setCustomFormat(true)
            countDownView.forceEnableHHMMSS = true
            countDownView.setTimeFormatHHMMSS(StringDecryptor.decode(""))

            countDownView.setFinishListener(object : CountDownTextView.OnFinishListener {
                override fun onFinish() {
                    countDownView.visibility = View.GONE
                    actionButton.visibility = View.VISIBLE
                }
            })

            actionButton?.setAntiShakeClickListener {
                itemClickListener?.invoke(pos, itemData)
            }

            // 根据任务类型设置不同的图标、标题和描述
            when(itemData.taskKey) {
                StringDecryptor.decode("") -> {
                    iconView.setImageResource(R.drawable.wish_task_icon_daily_free)
                    titleView.text = StringDecryptor.decode("")
                    val restAmount = itemData.progress.target - itemData.progress.current;
                    if(restAmount > 0) {
                        subtitleView.text = "${StringDecryptor.decode("")}${UiHelper.formatFloat(itemData.awardOilAmount)}${StringDecryptor.decode("")}$restAmount"
                        if(itemData.countdown > 0) {
                            countDownView.visibility = View.VISIBLE
                            actionButton.visibility = View.GONE

                            countDownView.startCountDownSeconds(itemData.countdown)
                        }else {
                            countDownView.visibility = View.GONE
                            actionButton.visibility = View.VISIBLE

                            actionButton.text = StringDecryptor.decode("")
                            actionButton.setBackgroundResource(R.drawable.wish_task_item_btn_can_bg)
                            actionButton.setTextColor(Color.WHITE)
                        }
                    }else {
                        actionButton.text = StringDecryptor.decode("")
                        subtitleView.text = StringDecryptor.decode("")
                        actionButton.setBackgroundResource(R.drawable.bg_frag_task_count_down)
                        actionButton.setTextColor(Color.parseColor(StringDecryptor.decode("")))
                    }
                }

                StringDecryptor.decode("") -> {
                    iconView.setImageResource(R.drawable.wish_task_icon_watch_ad)
                    titleView.text = StringDecryptor.decode("")
                    val restAmount = itemData.progress.target - itemData.progress.current;
                    if(restAmount > 0) {
                        subtitleView.text = "${StringDecryptor.decode("")}${UiHelper.formatFloat(itemData.awardOilAmount)}${StringDecryptor.decode("")}$restAmount"
                        if(itemData.countdown > 0) {
                            countDownView.visibility = View.VISIBLE
                            actionButton.visibility = View.GONE

                            countDownView.startCountDownSeconds(itemData.countdown)
                        }else {
                            countDownView.visibility = View.GONE
                            actionButton.visibility = View.VISIBLE

                            actionButton.text = StringDecryptor.decode("")
                            actionButton.setBackgroundResource(R.drawable.wish_task_item_btn_can_bg)
                            actionButton.setTextColor(Color.WHITE)
                        }
                    }else {
                        actionButton.text = StringDecryptor.decode("")
                        subtitleView.text = StringDecryptor.decode("")
                        actionButton.setBackgroundResource(R.drawable.bg_frag_task_count_down)
                        actionButton.setTextColor(Color.parseColor(StringDecryptor.decode("")))
                    }
                }
                StringDecryptor.decode("") -> {
                    iconView.setImageResource(R.drawable.wish_task_icon_coin_redeem)
                    titleView.text = StringDecryptor.decode("")

                    val restAmount = itemData.progress.target - itemData.progress.current;
                    if(restAmount > 0) {
                        subtitleView.text = "${StringDecryptor.decode("")}${itemData.consumeCoinAmount}${StringDecryptor.decode("")}${itemData.progress.current}/${itemData.progress.target}${StringDecryptor.decode("")}${UiHelper.formatFloat(itemData.awardOilAmount)}${StringDecryptor.decode("")}"
                        if(itemData.countdown > 0) {
                            countDownView.visibility = View.VISIBLE
                            actionButton.visibility = View.GONE

                            countDownView.startCountDownSeconds(itemData.countdown)
                        }else {
                            countDownView.visibility = View.GONE
                            actionButton.visibility = View.VISIBLE

                            actionButton.text = StringDecryptor.decode("")
                            actionButton.setBackgroundResource(R.drawable.wish_task_item_btn_can_bg)
                            actionButton.setTextColor(Color.WHITE)
                        }
                    }else {
                        actionButton.text = StringDecryptor.decode("")
                        subtitleView.text = StringDecryptor.decode("")
                        actionButton.setBackgroundResource(R.drawable.bg_frag_task_count_down)
                        actionButton.setTextColor(Color.parseColor(StringDecryptor.decode("")))
                    }
                }
            }

        }
    }
}
