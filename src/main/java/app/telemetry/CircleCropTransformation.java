package app.telemetry;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import kotlin.TypeCastException;

public final class CircleCropTransformation implements Transformation<Bitmap> {

   private final BitmapPool bitmapPool;

   private final String cacheKey;

   public CircleCropTransformation(BitmapPool bitmapPool) {
      Intrinsics.checkParameterIsNotNull(bitmapPool, StringDecryptor.decode(""));
      this.bitmapPool = bitmapPool;
      this.cacheKey = StringDecryptor.decode("");
   }

   @Override
   public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
      Intrinsics.checkParameterIsNotNull(context, StringDecryptor.decode(""));
      Intrinsics.checkParameterIsNotNull(resource, StringDecryptor.decode(""));
      Object value = resource.get();
      Intrinsics.checkNotNullExpressionValue(value, StringDecryptor.decode(""));
      Bitmap source = (Bitmap)value;
      int size = Math.min(source.getWidth(), source.getHeight());
      int offsetX = (source.getWidth() - size) / 2;
      int offsetY = (source.getHeight() - size) / 2;
      Bitmap result = this.bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
      if (result == null) {
         result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
      }

      if (result == null) {
         Intrinsics.throwNpe();
      }

      Canvas canvas = new Canvas(result);
      Paint paint = new Paint();
      BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      if (offsetX != 0 || offsetY != 0) {
         Matrix matrix = new Matrix();
         matrix.setTranslate((float)(-offsetX), (float)(-offsetY));
         shader.setLocalMatrix(matrix);
      }

      paint.setShader((Shader)shader);
      paint.setAntiAlias(true);
      float radius = size / 2.0F;
      canvas.drawCircle(radius, radius, radius, paint);
      BitmapResource bitmapResource = BitmapResource.obtain(result, this.bitmapPool);
      if (bitmapResource == null) {
         Intrinsics.throwNpe();
      }

      return (Resource)bitmapResource;
   }

   @Override
   public void updateDiskCacheKey(MessageDigest digest) {
      Intrinsics.checkParameterIsNotNull(digest, StringDecryptor.decode(""));
      try {
         // Lets the checked catch below compile
         if (false) {
            throw (UnsupportedEncodingException)null;
         }

         String key = this.cacheKey;
         Charset charset = Charset.forName(StringDecryptor.decode(""));
         Intrinsics.checkNotNullExpressionValue(charset, StringDecryptor.decode(""));
         if (key == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
         }

         byte[] bytes = key.getBytes(charset);
         Intrinsics.checkNotNullExpressionValue(bytes, StringDecryptor.decode(""));
         digest.update(bytes);
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
   }
}
