package com.norbefen.money.cn.me.ui

import android.widget.ImageView
import androidx.core.view.isVisible
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.widget.ImageTextLayout
import app.telemetry.AdMaterialManager
import app.telemetry.AdMaterialWrapper
import app.telemetry.ContextHelper
import app.telemetry.AnalyticsEvents
import app.telemetry.AnalyticsTracker4
import app.telemetry.StringDecryptor
import app.telemetry.UnitUtils
import app.telemetry.loadRoundedImage

class NagaIconCallback(
        private val fragment: MeFragmentNew, private val sourceId: Int, private val sourceName: String
) : AdMaterialManager.NagaMaterialCallback {

    override fun onNagaLoaded(material: AdMaterialWrapper?) {
        material?.run {
            fragment.view?.findViewById<ImageView>(R.id.iv_naga_icon)
                    ?.loadRoundedImage(imageUrl, UnitUtils.dpToPx(ContextHelper.resolveContext(fragment), 5))
            fragment.view?.findViewById<ImageView>(R.id.iv_naga_icon)?.isVisible = true
            AnalyticsTracker4.instance.trackView(StringDecryptor.decode(""))
            fragment.view?.findViewById<ImageView>(R.id.iv_naga_icon)?.setOnClickListener {
                // The click is reported with the gift entry's image view.
                bindView(fragment.view?.findViewById<ImageTextLayout>(R.id.itl_gift)?.imageView)
                bbase.cbl().cay(sourceId, sourceName, null)
                AnalyticsTracker4.instance.trackClick(StringDecryptor.decode(""))
                AnalyticsEvents.sendWarning(StringDecryptor.decode(""))
            }
            bbase.cbl().caz(sourceId, sourceName, null)
            AnalyticsEvents.sendInfo(StringDecryptor.decode(""))
        }
    }
}
