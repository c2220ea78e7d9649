package app.telemetry;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

public class RoundedBitmapDrawable extends Drawable {
    public static final String LOG_TAG = StringDecryptor.decode("");
    private final Bitmap bitmap;
    private final int bitmapWidth;
    private final int bitmapHeight;
    private final RectF viewBounds;
    private final RectF contentRect;
    private final RectF bitmapRect;
    private final RectF innerRect;
    private final Matrix matrix;
    private final RectF cornerRect;
    private final Paint bitmapPaint;
    private final Paint borderPaint;
    private Shader.TileMode tileModeX;
    private Shader.TileMode tileModeY;
    private boolean shaderDirty;
    private float cornerRadius;
    private final boolean[] borders;
    private boolean oval;
    private float borderWidth;
    private ColorStateList borderColor;
    private ImageView.ScaleType scaleType;

    public RoundedBitmapDrawable(Bitmap bitmap) {
        this.viewBounds = new RectF();
        this.contentRect = new RectF();
        this.bitmapRect = new RectF();
        this.innerRect = new RectF();
        this.matrix = new Matrix();
        this.cornerRect = new RectF();
        this.tileModeX = Shader.TileMode.CLAMP;
        this.tileModeY = Shader.TileMode.CLAMP;
        this.shaderDirty = true;
        this.cornerRadius = 0.0F;
        this.borders = new boolean[]{true, true, true, true};
        this.oval = false;
        this.borderWidth = 0.0F;
        this.borderColor = ColorStateList.valueOf(-16777216);
        this.scaleType = ImageView.ScaleType.FIT_CENTER;
        this.bitmap = bitmap;
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        this.bitmapRect.set(0.0F, 0.0F, (float)this.bitmapWidth, (float)this.bitmapHeight);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint.setAntiAlias(true);
        this.borderPaint = new Paint();
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(this.borderColor.getColorForState(this.getState(), -16777216));
        this.borderPaint.setStrokeWidth(this.borderWidth);
    }

    public static RoundedBitmapDrawable fromBitmap(Bitmap bitmap) {
        return bitmap != null ? new RoundedBitmapDrawable(bitmap) : null;
    }

    public static Drawable wrapDrawable(Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof RoundedBitmapDrawable) {
                return drawable;
            }

            if (drawable instanceof LayerDrawable) {
                LayerDrawable ld = (LayerDrawable)drawable;
                int n = ld.getNumberOfLayers();

                for(int i = 0; i < n; ++i) {
                    Drawable d = ld.getDrawable(i);
                    ld.setDrawableByLayerId(ld.getId(i), wrapDrawable(d));
                }

                return ld;
            }

            Bitmap bm = toBitmap(drawable);
            if (bm != null) {
                drawable = new RoundedBitmapDrawable(bm);
            }
        }

        return (Drawable)drawable;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        } else {
            Bitmap bitmap = null;
            int _dw = drawable.getIntrinsicWidth();
            int _dh = drawable.getIntrinsicHeight();
            int width = Math.max(_dw, 2);
            int height = Math.max(_dh, 2);

            try {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
                Log.w(LOG_TAG, StringDecryptor.decode(""));
                bitmap = null;
            }

            return bitmap;
        }
    }

    public boolean isStateful() {
        return this.borderColor.isStateful();
    }

    protected boolean onStateChange(int[] state) {
        int newColor = this.borderColor.getColorForState(state, 0);
        if (this.borderPaint.getColor() != newColor) {
            this.borderPaint.setColor(newColor);
            return true;
        } else {
            return super.onStateChange(state);
        }
    }

    // Recomputes the shader matrix and the draw rects for the current scale type and bounds.
    private void updateScaleMatrix() {
        switch(this.scaleType) {
        case CENTER:
            this.innerRect.set(this.viewBounds);
            this.innerRect.inset(this.borderWidth / 2.0F, this.borderWidth / 2.0F);
            this.matrix.reset();
            this.matrix.setTranslate((float)((int)((this.innerRect.width() - (float)this.bitmapWidth) * 0.5F + 0.5F)), (float)((int)((this.innerRect.height() - (float)this.bitmapHeight) * 0.5F + 0.5F)));
            break;
        case CENTER_CROP: {
            this.innerRect.set(this.viewBounds);
            this.innerRect.inset(this.borderWidth / 2.0F, this.borderWidth / 2.0F);
            this.matrix.reset();
            float scale;
            float dx = 0.0F;
            float dy = 0.0F;
            if ((float)this.bitmapWidth * this.innerRect.height() > this.innerRect.width() * (float)this.bitmapHeight) {
                scale = this.innerRect.height() / (float)this.bitmapHeight;
                dx = (this.innerRect.width() - (float)this.bitmapWidth * scale) * 0.5F;
            } else {
                scale = this.innerRect.width() / (float)this.bitmapWidth;
                dy = (this.innerRect.height() - (float)this.bitmapHeight * scale) * 0.5F;
            }

            this.matrix.setScale(scale, scale);
            this.matrix.postTranslate((float)((int)(dx + 0.5F)) + this.borderWidth / 2.0F, (float)((int)(dy + 0.5F)) + this.borderWidth / 2.0F);
            break;
        }
        case CENTER_INSIDE: {
            this.matrix.reset();
            float scale;
            if ((float)this.bitmapWidth <= this.viewBounds.width() && (float)this.bitmapHeight <= this.viewBounds.height()) {
                scale = 1.0F;
            } else {
                scale = Math.min(this.viewBounds.width() / (float)this.bitmapWidth, this.viewBounds.height() / (float)this.bitmapHeight);
            }

            float dx = (float)((int)(((float)this.viewBounds.width() - (float)this.bitmapWidth * scale) * 0.5F + 0.5F));
            float dy = (float)((int)(((float)this.viewBounds.height() - (float)this.bitmapHeight * scale) * 0.5F + 0.5F));
            this.matrix.setScale(scale, scale);
            this.matrix.postTranslate(dx, dy);
            this.innerRect.set(this.bitmapRect);
            this.matrix.mapRect(this.innerRect);
            this.innerRect.inset(this.borderWidth / 2.0F, this.borderWidth / 2.0F);
            this.matrix.setRectToRect(this.bitmapRect, this.innerRect, Matrix.ScaleToFit.FILL);
            break;
        }
        case FIT_XY:
            this.innerRect.set(this.viewBounds);
            this.innerRect.inset(this.borderWidth / 2.0F, this.borderWidth / 2.0F);
            this.matrix.reset();
            this.matrix.setRectToRect(this.bitmapRect, this.innerRect, Matrix.ScaleToFit.FILL);
            break;
        case FIT_START:
            this.innerRect.set(this.bitmapRect);
            this.matrix.setRectToRect(this.bitmapRect, this.viewBounds, Matrix.ScaleToFit.START);
            this.matrix.mapRect(this.innerRect);
            this.innerRect.inset(this.borderWidth / 2.0F, this.borderWidth / 2.0F);
            this.matrix.setRectToRect(this.bitmapRect, this.innerRect, Matrix.ScaleToFit.FILL);
            break;
        case FIT_END:
            this.innerRect.set(this.bitmapRect);
            this.matrix.setRectToRect(this.bitmapRect, this.viewBounds, Matrix.ScaleToFit.END);
            this.matrix.mapRect(this.innerRect);
            this.innerRect.inset(this.borderWidth / 2.0F, this.borderWidth / 2.0F);
            this.matrix.setRectToRect(this.bitmapRect, this.innerRect, Matrix.ScaleToFit.FILL);
            break;
        default:
            this.innerRect.set(this.bitmapRect);
            this.matrix.setRectToRect(this.bitmapRect, this.viewBounds, Matrix.ScaleToFit.CENTER);
            this.matrix.mapRect(this.innerRect);
            this.innerRect.inset(this.borderWidth / 2.0F, this.borderWidth / 2.0F);
            this.matrix.setRectToRect(this.bitmapRect, this.innerRect, Matrix.ScaleToFit.FILL);
        }

        this.contentRect.set(this.innerRect);
        this.shaderDirty = true;
    }

    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.viewBounds.set(bounds);
        this.updateScaleMatrix();
    }

    public void draw(Canvas canvas) {
        if (this.shaderDirty) {
            BitmapShader bitmapShader = new BitmapShader(this.bitmap, this.tileModeX, this.tileModeY);
            if (this.tileModeX == Shader.TileMode.CLAMP && this.tileModeY == Shader.TileMode.CLAMP) {
                bitmapShader.setLocalMatrix(this.matrix);
            }

            this.bitmapPaint.setShader(bitmapShader);
            this.shaderDirty = false;
        }

        if (this.oval) {
            if (this.borderWidth > 0.0F) {
                canvas.drawOval(this.contentRect, this.bitmapPaint);
                canvas.drawOval(this.innerRect, this.borderPaint);
            } else {
                canvas.drawOval(this.contentRect, this.bitmapPaint);
            }
        } else if (anyTrue(this.borders)) {
            float rx = this.cornerRadius;
            float ry = this.cornerRadius;
            if (this.borderWidth > 0.0F) {
                canvas.drawRoundRect(this.contentRect, rx, ry, this.bitmapPaint);
                canvas.drawRoundRect(this.innerRect, rx, ry, this.borderPaint);
                this.drawCornerSquares(canvas);
                this.drawCornerBorders(canvas);
            } else {
                canvas.drawRoundRect(this.contentRect, rx, ry, this.bitmapPaint);
                this.drawCornerSquares(canvas);
            }
        } else {
            canvas.drawRect(this.contentRect, this.bitmapPaint);
            if (this.borderWidth > 0.0F) {
                canvas.drawRect(this.innerRect, this.borderPaint);
            }
        }

    }

    // Fills the corners that are not rounded so they appear square.
    private void drawCornerSquares(Canvas canvas) {
        if (!noneTrue(this.borders)) {
            if (this.cornerRadius != 0.0F) {
                float dx = this.contentRect.left;
                float dy = this.contentRect.top;
                float rx = dx + this.contentRect.width();
                float ry = dy + this.contentRect.height();
                float radius = this.cornerRadius;
                if (!this.borders[0]) {
                    this.cornerRect.set(dx, dy, dx + radius, dy + radius);
                    canvas.drawRect(this.cornerRect, this.bitmapPaint);
                }

                if (!this.borders[1]) {
                    this.cornerRect.set(rx - radius, dy, rx, dy + radius);
                    canvas.drawRect(this.cornerRect, this.bitmapPaint);
                }

                if (!this.borders[2]) {
                    this.cornerRect.set(rx - radius, ry - radius, rx, ry);
                    canvas.drawRect(this.cornerRect, this.bitmapPaint);
                }

                if (!this.borders[3]) {
                    this.cornerRect.set(dx, ry - radius, dx + radius, ry);
                    canvas.drawRect(this.cornerRect, this.bitmapPaint);
                }

            }
        }
    }

    // Draws the border lines along the corners that are not rounded.
    private void drawCornerBorders(Canvas canvas) {
        if (!noneTrue(this.borders)) {
            if (this.cornerRadius != 0.0F) {
                float dx = this.contentRect.left;
                float dy = this.contentRect.top;
                float rx = dx + this.contentRect.width();
                float ry = dy + this.contentRect.height();
                float lineLength = this.cornerRadius;
                float swOffset = this.borderWidth / 2.0F;
                if (!this.borders[0]) {
                    canvas.drawLine(dx - swOffset, dy, dx + lineLength, dy, this.borderPaint);
                    canvas.drawLine(dx, dy - swOffset, dx, dy + lineLength, this.borderPaint);
                }

                if (!this.borders[1]) {
                    canvas.drawLine(rx - lineLength - swOffset, dy, rx, dy, this.borderPaint);
                    canvas.drawLine(rx, dy - swOffset, rx, dy + lineLength, this.borderPaint);
                }

                if (!this.borders[2]) {
                    canvas.drawLine(rx - lineLength - swOffset, ry, rx + swOffset, ry, this.borderPaint);
                    canvas.drawLine(rx, ry - lineLength, rx, ry, this.borderPaint);
                }

                if (!this.borders[3]) {
                    canvas.drawLine(dx - swOffset, ry, dx + lineLength, ry, this.borderPaint);
                    canvas.drawLine(dx, ry - lineLength, dx, ry, this.borderPaint);
                }

            }
        }
    }

    public int getAlpha() {
        return this.bitmapPaint.getAlpha();
    }

    public void setAlpha(int alpha) {
        this.bitmapPaint.setAlpha(alpha);
        this.invalidateSelf();
    }

    public ColorFilter getColorFilter() {
        return this.bitmapPaint.getColorFilter();
    }

    public void setColorFilter(ColorFilter cf) {
        this.bitmapPaint.setColorFilter(cf);
        this.invalidateSelf();
    }

    public void setDither(boolean dither) {
        this.bitmapPaint.setDither(dither);
        this.invalidateSelf();
    }

    public void setFilterBitmap(boolean filter) {
        this.bitmapPaint.setFilterBitmap(filter);
        this.invalidateSelf();
    }

    public int getIntrinsicWidth() {
        return this.bitmapWidth;
    }

    public int getIntrinsicHeight() {
        return this.bitmapHeight;
    }

    public int getOpacity() {
        return -3;
    }

    public RoundedBitmapDrawable setCornerRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        Set<Float> radiusSet = new HashSet(4);
        radiusSet.add(topLeftRadius);
        radiusSet.add(topRightRadius);
        radiusSet.add(bottomRightRadius);
        radiusSet.add(bottomLeftRadius);
        radiusSet.remove(0.0F);
        if (radiusSet.size() > 1) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        } else {
            if (!radiusSet.isEmpty()) {
                float radius = (Float)radiusSet.iterator().next();
                if (!Float.isInfinite(radius) && !Float.isNaN(radius) && radius >= 0.0F) {
                    this.cornerRadius = radius;
                } else {
                    throw new IllegalArgumentException(StringDecryptor.decode("") + radius);
                }
            } else {
                this.cornerRadius = 0.0F;
            }

            this.borders[0] = topLeftRadius > 0.0F;
            this.borders[1] = topRightRadius > 0.0F;
            this.borders[2] = bottomRightRadius > 0.0F;
            this.borders[3] = bottomLeftRadius > 0.0F;
            return this;
        }
    }

    public RoundedBitmapDrawable setBorderWidth(float width) {
        this.borderWidth = width;
        this.borderPaint.setStrokeWidth(width);
        return this;
    }

    public RoundedBitmapDrawable setBorderColor(ColorStateList colors) {
        if (colors == null) {
            colors = ColorStateList.valueOf(0);
        }

        this.borderColor = colors;
        this.borderPaint.setColor(this.borderColor.getColorForState(this.getState(), -16777216));
        return this;
    }

    public RoundedBitmapDrawable setOval(boolean oval) {
        this.oval = oval;
        return this;
    }

    public RoundedBitmapDrawable setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }

        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            this.updateScaleMatrix();
        }

        return this;
    }

    public RoundedBitmapDrawable setTileModeX(Shader.TileMode tileModeX) {
        if (this.tileModeX != tileModeX) {
            this.tileModeX = tileModeX;
            this.shaderDirty = true;
            this.invalidateSelf();
        }

        return this;
    }

    public RoundedBitmapDrawable setTileModeY(Shader.TileMode tileModeY) {
        if (this.tileModeY != tileModeY) {
            this.tileModeY = tileModeY;
            this.shaderDirty = true;
            this.invalidateSelf();
        }

        return this;
    }

    private static boolean anyTrue(boolean[] input) {
        boolean[] values = input;
        int length = input.length;

        for(int i = 0; i < length; ++i) {
            boolean b = values[i];
            if (b) {
                return true;
            }
        }

        return false;
    }

    private static boolean noneTrue(boolean[] input) {
        boolean[] values = input;
        int length = input.length;

        for(int i = 0; i < length; ++i) {
            boolean b = values[i];
            if (b) {
                return false;
            }
        }

        return true;
    }
}
