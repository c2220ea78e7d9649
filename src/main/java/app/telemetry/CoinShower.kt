package app.telemetry

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.norbefen.money.cn.R

import java.util.LinkedList

@Suppress("unused")
class CoinShower private constructor(startX: Float, endX: Float, finishCallback: FinishCallback?) {

	companion object {

		private val TAG = CoinShower::class.java.simpleName

		private var scaleFactor = 0.57f

		private var minSize = 15
		private var coinWidth = 35
		private var coinHeight = 35

		private var coinPool = LinkedList<ImageView>()

		fun create(
			context: Context,
			container: ViewGroup,
			coinCount: Int,
			startX: Float,
			startY: Float,
			endX: Float,
			endY: Float,
			duration: Long,
			finishCallback: FinishCallback?,
			referenceView: View? = null,
			coinRes: Int = R.drawable.ic_reward_coin
		): CoinShower {

			val resources = context.resources
			val displayMetrics = resources.displayMetrics
			val imageViewSize = minSize * displayMetrics.density / 2
			val actualEndX = endX - imageViewSize
			val actualEndY = endY - imageViewSize

			val shower = CoinShower(startX, endX, finishCallback)
			val coins = ArrayList<CoinAnimator>()
			for (i in 0 until coinCount) {
				val imageView: ImageView = if (coinPool.size > 0) {
					coinPool.poll()!!.apply {
						scaleX = 1f
						scaleY = 1f
					}
				} else {
					ImageView(context)
				}

				with(imageView) {
					if (referenceView != null) {
						layoutParams = ConstraintLayout.LayoutParams(
							referenceView.measuredWidth,
							referenceView.measuredHeight
						)
						scaleX = 0.6f
						scaleY = 0.6f
					} else {
						layoutParams = ConstraintLayout.LayoutParams(
							(coinWidth * displayMetrics.density).toInt(),
							(coinHeight * displayMetrics.density).toInt()
						)
					}

					val coinWidth = width
					val coinHeight = height

					setImageResource(coinRes)
					x = startX - coinWidth / 2
					y = startY - coinHeight / 2

					if (parent != null) {
						(parent as ViewGroup).removeView(this)
					}

					container.addView(this)
					coins.add(CoinAnimator(duration, this, startX, startY, actualEndX, actualEndY, endX < startX))
				}
			}
			shower.coins = coins

			return shower
		}
	}

	private var startX = 0f
	private var endX = 0f
	private var coins: List<CoinAnimator>? = null
	private var finishListener: FinishCallback? = null

	init {
		this.startX = startX
		this.endX = endX
		this.finishListener = finishCallback
	}

	fun start() {
		chainCoins()
		coins?.get(0)?.start()
	}

	fun cancel() {
		coins?.let {
			for (i in 0 until it.size) {
				with(it[i]) {
					if (isMoving) {
						cancel()
					}
				}
			}
		}
		finishListener = null
	}

	// Each coin starts the next one once it passes the first segment of the path;
	// the last coin reports the end of the whole shower.
	private fun chainCoins() {
		coins?.let {
			val length = it.size
			val breakWatermark = startX + (endX - startX) / length
			for (i in 0 until length - 1) {
				val coin = it[i]
				val nextCoin = it[i + 1]
				coin.setStepAt(breakWatermark) { nextCoin.start() }
			}
			it[length - 1].setCallback { finishListener?.onFinished() }
		}
	}

	private class CoinAnimator(
		duration: Long,
		coin: ImageView?,
		startX: Float,
		startY: Float,
		endX: Float,
		endY: Float,
		private val leftward: Boolean
	) {

		private val animatorSet: AnimatorSet
		private val moveAnimator: ValueAnimator
		private var callback: FinishCallback? = null
		private var stepCallback: StepCallback? = null
		private var threshold = 0f
		private var flipped = false

		val isMoving: Boolean
			get() = moveAnimator.isRunning

		init {
			val coinWidth = coin?.width ?: 0
			val coinHeight = coin?.height ?: 0

			animatorSet = AnimatorSet().apply { this.duration = duration }

			moveAnimator = ValueAnimator.ofFloat(startX, endX).apply {
				interpolator = LinearInterpolator()
				addUpdateListener {
					val curX = it.animatedValue as Float
					coin?.x = (curX - coinWidth / 2)
					if (leftward && !flipped && curX < threshold) {
						flipped = true
						stepCallback?.onStep()
					} else if (!leftward && !flipped && curX > threshold) {
						flipped = true
						stepCallback?.onStep()
					}
				}
				addListener(object : AnimatorListenerAdapter() {
					override fun onAnimationEnd(animation: Animator) {
						super.onAnimationEnd(animation)
						callback?.onFinished()
					}
				})
			}

			val yAnimator = ValueAnimator.ofFloat(startY, endY).apply {
				interpolator = DecelerateInterpolator()
				addUpdateListener {
					val curY = it.animatedValue as Float
					coin?.y = (curY - coinHeight / 2)
				}
			}

			val scaleAnimator = ValueAnimator.ofFloat(1f, scaleFactor).apply {
				interpolator = DecelerateInterpolator()
				addUpdateListener {
					coin?.scaleX = it.animatedValue as Float
					coin?.scaleY = it.animatedValue as Float
				}
			}

			val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
				interpolator = LinearInterpolator()
				addUpdateListener { coin?.alpha = it.animatedValue as Float }
			}

			animatorSet.playTogether(moveAnimator, yAnimator, scaleAnimator, alphaAnimator)
			animatorSet.addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {}

				override fun onAnimationEnd(animation: Animator) {
					coin?.let {
						if (it.parent != null) {
							(it.parent as ViewGroup).removeView(it)
						}
						if (!coinPool.contains(it)) coinPool.add(it)
					}
				}

				override fun onAnimationCancel(animation: Animator) {
					coin?.let {
						if (it.parent != null) {
							(it.parent as ViewGroup).removeView(it)
						}
						coinPool.add(it)
					}
				}

				override fun onAnimationRepeat(animation: Animator) {}
			})
		}

		fun start() {
			animatorSet.start()
		}

		fun cancel() {
			animatorSet.cancel()
		}

		fun setCallback(f: FinishCallback) {
			callback = f
		}

		fun setStepAt(threshold: Float, callback: StepCallback) {
			this.threshold = threshold
			this.stepCallback = callback
		}

		fun interface StepCallback {
			fun onStep()
		}
	}

	fun interface FinishCallback {
		fun onFinished()
	}
}
