/*
 * Moves an SMBMI value between a screen that shows it and a BmiSource that stores it. onConfirm
 * copies the holder's current value into the source, and onDismiss pushes the stored value back
 * into the holder. The holder may be null: onConfirm then stores null and onDismiss does nothing.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.norbefen.money.cn.recording.model.bean.SMBMI;

public final class BmiBridge implements BmiContract.BmiListener {
   private final BmiContract.BmiHolder view;
   private final BmiSource storage;

   public BmiBridge(BmiContract.BmiHolder view, BmiSource storage) {
      // Only storage is checked here; a null view is accepted and handled in both callbacks.
      Checks.checkParameterNotNull(storage, StringDecryptor.decode(""));
      this.view = view;
      this.storage = storage;
   }

   // Default-argument constructor: bit 2 of the mask selects the default storage.
   public BmiBridge(BmiContract.BmiHolder view, BmiSource storage, int mask, DefaultConstructorMarker marker) {
      this(view, (mask & 2) != 0 ? (BmiSource)(new StatureRecordSaver()) : storage);
   }

   @Override
   public void onConfirm() {
      BmiContract.BmiHolder holder = this.view;
      SMBMI bmi;
      if (holder != null) {
         bmi = holder.getBmi();
      } else {
         bmi = null;
      }

      this.storage.setBmi(bmi);
   }

   @Override
   public void onDismiss() {
      SMBMI bmi = this.storage.getBmi();
      BmiContract.BmiHolder holder = this.view;
      if (holder != null) {
         holder.setBmi(bmi);
      }

   }
}
