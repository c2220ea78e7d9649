package app.telemetry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.business.bbase;
import com.norbefen.money.cn.common.base.image.RoundCornersTransformation;

import java.io.File;
import java.util.concurrent.ExecutionException;

public final class GlideLoader {

   public static final GlideLoader instance;

   static {
      var loader = new GlideLoader();
      instance = loader;
   }

   private GlideLoader() {
   }

   public final File downloadFile(String url) throws InterruptedException, ExecutionException {
      if (url != null) {
         FutureTarget target = ((RequestBuilder)Glide.with((Context)bbase.cbd()).asFile().override(Integer.MIN_VALUE, Integer.MIN_VALUE)).load(Uri.parse(url)).submit();
         Intrinsics.checkNotNullExpressionValue(target, StringDecryptor.decode(""));
         return (File)target.get();
      }

      return null;
   }

   public final void loadImage(ImageView view, String url, Drawable placeholder, int width, int height, boolean skipMemoryCache, boolean skipDiskCache) {
      if (view != null && url != null) {
         Context context = view.getContext();
         if (context != null) {
            if (context instanceof Activity) {
               Activity activity = (Activity)context;
               if (activity.isDestroyed() || activity.isFinishing()) {
                  return;
               }
            }

            BaseRequestOptions options = Glide.with(context).load(url).skipMemoryCache(skipMemoryCache);
            Intrinsics.checkNotNullExpressionValue(options, StringDecryptor.decode(""));
            RequestBuilder builder = (RequestBuilder)options;
            try {
               if (width != -1 && height != -1) {
                  builder.override(width, height);
               }

               if (skipDiskCache) {
                  builder.diskCacheStrategy(DiskCacheStrategy.NONE);
               } else {
                  builder.diskCacheStrategy(DiskCacheStrategy.ALL);
               }

               if (placeholder != null) {
                  builder.placeholder(placeholder);
               }
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
               builder.into(view);
            }
         }
      }

   }

   public final void loadRoundedImage(ImageView view, String url, Drawable placeholder, int width, int height, boolean skipMemoryCache, boolean skipDiskCache, int radius) {
      if (view != null && url != null) {
         Context context = view.getContext();
         if (context != null) {
            if (context instanceof Activity) {
               Activity activity = (Activity)context;
               if (activity.isDestroyed() || activity.isFinishing()) {
                  return;
               }
            }

            BaseRequestOptions options = ((RequestBuilder)Glide.with(context).load(url).skipMemoryCache(skipMemoryCache)).transform((Transformation)(new RoundCornersTransformation(context, radius, RoundCornersTransformation.CornerType.ALL)));
            Intrinsics.checkNotNullExpressionValue(options, StringDecryptor.decode(""));
            RequestBuilder builder = (RequestBuilder)options;
            try {
               if (width != -1 && height != -1) {
                  builder.override(width, height);
               }

               if (skipDiskCache) {
                  builder.diskCacheStrategy(DiskCacheStrategy.NONE);
               } else {
                  builder.diskCacheStrategy(DiskCacheStrategy.ALL);
               }

               if (placeholder != null) {
                  builder.placeholder(placeholder);
               }
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
               builder.into(view);
            }
         }
      }

   }

   public final void loadCircleImage(ImageView view, String url, Drawable placeholder, int width, int height, boolean skipMemoryCache, boolean skipDiskCache) {
      if (view != null && url != null) {
         Context context = view.getContext();
         if (context != null) {
            if (context instanceof Activity) {
               Activity activity = (Activity)context;
               if (activity.isDestroyed() || activity.isFinishing()) {
                  return;
               }
            }

            RequestBuilder<Drawable> request = (RequestBuilder)Glide.with(context).load(url).skipMemoryCache(skipMemoryCache);
            BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
            Intrinsics.checkNotNullExpressionValue(bitmapPool, StringDecryptor.decode(""));
            BaseRequestOptions options = request.transform((Transformation)(new CircleCropTransformation(bitmapPool)));
            Intrinsics.checkNotNullExpressionValue(options, StringDecryptor.decode(""));
            RequestBuilder builder = (RequestBuilder)options;
            try {
               if (width != -1 && height != -1) {
                  builder.override(width, height);
               }

               if (skipDiskCache) {
                  builder.diskCacheStrategy(DiskCacheStrategy.NONE);
               } else {
                  builder.diskCacheStrategy(DiskCacheStrategy.ALL);
               }

               if (placeholder != null) {
                  builder.placeholder(placeholder);
               }
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
               builder.into(view);
            }
         }
      }

   }

   public final void loadDrawable(Context context, String url, Function1<? super Drawable, Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
      Intrinsics.checkParameterIsNotNull(onSuccess, StringDecryptor.decode(""));
      if (context != null) {
         if (context instanceof Activity) {
            Activity activity = (Activity)context;
            if (activity.isDestroyed() || activity.isFinishing()) {
               return;
            }
         }

         ((RequestBuilder)Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)).listener((RequestListener)(new LoadListener(onError))).into((Target)(new DrawableTarget(onSuccess)));
      }

   }
}
