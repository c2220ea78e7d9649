/*
 * Receives the success item of the feedback submission and ignores it; the visible result comes
 * from the subscriber's completion action.
 */
package com.norbefen.money.cn.me.ui;

import com.norbefen.money.cn.network.bean.EmptyResp;

import io.reactivex.functions.Consumer;

final class SuccessConsumer<T> implements Consumer {
   public static final SuccessConsumer INSTANCE = new SuccessConsumer<>();

   @Override
   public void accept(Object value) {
      this.onSuccess((EmptyResp)value);
   }

   public final void onSuccess(EmptyResp it) {
   }
}
