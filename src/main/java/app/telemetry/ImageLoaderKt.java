package app.telemetry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public final class ImageLoaderKt {

   public static void loadImage$default(ImageView view, String url, int placeholderRes, int width, int height, boolean skipMemoryCache, boolean skipDiskCache, int mask, Object marker) {
      loadImage(view, url, (mask & 2) != 0 ? 0 : placeholderRes, (mask & 4) != 0 ? -1 : width, (mask & 8) == 0 ? height : -1,
            (mask & 16) != 0 ? false : skipMemoryCache, (mask & 32) == 0 ? skipDiskCache : false);
   }

   public static final void loadImage(ImageView view, String url, int placeholderRes, int width, int height, boolean skipMemoryCache, boolean skipDiskCache) {
      Intrinsics.checkParameterIsNotNull(view, StringDecryptor.decode(""));
      if (view.getContext() != null) {
         Drawable placeholder = (Drawable)null;
         try {
            if (placeholderRes != 0) {
               try {
                  placeholder = ContextCompat.getDrawable(view.getContext(), placeholderRes);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         } finally {
            GlideLoader.instance.loadImage(view, url, placeholder, width, height, skipMemoryCache, skipDiskCache);
         }
      }

   }

   public static void loadRoundedImage$default(ImageView view, String url, int radius, int placeholderRes, int width, int height, boolean skipMemoryCache, boolean skipDiskCache, int mask, Object marker) {
      loadRoundedImage(view, url, radius, (mask & 4) != 0 ? 0 : placeholderRes, (mask & 8) != 0 ? -1 : width, (mask & 16) != 0 ? -1 : height,
            (mask & 32) != 0 ? false : skipMemoryCache, (mask & 64) != 0 ? false : skipDiskCache);
   }

   public static final void loadRoundedImage(ImageView view, String url, int radius, int placeholderRes, int width, int height, boolean skipMemoryCache, boolean skipDiskCache) {
      Intrinsics.checkParameterIsNotNull(view, StringDecryptor.decode(""));
      if (view.getContext() != null) {
         Drawable placeholder = (Drawable)null;
         try {
            if (placeholderRes != 0) {
               try {
                  placeholder = ContextCompat.getDrawable(view.getContext(), placeholderRes);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         } finally {
            GlideLoader.instance.loadRoundedImage(view, url, placeholder, width, height, skipMemoryCache, skipDiskCache, radius);
         }
      }

   }

   public static void loadCircleImage$default(ImageView view, String url, int placeholderRes, int width, int height, boolean skipMemoryCache, boolean skipDiskCache, int mask, Object marker) {
      loadCircleImage(view, url, (mask & 2) != 0 ? 0 : placeholderRes, (mask & 4) != 0 ? -1 : width, (mask & 8) == 0 ? height : -1,
            (mask & 16) != 0 ? false : skipMemoryCache, (mask & 32) == 0 ? skipDiskCache : false);
   }

   public static final void loadCircleImage(ImageView view, String url, int placeholderRes, int width, int height, boolean skipMemoryCache, boolean skipDiskCache) {
      Intrinsics.checkParameterIsNotNull(view, StringDecryptor.decode(""));
      if (view.getContext() != null) {
         Drawable placeholder = (Drawable)null;
         try {
            placeholder = ContextCompat.getDrawable(view.getContext(), placeholderRes);
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            GlideLoader.instance.loadCircleImage(view, url, placeholder, width, height, skipMemoryCache, skipDiskCache);
         }
      }

   }

   public static void loadImageWithOptions$default(ImageView view, String url, Drawable placeholder, int width, int height, boolean skipMemoryCache, boolean skipDiskCache, int radius, boolean circle, int mask, Object marker) {
      loadImageWithOptions(view, url, (mask & 2) != 0 ? (Drawable)null : placeholder, (mask & 4) != 0 ? -1 : width, (mask & 8) == 0 ? height : -1,
            (mask & 16) != 0 ? false : skipMemoryCache, (mask & 32) != 0 ? false : skipDiskCache, (mask & 64) != 0 ? 0 : radius,
            (mask & 128) == 0 ? circle : false);
   }

   public static final void loadImageWithOptions(ImageView view, String url, Drawable placeholder, int width, int height, boolean skipMemoryCache, boolean skipDiskCache, int radius, boolean circle) {
      Intrinsics.checkParameterIsNotNull(view, StringDecryptor.decode(""));
      if (view.getContext() != null) {
         if (radius > 0) {
            GlideLoader.instance.loadRoundedImage(view, url, placeholder, width, height, skipMemoryCache, skipDiskCache, radius);
         } else if (circle) {
            GlideLoader.instance.loadCircleImage(view, url, placeholder, width, height, skipMemoryCache, skipDiskCache);
         } else {
            GlideLoader.instance.loadImage(view, url, placeholder, width, height, skipMemoryCache, skipDiskCache);
         }
      }

   }

   public static void loadImageCallback$default(Context context, String url, Function1 onSuccess, Function1 onError, int mask, Object marker) {
      loadImageCallback(context, url, onSuccess, (mask & 4) != 0 ? (Function1)null : onError);
   }

   public static final void loadImageCallback(Context context, String url, Function1<? super Drawable, Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
      Intrinsics.checkParameterIsNotNull(context, StringDecryptor.decode(""));
      Intrinsics.checkParameterIsNotNull(onSuccess, StringDecryptor.decode(""));
      GlideLoader.instance.loadDrawable(context, url, onSuccess, onError);
   }
}
