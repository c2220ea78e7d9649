package app.telemetry

import kotlin.Unit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.widget.BreatheAnimView

class WishMsgListDialog constructor(private val context: Context, themeResId: Int = R.style.CustomDialog) : AppCompatDialog(context, themeResId) {
    var onSelected: ((Int, String) -> Unit)? = null

    private var adapter: WishMsgAdapter? = null

    init {
        setCanceledOnTouchOutside(false)

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wish_msg_list)

        // 每次打开都默认选中第一个
        selectedIndex = 0

        adapter = WishMsgAdapter(context).apply {
            onItemClick = {
                selectedIndex = it
                adapter?.notifyDataSetChanged()
            }
        }

        findViewById<RecyclerView>(R.id.rv_wish)?.apply {
            adapter = this@WishMsgListDialog.adapter
        }

        // 关闭按钮
        findViewById<ImageView>(R.id.iv_close)?.setAntiShakeClickListener {
            ActionEvents.INSTANCE.logCallback(StringDecryptor.decode(""))
            dismiss()
        }

        // 按钮
        findViewById<TextView>(R.id.tv_wish_btn)?.setAntiShakeClickListener {
            val index = selectedIndex
            if (index in wishMsgList.indices) {
                onSelected?.invoke(selectedIndex, wishMsgList[index])
            }
            dismiss()
        }

        setOnKeyListener(object : BackKeyListener() {
            override fun onBackKey() {
                ActionEvents.INSTANCE.logCallback(StringDecryptor.decode(""))
                dismiss()
            }
        })


        findViewById<BreatheAnimView>(R.id.wish_dialog_list_hand)?.isVisible = AppPrefs.INSTANCE.isFlagOne

        ActionEvents.INSTANCE.logPayload()

    }

    override fun onStart() {
        super.onStart()
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }?.let { window?.setAttributes(it) }
        window?.setWindowAnimations(R.style.CustomDialog_Bottom) // 自定义进入和退出动画
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        selectedIndex = 0
        super.onDetachedFromWindow()
    }

    companion object {
        val wishMsgList: Array<String> = bbase.cbd().resources.getStringArray(R.array.wish_msg_list)

        var selectedIndex = 0
    }

    class WishMsgAdapter constructor(private val context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var onItemClick: ((Int) -> Unit)? = null

        override fun getItemCount(): Int = wishMsgList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            bindItemViewHolder(holder as WishItemViewHolder, position)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            onCreateItemViewHolder(parent, viewType)

        fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int) =
            WishItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_wish_msg, parent, false)
            )


        fun bindItemViewHolder(holder: WishItemViewHolder, position: Int) {
            holder.bindData(position)

            holder.onItemClick = {
                onItemClick?.invoke(it)
            }
        }
    }

    class WishItemViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        private val selectIcon : ImageView? = view.findViewById(R.id.iv_select)
        private val wishText : TextView? = view.findViewById(com.happy.walk.health.money.R.id.b04)

        var onItemClick: ((Int) -> Unit)? = null

        fun bindData(position: Int) {
            selectIcon?.setImageResource(
                if (position == selectedIndex) {
                    R.drawable.wish_dialog_item_select
                } else {
                    R.drawable.wish_dialog_item_unselect
                }
            )

            wishText?.text = wishMsgList[position]

            itemView.setOnClickListener{
                onItemClick?.invoke(position)
            }

        }
    }



}
