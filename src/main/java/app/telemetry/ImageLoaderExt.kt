@file:JvmName("ImageLoaderExt")

package app.telemetry

import android.widget.ImageView

/**
 * The Kotlin call forms of [ImageLoaderKt.loadImage] (an image view loads a url, with an optional placeholder).
 */
fun ImageView.loadImage(
    url: String?,
    placeholderRes: Int = 0,
    width: Int = -1,
    height: Int = -1,
    skipMemoryCache: Boolean = false,
    skipDiskCache: Boolean = false
) {
    ImageLoaderKt.loadImage(this, url, placeholderRes, width, height, skipMemoryCache, skipDiskCache)
}

fun loadImage(imageView: ImageView, url: String?, placeholderRes: Int = 0) {
    imageView.loadImage(url, placeholderRes)
}

/** The Kotlin call form of [ImageLoaderKt.loadRoundedImage] (a url loaded with rounded corners of [radius] px). */
fun ImageView.loadRoundedImage(
    url: String?,
    radius: Int,
    placeholderRes: Int = 0,
    width: Int = -1,
    height: Int = -1,
    skipMemoryCache: Boolean = false,
    skipDiskCache: Boolean = false
) {
    ImageLoaderKt.loadRoundedImage(this, url, radius, placeholderRes, width, height, skipMemoryCache, skipDiskCache)
}

/** The Kotlin call form of [ImageLoaderKt.loadCircleImage] (a url loaded cropped to a circle). */
fun ImageView.loadCircleImage(
    url: String?,
    placeholderRes: Int = 0,
    width: Int = -1,
    height: Int = -1,
    skipMemoryCache: Boolean = false,
    skipDiskCache: Boolean = false
) {
    ImageLoaderKt.loadCircleImage(this, url, placeholderRes, width, height, skipMemoryCache, skipDiskCache)
}
