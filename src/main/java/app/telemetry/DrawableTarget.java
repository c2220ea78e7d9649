package app.telemetry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class DrawableTarget extends SimpleTarget {

   final Function1 local;

   DrawableTarget(Function1 onSuccess) {
      super();
      this.local = onSuccess;
   }

   @Override
   public void onResourceReady(Object resource, Transition transition) {
      this.deliverDrawable((Drawable)resource, transition);
   }

   public void deliverDrawable(Drawable drawable, Transition<? super Drawable> transition) {
      Intrinsics.checkParameterIsNotNull(drawable, StringDecryptor.decode(""));
      this.local.invoke(drawable);
   }
}
