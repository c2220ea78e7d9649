package app.telemetry;

import kotlin.jvm.functions.Function1;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class LoadListener implements RequestListener {

   final Function1 local;

   LoadListener(Function1 onError) {
      this.local = onError;
   }

   @Override
   public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
      return this.handleResourceReady((Drawable)resource, model, target, dataSource, isFirstResource);
   }

   @Override
   public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
      Function1 onError = this.local;
      if (onError != null) {
         onError.invoke(e);
      }

      return false;
   }

   public boolean handleResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      return false;
   }
}
