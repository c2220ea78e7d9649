/*
 * Daily report hint dialog that inflates its layout and wires its buttons during construction,
 * then logs an event each time it is shown. When bindReport is given a record, it fills in the
 * avatar, step count, calorie review text and distance. The close button dismisses the dialog and
 * logs an event. The guide button dismisses it and forwards the click to the listener set through
 * setReportListener, which ReportGuideClickListener reads via getReportListener.
 */
package app.telemetry;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.recording.ui.widget.BebasTextView;
import com.norbefen.money.cn.signin.bean.LoginUser;
import com.norbefen.money.cn.utils.ABTest;
import com.norbefen.money.cn.walkcore.step.bean.StepRecord;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.Locale;

public final class ReportHintDialog extends AppCompatDialog {
	/**
	 * This is the default-argument constructor: if bit 2 of defaultsMask is set, CustomDialog
	 * replaces themeResId.
	 */
	public ReportHintDialog(Context context, int themeResId, int defaultsMask, DefaultConstructorMarker marker) {
		this(context, (defaultsMask & 2) != 0 ? R.style.CustomDialog : themeResId);
	}

	public ReportHintDialog(Context context, int themeResId) {
		super(context, themeResId);
		Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
		// The layout and listeners are set here, in the constructor, so bindReport can find its
		// views even before show is called.
		setContentView(R.layout.dialog_daily_report_guide);
		initViews();
	}

	private View.OnClickListener reportListener;

	private View.OnClickListener dismissListener;

	/**
	 * These static accessors let the click listeners in this package read the private listener
	 * fields.
	 */
	public static final View.OnClickListener getDismissListener(ReportHintDialog dialog) {
		return dialog.dismissListener;
	}

	public static final View.OnClickListener getReportListener(ReportHintDialog dialog) {
		return dialog.reportListener;
	}

	/**
	 * Returns this so the call can be chained after construction. Without a report listener, a
	 * guide-button tap only dismisses the dialog and logs.
	 */
	public final ReportHintDialog setReportListener(View.OnClickListener listener) {
		Preconditions2.checkNotNullParameter(listener, StringDecryptor.decode(""));

		this.reportListener = listener;
		return this;
	}

	@Override
	public void show() {
		super.show();
		Window window = getWindow();
		if (window != null) {
			// This is applied after super.show so the window is in place; -1 for both sizes is
			// MATCH_PARENT.
			window.setLayout(-1, -1);
		}
		EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
	}

	private final void initViews() {
		ImageView closeButton = (ImageView) findViewById(R.id.img_btn_close);
		if (closeButton != null) {
			closeButton.setOnClickListener((View.OnClickListener) new ReportHintCloseListener(this));
		}

		LinearLayout guideButton = (LinearLayout) findViewById(R.id.btn_report_guide);
		if (guideButton != null) {
			guideButton.setOnClickListener((View.OnClickListener) new ReportGuideClickListener(this));
		}

		// On the back key, this calls dismissListener with a null view when that field is
		// non-null.
		setOnKeyListener((DialogInterface.OnKeyListener) new BackKeyListener() {
			@Override
			public void onBackKey() {
				View.OnClickListener listener;
				if ((listener = ReportHintDialog.this.dismissListener) != null) {
					listener.onClick((View) null);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The event is logged after the default back handling has run.
		super.onBackPressed();
		EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""),
				TuplesKt.to(StringDecryptor.decode(""), StringDecryptor.decode("")));
	}

	/**
	 * 绑定上报数据
	 */
	public final void bindReport(String day, StepRecord data) {
		Preconditions2.checkNotNullParameter(day, StringDecryptor.decode(""));

		// A null record leaves every view as the layout defined it; only a non-null record is
		// bound.
		if (data != null) {
			// With the no-login A/B flag on, a fixed logo is shown. Otherwise the stored user's
			// avatar URL is loaded with ic_head_default as the placeholder, and a null URL is
			// passed when no user is stored.
			if (ABTest.INSTANCE.isNoLoginEnabled()) {
				CircleImageView avatar = (CircleImageView) findViewById(R.id.iv_avatar);
				if (avatar != null) {
					avatar.setImageResource(R.drawable.ic_cirle_logo);
				}
			} else {
				CircleImageView circleImageView = (CircleImageView) findViewById(R.id.iv_avatar);
				if (circleImageView != null) {
					LoginUser user = UserSession.INSTANCE.loadUser();
					ImageLoaderKt.loadImage$default((ImageView) circleImageView, user != null ? user.getAvatar() : null, R.drawable.ic_head_default, 0, 0, false, false, 60, null);
				}
			}

			String pattern = StringDecryptor.decode("");

			DecimalFormat decimal = new DecimalFormat(pattern);

			TextView textView = (TextView) findViewById(R.id.tv_cal_conv);
			Preconditions2.checkNotNullExpressionValue(textView, StringDecryptor.decode(""));
			// The total step count drives both the review text from StepRangeTable and the plain
			// number shown below it.
			textView.setText((CharSequence) StepRangeTable.INSTANCE.buildReviewText(getContext(), data.getTotalStep()));

			BebasTextView bebasTextView = (BebasTextView) findViewById(R.id.tv_report_step_record);
			Preconditions2.checkNotNullExpressionValue(bebasTextView, StringDecryptor.decode(""));
			bebasTextView.setText((CharSequence) String.valueOf(data.getTotalStep()));
			BebasTextView bebasTextView1 = (BebasTextView) findViewById(R.id.tv_report_distance_record);
			Preconditions2.checkNotNullExpressionValue(bebasTextView1, StringDecryptor.decode(""));
			StringCompanionObject stringFormatter = StringCompanionObject.INSTANCE;
			// The distance goes through the DecimalFormat built above before it reaches the text
			// view.
			String format = decimal.format(Float.valueOf(data.getDistance()));
			Preconditions2.checkNotNullExpressionValue(format, StringDecryptor.decode(""));
			String distanceStr = String.format(format, Locale.US);
			Preconditions2.checkNotNullExpressionValue(distanceStr, StringDecryptor.decode(""));
			bebasTextView1.setText((CharSequence) distanceStr);
			// The title changes only when day equals TimeFormat's yesterday string; for any other
			// day, the layout's own title stays.
			if (Preconditions2.areEqual((Object) day, (Object) TimeFormat.formatYesterday())) {
				TextView textView1 = (TextView) findViewById(R.id.tv_daily_dlg_title);
				Preconditions2.checkNotNullExpressionValue(textView1, StringDecryptor.decode(""));
				textView1.setText((CharSequence) getContext().getString(R.string.daily_report_dlg_title_yes));
			}
		}
	}

}
