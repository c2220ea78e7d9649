/*
 * Shows one shoulder-and-neck package as a RecyclerView row. create inflates the item layout, and
 * bind records the package and fills the icon, title and subtitle. The single click listener set
 * in init reports whichever package was bound most recently.
 */
package app.telemetry

import kotlin.Unit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.happy.walk.health.money.R
import com.norbefen.money.cn.shoulderneck.bean.ShoulderNeckPackage

class ShoulderNeckViewHolder private constructor(
    private val rootView: View,
    private val onItemClick: ((ShoulderNeckPackage) -> Unit)?
) : RecyclerView.ViewHolder(rootView) {

    /**
     * Each view is looked up on first access, normally during the first bind, and the result is
     * reused for every later bind of this holder.
     */
    private val iconView: ImageView by lazy {
        rootView.findViewById(R.id.a0l)
    }

    private val titleView: TextView by lazy {
        rootView.findViewById(R.id.b04)
    }

    private val subtitleView: TextView by lazy {
        rootView.findViewById(R.id.atr)
    }

    /**
     * This starts as null and is replaced on every bind. While it is null, clicks are ignored.
     * bind(null) clears it but leaves the views showing their previous content.
     */
    private var packageData: ShoulderNeckPackage? = null

    init {
        rootView.setOnClickListener {
            packageData?.let { data ->
                onItemClick?.invoke(data)
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onItemClick: ((ShoulderNeckPackage) -> Unit)?
        ): ShoulderNeckViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent is
            // passed only so the layout's params are resolved.
            val view = LayoutInflater.from(parent.context).inflate(
                com.norbefen.money.cn.R.layout.view_item_shoulder_neck,
                parent,
                false
            )
            return ShoulderNeckViewHolder(view, onItemClick)
        }
    }

    fun bind(data: ShoulderNeckPackage?) {
        packageData = data
        data?.let {
            iconView.loadImage(it.previewThumb)
            titleView.text = it.title
            subtitleView.text = it.description
        }
    }
}
