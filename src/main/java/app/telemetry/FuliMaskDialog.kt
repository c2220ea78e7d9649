package app.telemetry

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import com.daltedex.business.bbase
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fuli.bean.CoinStoreResp

class FuliMaskDialog : AppCompatDialog {
    private val animationDuration = 300L
    private var enterAnimatorSet: AnimatorSet? = null
    private var exitAnimatorSet: AnimatorSet? = null
    private var resp: CoinStoreResp
    // Target rect of the picture: x, y, width, height
    private var sourceRect: IntArray
    private val activity: Activity
    var isDismissing = false
        private set

    constructor(activity: Activity, resp: CoinStoreResp, sourceRect: IntArray, theme: Int = R.style.MaskDialog) : super(activity, theme) {
        this.activity = activity
        this.resp = resp
        this.sourceRect = sourceRect
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fuli_mask)
        isDismissing = false
        setupViews()
    }

    private fun setupViews() {
        findViewById<TextView>(R.id.tv_known)?.setOnClickListener(KnownClickListener())
        FuliStatsReporter.reportCancel()
    }

    override fun onBackPressed() {
        FuliStatsReporter.reportTitle(StringDecryptor.decode(""))
        runExitAnimation()
    }

    // Shrinks the picture back into the source rect and slides the texts out, then cancels the dialog
    private fun runExitAnimation() {
        if (RapidClickGuard.isRapidClick(StringDecryptor.decode(""))) {
            return
        }
        enterAnimatorSet?.end()
        if (isDismissing) {
            return
        }
        if (sourceRect[2] == 0 || sourceRect[3] == 0 || findViewById<View?>(R.id.iv_pic) == null) {
            cancel()
            return
        }
        findViewById<View?>(R.id.iv_pic)?.alpha = 1.0f
        findViewById<View?>(R.id.iv_pic)?.pivotX = 0.0f
        findViewById<View?>(R.id.iv_pic)?.pivotY = 0.0f
        val location = intArrayOf(0, 0)
        findViewById<View?>(R.id.iv_pic)?.getLocationInWindow(location)
        val offsetX = (sourceRect[0] - location[0]).toFloat()
        val picTranslationX = ObjectAnimator.ofFloat(findViewById(R.id.iv_pic), (View.TRANSLATION_X), *floatArrayOf(0.0f, offsetX, offsetX))
        val picTranslationY = ObjectAnimator.ofFloat(findViewById(R.id.iv_pic), (View.TRANSLATION_Y), *floatArrayOf(0.0f, ((sourceRect[1] - location[1]) - ImmersionBar.getStatusBarHeight(activity)).toFloat(), ((sourceRect[1] - location[1]) - ImmersionBar.getStatusBarHeight(activity)).toFloat()))
        val width = findViewById<View?>(R.id.iv_pic)?.getWidth()
        val height = findViewById<View?>(R.id.iv_pic)?.getHeight()
        if (width != 0 && height != 0) {
            val scaleX = sourceRect[2].toFloat() / width!!
            val picScaleX = ObjectAnimator.ofFloat(findViewById(R.id.iv_pic), (View.SCALE_X), *floatArrayOf(1.0f, 1.0f, scaleX))
            val picScaleY = ObjectAnimator.ofFloat(findViewById(R.id.iv_pic), (View.SCALE_Y), *floatArrayOf(1.0f, 1.0f, sourceRect[3].toFloat() / height!!))
            if (findViewById<View?>(R.id.iv_background) == null) {
                return
            }
            val backgroundAlpha = alphaAnimator(findViewById(R.id.iv_background), 1.0f, 0.0f)
            if (findViewById<View?>(R.id.tv_des) == null) {
                return
            }
            val desAlpha = alphaAnimator(findViewById(R.id.tv_des), 1.0f, 0.0f)
            val desTranslationY = translationYAnimator(findViewById(R.id.tv_des), 0.0f, 300.0f)
            if (findViewById<View?>(R.id.tv_introduct) == null) {
                return
            }
            val introductAlpha = alphaAnimator(findViewById(R.id.tv_introduct), 1.0f, 0.0f)
            val introductTranslationY = translationYAnimator(findViewById(R.id.tv_introduct), 0.0f, 300.0f)
            if (findViewById<View?>(R.id.tv_title_first) == null) {
                return
            }
            val titleFirstAlpha = alphaAnimator(findViewById(R.id.tv_title_first), 1.0f, 0.0f)
            val titleFirstTranslationY = translationYAnimator(findViewById(R.id.tv_title_first), 0.0f, 300.0f)
            if (findViewById<View?>(R.id.tv_title_coin) == null) {
                return
            }
            val titleCoinAlpha = alphaAnimator(findViewById(R.id.tv_title_coin), 1.0f, 0.0f)
            val titleCoinTranslationY = translationYAnimator(findViewById(R.id.tv_title_coin), 0.0f, 300.0f)
            if (findViewById<View?>(R.id.tv_title_coin) == null || findViewById<View?>(R.id.tv_known) == null) {
                return
            }
            val knownTranslationY = translationYAnimator(findViewById(R.id.tv_known), 0.0f, DeviceInfo4.getScreenHeight(getContext()).toFloat())
            findViewById<View?>(R.id.tv_known)?.alpha = 1.0f
            exitAnimatorSet = AnimatorSet()
            val animatorSet = exitAnimatorSet
            animatorSet?.duration = this.animationDuration
            exitAnimatorSet?.playTogether(desAlpha, introductAlpha, titleFirstAlpha, titleCoinAlpha, desTranslationY, introductTranslationY, titleFirstTranslationY, titleCoinTranslationY, knownTranslationY, backgroundAlpha, picScaleX, picScaleY, picTranslationX, picTranslationY)
            exitAnimatorSet?.interpolator = DecelerateInterpolator()
            exitAnimatorSet?.addListener(object : AnimatorListenerAdapter() {

                public override fun onAnimationEnd(animator: Animator) {
                    if (isDismissing) {
                        return
                    }
                    if (findViewById<View?>(R.id.iv_pic) != null) {
                        findViewById<View?>(R.id.iv_pic)?.alpha = 0.0f
                    }
                    findViewById<View?>(R.id.iv_pic)?.postDelayed(Runnable { cancel() }, 30)
                }
            })
            exitAnimatorSet?.start()
            return
        }
        cancel()
    }

    private fun loadThumbnail() {
        if (isDismissing) {
            return
        }
        loadImageCallback(bbase.cbd(), resp.getGoodsSquareImg(), { drawable: Drawable? ->
            if (isDismissing) {
                return@loadImageCallback
            }

            findViewById<ImageView?>(R.id.iv_pic)?.setImageDrawable(drawable)
            findViewById<View?>(R.id.iv_pic)?.postDelayed(Runnable { runEnterAnimation() }, 30)
        })
    }

    // Grows the picture from the source rect to its place, slides the texts in and counts up the coins
    private fun runEnterAnimation() {
        if (isDismissing || sourceRect[2] == 0 || sourceRect[3] == 0 || findViewById<View?>(R.id.iv_pic) == null) {
            return
        }
        findViewById<View?>(R.id.iv_pic)?.alpha = 1.0f
        findViewById<View?>(R.id.iv_pic)?.pivotX = 0.0f
        findViewById<View?>(R.id.iv_pic)?.pivotY = 0.0f
        val location = intArrayOf(0, 0)
        findViewById<View?>(R.id.iv_pic)?.getLocationInWindow(location)
        val picTranslationX = ObjectAnimator.ofFloat(findViewById(R.id.iv_pic), (View.TRANSLATION_X), *floatArrayOf((sourceRect[0] - location[0]).toFloat(), 0.0f, 0.0f))
        val picTranslationY = ObjectAnimator.ofFloat(findViewById(R.id.iv_pic), (View.TRANSLATION_Y), *floatArrayOf(((sourceRect[1] - location[1]) - ImmersionBar.getStatusBarHeight(activity)).toFloat(), ((sourceRect[1] - location[1]) - ImmersionBar.getStatusBarHeight(activity)).toFloat(), 0.0f))
        val width = findViewById<View?>(R.id.iv_pic)?.getWidth()
        val height = findViewById<View?>(R.id.iv_pic)?.getHeight()
        if (width != 0 && height != 0) {
            val scaleX = sourceRect[2].toFloat() / width!!
            val picScaleX = ObjectAnimator.ofFloat(findViewById(R.id.iv_pic), (View.SCALE_X), *floatArrayOf(scaleX, scaleX, 1.0f))
            val scaleY = sourceRect[3].toFloat() / height!!
            val picScaleY = ObjectAnimator.ofFloat(findViewById(R.id.iv_pic), (View.SCALE_Y), *floatArrayOf(scaleY, scaleY, 1.0f))
            if (findViewById<View?>(R.id.iv_background) == null) {
                return
            }
            val backgroundAlpha = alphaAnimator(findViewById(R.id.iv_background), 0.0f, 1.0f)
            if (findViewById<View?>(R.id.tv_des) == null) {
                return
            }
            val desAlpha = alphaAnimator(findViewById(R.id.tv_des), 0.0f, 1.0f)
            val desTranslationY = translationYAnimator(findViewById(R.id.tv_des), 300.0f, 0.0f)
            if (findViewById<View?>(R.id.tv_introduct) == null) {
                return
            }
            val introductAlpha = alphaAnimator(findViewById(R.id.tv_introduct), 0.0f, 1.0f)
            val introductTranslationY = translationYAnimator(findViewById(R.id.tv_introduct), 300.0f, 0.0f)
            if (findViewById<View?>(R.id.tv_title_first) == null) {
                return
            }
            val titleFirstAlpha = alphaAnimator(findViewById(R.id.tv_title_first), 0.0f, 1.0f)
            val titleFirstTranslationY = translationYAnimator(findViewById(R.id.tv_title_first), 300.0f, 0.0f)
            if (findViewById<View?>(R.id.tv_title_coin) == null) {
                return
            }
            val titleCoinAlpha = alphaAnimator(findViewById(R.id.tv_title_coin), 0.0f, 1.0f)
            val titleCoinTranslationY = translationYAnimator(findViewById(R.id.tv_title_coin), 300.0f, 0.0f)
            if (findViewById<View?>(R.id.tv_title_coin) == null) {
                return
            }
            val valueAnimator = ValueAnimator.ofInt(0, CoinManager.getInstance().coinCount)
            valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    findViewById<TextView?>(R.id.tv_title_coin)?.setText("${animator.getAnimatedValue()}")
                }
            })
            if (findViewById<View?>(R.id.tv_known) == null) {
                return
            }
            val knownTranslationY = translationYAnimator(findViewById(R.id.tv_known), DeviceInfo4.getScreenHeight(getContext()).toFloat(), 0.0f)
            findViewById<View?>(R.id.tv_known)?.alpha = 1.0f
            enterAnimatorSet = AnimatorSet()
            val animatorSet = enterAnimatorSet
            animatorSet?.duration = this.animationDuration
            enterAnimatorSet?.playTogether(desAlpha, introductAlpha, titleFirstAlpha, titleCoinAlpha, valueAnimator, desTranslationY, introductTranslationY, titleFirstTranslationY, titleCoinTranslationY, knownTranslationY, backgroundAlpha, picScaleX, picScaleY, picTranslationX, picTranslationY)
            enterAnimatorSet?.interpolator = DecelerateInterpolator()
            enterAnimatorSet?.addListener(object : AnimatorListenerAdapter() {

                public override fun onAnimationEnd(animator: Animator) {
                    if (isDismissing) {
                        return
                    }

                }
            })
            enterAnimatorSet?.start()
            return
        }
    }


    private fun translationYAnimator(view: View?, f: Float, f2: Float): ObjectAnimator? {
        if (view == null) {
            return null
        }
        view.translationY = f
        return ObjectAnimator.ofFloat(view, (View.TRANSLATION_Y), *floatArrayOf(view.translationY, f2))
    }

    private fun alphaAnimator(view: View?, f: Float, f2: Float): ObjectAnimator? {
        if (view == null) {
            return null
        }
        view.alpha = f
        return ObjectAnimator.ofFloat(view, View.ALPHA, *floatArrayOf(view.alpha, f2))
    }

    override fun onStart() {
        super.onStart()
        val attributes = getWindow()?.getAttributes()
        attributes?.width = -1
        attributes?.height = -1
        getWindow()?.setAttributes(attributes)
        findViewById<TextView?>(R.id.tv_des)?.setText(getContext().getString(R.string.fuli_mask_des, resp.getGoodsName()))
        findViewById<TextView?>(R.id.tv_introduct)?.setText(getContext().getString(R.string.fuli_mask_introduct, resp.getGoodsName()))
        findViewById<View?>(R.id.iv_pic)?.post(Runnable {
            loadThumbnail()
        })
        if (CoinManager.getInstance().coinCount <= 0) {
            findViewById<TextView?>(R.id.tv_title_first)?.setText(getContext().getString(R.string.fuli_mask_title_zero))
            findViewById<TextView?>(R.id.tv_title_first)?.setTextColor(Color.parseColor(StringDecryptor.decode("")))
            findViewById<View?>(R.id.tv_title_coin)?.isVisible = false
            return
        }
        findViewById<TextView?>(R.id.tv_title_first)?.setText(getContext().getString(R.string.fuli_mask_title_first))
        findViewById<TextView?>(R.id.tv_title_first)?.setTextColor(Color.parseColor(StringDecryptor.decode("")))
        findViewById<View?>(R.id.tv_title_coin)?.isVisible = true
    }

    override fun dismiss() {
        try {
            isDismissing = true
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        enterAnimatorSet?.cancel()
        exitAnimatorSet?.cancel()
    }

    private inner class KnownClickListener : View.OnClickListener {
        public override fun onClick(view: View) {
            FuliStatsReporter.reportTitle(StringDecryptor.decode("Cg4="))
            runExitAnimation()
        }
    }
}
