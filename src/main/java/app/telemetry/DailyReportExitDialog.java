/*
 * Exit dialog for the daily report: onCreate inflates its layout and attaches listeners to the go
 * button and the close icon, which forward clicks to the dialog's primary and secondary click
 * listeners.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbefen.money.cn.R;

public final class DailyReportExitDialog extends ClickableDialog {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.dialog_daily_report_exit);
      TextView goButton = (TextView)this.findViewById(R.id.tv_go_btn_bg);
      goButton.setOnClickListener(new ExitButtonClickListener(this));
      ImageView closeButton = (ImageView)this.findViewById(R.id.iv_quit_close);
      // Only the close icon is null-checked, so the layout may leave it out, but tv_go_btn_bg must
      // be present.
      if (closeButton != null) {
         closeButton.setOnClickListener(new ExitCloseClickListener(this));
      }

   }

   @Override
   public void show() {
      super.show();
   }

   public DailyReportExitDialog(Context context, int themeResId) {
      super(context, themeResId);
   }

   // Default-argument bridge: bit 2 of the mask selects the reward dialog theme.
   public DailyReportExitDialog(Context context, int themeResId, int mask, DefaultConstructorMarker marker) {
      // With mask 2 or 3 the given themeResId is ignored, and with mask 0 or 1 it is kept.
      this(context, (mask & 2) != 0 ? R.style.Theme_Reward_Dialog : themeResId);
   }
}
