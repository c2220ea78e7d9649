/*
 * A Glide bitmap transformation that rounds corners by a fixed radius. Its cache key, equals and
 * hashCode are all built from the same class name, radius and corner type, so identical settings
 * share cached results.
 */
package com.norbefen.money.cn.common.base.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of a loaded picture by a radius in pixels.
 */
public final class RoundCornersTransformation extends BitmapTransformation {
    private static final String ID = RoundCornersTransformation.class.getName();

    public enum CornerType {
        ALL
    }

    private final int radius;
    private final CornerType cornerType;

    public RoundCornersTransformation(Context context, int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Rounds all four corners of toTransform by radius, taking the output bitmap from Glide's
        // pool.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // For radius 12 the digest input is the full class name followed by "12ALL", so each
        // radius gets its own disk cache entry.
        messageDigest.update((ID + radius + cornerType).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornersTransformation
                && ((RoundCornersTransformation) o).radius == radius
                && ((RoundCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return (ID + radius + cornerType).hashCode();
    }
}
