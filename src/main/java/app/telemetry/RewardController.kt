/*
 * Shows a coin reward dialog and, when the dialog is claimed or closed, asks the server to grant
 * coins and then flies a coin animation from the screen centre to an anchor view. The animation
 * only plays after bindViews has supplied both the container and the anchor; without them the
 * grant still happens. Only one dialog is tracked: showRewardDialog hides the previous one before
 * creating the next, and dismissRewardDialog hides the current one. Both grant paths share the
 * same network and login checks and store the reward count and today's flag in CoinManager.
 */
package app.telemetry

import kotlin.Unit

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.norbefen.money.cn.coin.CoinHelper
import com.norbefen.money.cn.coin.bean.GoldRespData
import com.norbefen.money.cn.widget.RewardDialogHelper

class RewardController(val context: Context) {
    
    private val coinHelper by lazy { CoinHelper(context) }
    /**
     * Screen centre in pixels, computed once on first use; for example, a 1080x2340 screen gives
     * (540, 1170).
     */
    private val screenCenter by lazy {
        arrayOf(
            ScreenUtils2.instance.getScreenWidth(context) / 2,
            ScreenUtils2.instance.getScreenHeight(context) / 2
        )
    }
    
    private var container: ViewGroup? = null
    private var anchorView: View? = null
    private var sourceTag: String? = null
    private var placeTag: String? = null
    private var rewardDialog: RewardCoinDialogHelper? = null
    private var onRewardClose: (() -> Unit)? = null
    
    fun bindViews(container: ViewGroup?, anchor: View?) {
        this.container = container
        this.anchorView = anchor
    }
    
    /**
     * tag chooses the grant type sent to the server and the analytics event logged after the
     * dialog is shown; any tag other than the two matched ones logs an empty event name.
     */
    fun showRewardDialog(tag: String, coins: Int, pageTag: String?) {
        val prevDialog = rewardDialog
        // The previous dialog is hidden before the field is overwritten, because after that line
        // this controller holds no reference to it.
        prevDialog?.onHide()
        
        val randomVideoIds = AdMaterialManager.resolveDavinciId(1)
        val randomVideoJustIds = AdMaterialManager.resolveDavinciId(2)
        rewardDialog = RewardCoinDialogHelper(context, randomVideoIds, randomVideoJustIds, 0)
        rewardDialog?.setCallback(object : RewardDialogHelper.Listener {
            // Claiming takes the doubled path, using the coin count from the dialog's result
            // bundle, which shadows the coins argument.
            override fun onReward(args: Bundle, bundle: Bundle?) {
                val coins = args.getInt(StringDecryptor.decode(""))
                grantDoubledCoins(tag, coins, coins)
            }
            
            // Every close type, including types other than system back and button, still grants
            // the base reward from the bundle; only a button close also runs onRewardClose.
            override fun onClose(args: Bundle, bundle: Bundle?, closeType: RewardDialogHelper.CloseType) {
                if (closeType == RewardDialogHelper.CloseType.SystemBack) {
                    PageEvents.INSTANCE.logIndexedAlt(StringDecryptor.decode(""), AnalyticsEvents.getVersion(), pageTag)
                } else if (closeType == RewardDialogHelper.CloseType.Button) {
                    PageEvents.INSTANCE.logIndexedAlt(StringDecryptor.decode(""), AnalyticsEvents.getVersion(), pageTag)
                    val callback = onRewardClose
                    callback?.invoke()
                }
                
                val reward = args.getInt(StringDecryptor.decode(""))
                PageEvents.INSTANCE.logEmpty()
                grantCoins(tag, reward, reward)
            }
        })
        
        // Dialog arguments: the offered coins, the page tag, a parsed colour, and sourceTag and
        // placeTag as they currently stand.
        val params = bundleOf(
            StringDecryptor.decode("") to coins,
            StringDecryptor.decode("") to sourceTag,
            StringDecryptor.decode("") to Color.parseColor(StringDecryptor.decode("")),
            StringDecryptor.decode("") to placeTag,
            StringDecryptor.decode("") to pageTag
        )
        
        rewardDialog?.let { it.show(params) }
        
        val logEvent = when (tag) {
            StringDecryptor.decode("") -> StringDecryptor.decode("")
            StringDecryptor.decode("") -> StringDecryptor.decode("")
            else -> ""
        }
        PageEvents.INSTANCE.logIndexed(logEvent, AnalyticsEvents.getVersion(), StringDecryptor.decode(""))
    }
    
    private fun grantCoins(tag: String, coins: Int, rewardCount: Int) {
        // Shows a toast when offline and returns before any request is made.
        if (!DeviceInfo4.isNetworkConnected(context)) {
            val errorMsg = context.getString(com.norbefen.money.cn.R.string.network_error)
            CustomToast.show(context, errorMsg)
            return
        }
        
        // A logged-out user gets neither a request nor a message.
        if (!UserSession.INSTANCE.isLoggedIn()) return
        
        coinHelper.requestReward(tag, coins, "", object : CoinHelper.Callback2 {
            override fun onFailure(e: Throwable) {
                // When handleError returns true, CoinManager has handled the error itself, so the
                // generic failure toast is skipped.
                if (!CoinManager.instance.handleError(e)) {
                    val errorMsg = context.getString(com.norbefen.money.cn.R.string.reward_fail)
                    CustomToast.show(context, errorMsg)
                }
            }
            
            override fun onStart() {}
            
            override fun onSuccess(data: GoldRespData) {
                // The reward count and today's date are stored under tag before the animation
                // starts.
                CoinManager.instance.addRewardCount(tag, rewardCount)
                CoinManager.instance.setFlag(tag, DateUtils2.formatToday())
                playFlyAnimation(coins)
            }
        }, true)
    }
    
    private fun grantDoubledCoins(tag: String, coins: Int, rewardCount: Int) {
        if (!DeviceInfo4.isNetworkConnected(context)) {
            val errorMsg = context.getString(com.norbefen.money.cn.R.string.network_error)
            CustomToast.show(context, errorMsg)
            return
        }
        
        if (!UserSession.INSTANCE.isLoggedIn()) return
        
        // Uses the merged-gold request, which also sends a second key built from tag with
        // withSuffix.
        coinHelper.requestMergedGold(tag, EventKeys.ParamKeys.INSTANCE.withSuffix(tag), coins, "", object : CoinHelper.Callback2 {
            override fun onFailure(e: Throwable) {
                if (!CoinManager.instance.handleError(e)) {
                    val errorMsg = context.getString(com.norbefen.money.cn.R.string.reward_fail)
                    CustomToast.show(context, errorMsg)
                }
            }
            
            override fun onStart() {}
            
            override fun onSuccess(data: GoldRespData) {
                CoinManager.instance.addRewardCount(tag, rewardCount)
                CoinManager.instance.setFlag(tag, DateUtils2.formatToday())
                
                // The response type picks the amount passed to the animation: coins when it
                // matches tag, otherwise double, so 50 becomes 100.
                if (data.type == tag) {
                    playFlyAnimation(coins)
                } else {
                    playFlyAnimation(coins * 2)
                }
            }
        })
    }
    
    private fun playFlyAnimation(coins: Int) {
        // Nothing plays unless both the container and the anchor have been bound.
        container?.let { cont ->
            anchorView?.let { anchor ->
                val anchorLocation = IntArray(2)
                anchor.getLocationOnScreen(anchorLocation)
                
                // The end point is the anchor's centre on screen; an 80x40 anchor at (100, 200)
                // gives (140, 220), because the integer half-sizes 40 and 20 are added to the
                // float position.
                startFlyAnimation(
                    cont,
                    screenCenter[0].toFloat(),
                    screenCenter[1].toFloat(),
                    anchorLocation[0].toFloat() + anchor.width / 2,
                    anchorLocation[1].toFloat() + anchor.height / 2,
                    object : FlyAnimationListener() {}
                )
            }
        }
    }
    
    fun dismissRewardDialog() {
        rewardDialog?.onHide()
    }
    
    private fun startFlyAnimation(
        container: ViewGroup?,
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,
        finishCallback: CoinShower.FinishCallback
    ) {
        // A null container skips both creating and starting the shower.
        val coinShower = container?.let {
            CoinShower.create(
                context,
                it,
                5,
                startX,
                startY,
                endX,
                endY,
                500L,
                finishCallback
            )
        }
        
        coinShower?.start()
    }
    
    /**
     * An empty FinishCallback, so nothing runs when the shower ends; it is open so the object
     * expression above can subclass it.
     */
    private open class FlyAnimationListener : CoinShower.FinishCallback {
        override fun onFinished() {}
    }
}
