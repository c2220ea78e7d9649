package app.telemetry;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norbefen.money.cn.widget.RewardDialogHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareDialogHelper extends RewardDialogHelper {
   public ShareDialogHelper(@NotNull Context context, int themeResId, int slotId, int coins) {
      super(context, themeResId, slotId, coins, 0L);
   }

   @Nullable
   private ShareDialogHelper.Callback2 listener;
   private DailyReportRewardDialog dialog;

   public final void setListener(@Nullable ShareDialogHelper.Callback2 listener) {
      this.listener = listener;
   }

   @Nullable
   public final ShareDialogHelper.Callback2 getListener() {
      return this.listener;
   }

   @Override
   @Nullable
   public Dialog createDialog(@NotNull Context context, @NotNull Bundle loadRequestData, @Nullable Bundle bundle) {
      int count = loadRequestData.getInt(StringDecryptor.decode(""));
      DailyReportRewardDialog dialog = new DailyReportRewardDialog(context, true);
      dialog.setCount(count);
      dialog.setCallback(this.listener).bindClickListener(com.happy.walk.health.money.R.id.gw, (View.OnClickListener)(new ShareClickHandler(this, context))).bindClickListener(com.happy.walk.health.money.R.id.gz, (View.OnClickListener)(new ShareResultClickHandler(this, count))).bindClickListener(com.happy.walk.health.money.R.id.v2, (View.OnClickListener)(new ConfirmClickHandler(this, loadRequestData, bundle)));
      dialog.setSlotId(this.getSlotId());
      this.dialog = dialog;
      return (Dialog)dialog;
   }

   @Override
   public int getAdWidth() {
      return UiHelper.getScreenWidth() - UiHelper.dpToPx(24.0F) - UiHelper.dpToPx(40.0F) - UiHelper.dpToPx(24.0F);
   }

   @Override
   public void release() {
      this.onAdHidden();
      super.release();
   }

   @Override
   public void onAdShown() {
      super.onAdShown();
      DailyReportRewardDialog currentDialog = this.dialog;
      if (currentDialog != null) {
         currentDialog.notifyAdShown();
      }

   }

   @Override
   public void onAdHidden() {
      super.onAdHidden();
      DailyReportRewardDialog currentDialog = this.dialog;
      if (currentDialog != null) {
         currentDialog.notifyAdHidden();
      }

   }

   @Override
   public void onLoadRequest(@NotNull Bundle loadRequestData, @Nullable Bundle bundle) {
      super.onLoadRequest(loadRequestData, bundle);
   }

   public final void refreshDialog() {
      DailyReportRewardDialog currentDialog = this.dialog;
      if (currentDialog != null) {
         currentDialog.refreshState();
      }

   }

   public interface Callback2 {
      void onAction(@NotNull String action, @Nullable Bundle bundle);

      boolean isLoggedIn();
   }
}
