/*
 * Routes each save click through ClickAspect. onClick picks the join point and closure by whether
 * a dialog is set, and the closure later calls one of the static bodies. The BMI body lets the
 * bridge store the screen's value, saves it through the subclass and closes the screen. The goal
 * body checks the typed step count, then saves locally and dismisses, or submits, depending on
 * login state. Both static parts are built once in the static initializer.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.recording.model.bean.SMBMI;

/**
 * The save button of the BMI factor screen (BmiFactorBaseActivity) and of the step goal dialog (GoalTargetDialog);
 * each listener serves the one it was made with, its click running through the click aspect.
 */
final class SaveClickListener implements View.OnClickListener {
   /**
    * Static part for the BMI save lambda; staticPart below is the goal dialog's.
    */
   private static JoinPoint.StaticPart joinPoint = null;
   private static JoinPoint.StaticPart staticPart;
   /**
    * Exactly one of activity and dialog is non-null, depending on which constructor was used.
    */
   final BmiFactorBaseActivity activity;
   final GoalTargetDialog dialog;
   private static void initJoinPoint() {
      Factory factory = new Factory("ChangeBmiFactorBaseActivity.kt", SaveClickListener.class);
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.figure.ui.ChangeBmiFactorBaseActivity$initView$2", "android.view.View", "it", "", "void"), 41);
      Factory joinPointFactory = new Factory("GoalTargetDialog.kt", SaveClickListener.class);
      staticPart = joinPointFactory.makeSJP("method-execution",
              joinPointFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.GoalTargetDialog$init$3", "android.view.View", "v", "", "void"), 89);
   }

   static {
      initJoinPoint();
   }

   /**
    * The order matters. onConfirm first copies the holder's getBmi result into the bridge's
    * storage, then the holder's value is passed to saveBmi, and finish runs last. This body
    * requires a non-null activity.
    */
   static final void onClickBody(SaveClickListener listener, View view, JoinPoint point) {
      BmiContract.BmiListener presenter = BmiFactorBaseActivity.getPresenter(listener.activity);
      if (presenter != null) {
         presenter.onConfirm();
      }

      SMBMI bmi = listener.activity.getBmi();
      listener.activity.saveBmi(bmi);
      listener.activity.finish();
   }

   static final void handleSaveClick(SaveClickListener listener, View v, JoinPoint join) {
       // The text is read and checked only while the dialog is editing; otherwise the step count
       // already held by the dialog is used as it is.
       if (GoalTargetDialog.isEditing(listener.dialog)) {
           EditText editText = (EditText) listener.dialog.findViewById(R.id.et_goal_steps);
           // The keyboard is hidden before the text is read.
           KeyboardUtils.Companion.hideKeyboard(editText, GoalTargetDialog.contextOf(listener.dialog));
           EditText editText2 = (EditText) listener.dialog.findViewById(R.id.et_goal_steps);
           Editable text = editText2 != null ? editText2.getText() : null;
           CharSequence input = String.valueOf(text);
           int last = input.length() - 1;
           boolean body = false;
           int body_ptr = 0;
           // trim leading and trailing characters up to ' '
           while (body_ptr <= last) {
               // Characters at or below ' ' count as blank. The front pointer advances to the
               // first non-blank, then the back pointer retreats. For example, "  1200 " gives
               // "1200", while "  " leaves body_ptr at 2 and last at 1, producing an empty string.
               boolean isWhitespace = input.charAt(!body ? body_ptr : last) <= ' ';
               if (!body) {
                   if (isWhitespace) {
                       body_ptr++;
                   } else {
                       body = true;
                   }
               } else {
                   if (!isWhitespace) break;
                   last--;
               }
           }
           String steps = input.subSequence(body_ptr, last + 1).toString();

           // An empty entry shows the no_goal_steps_tips toast and stops without saving.
           if (TextUtils.isEmpty(steps)) {
               CustomToast.Companion companion2 = CustomToast.Companion;
               Context context = listener.dialog.getContext();
               Preconditions2.checkNotNullExpressionValue(context, StringDecryptor.decode(""));
               String string = GoalTargetDialog.contextOf(listener.dialog).getResources().getString(R.string.no_goal_steps_tips);
               Preconditions2.checkNotNullExpressionValue(string, StringDecryptor.decode(""));
               companion2.makeText(context, (CharSequence) string, 0).show();
               return;
           }
           // parseInt throws NumberFormatException for text that is not an integer or does not fit
           // in an int, such as "12a".
           GoalTargetDialog.setSteps(listener.dialog, Integer.parseInt(steps));
           // Zero or a negative count such as "-5" shows a toast and stops, but setSteps has
           // already stored that value in the dialog.
           if (GoalTargetDialog.getSteps(listener.dialog) <= 0) {
               CustomToast.Companion companion3 = CustomToast.Companion;
               Context context2 = listener.dialog.getContext();
               Preconditions2.checkNotNullExpressionValue(context2, StringDecryptor.decode(""));
               String string2 = GoalTargetDialog.contextOf(listener.dialog).getResources().getString(R.string.only_allow_input_bigger_than_zero);
               Preconditions2.checkNotNullExpressionValue(string2, StringDecryptor.decode(""));
               companion3.makeText(context2, (CharSequence) string2, 0).show();
               return;
           }
       }
       // The step count is reported before it is saved, on both the editing and non-editing paths.
       PunchEventReporter.INSTANCE.reportTrace(String.valueOf(GoalTargetDialog.getSteps(listener.dialog)));

       // When logged out, the goal is saved and the dialog dismissed here. When logged in, the
       // goal is submitted and this method does not dismiss the dialog.
       if (!UserSession.INSTANCE.isLoggedIn()) {
           GoalTargetDialog.saveGoalFrom(listener.dialog, GoalTargetDialog.getSteps(listener.dialog));
           listener.dialog.dismiss();
       } else {
           GoalTargetDialog.submitGoalFrom(listener.dialog, GoalTargetDialog.getSteps(listener.dialog));
       }
   }

   @Override
   public final void onClick(View view) {
      ClickAspect aspect = ClickAspect.getInstance();
      // A set dialog selects the goal path with SaveClickJoinPoint; otherwise the BMI path uses
      // SaveClickClosure.
      if (dialog != null) {
         JoinPoint point = Factory.makeJP(staticPart, this, this, view);
         aspect.traceClick(new SaveClickJoinPoint(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
         return;
      }
      JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
      Object[] state = new Object[3];
      state[0] = this;
      state[1] = view;
      state[2] = point;
      aspect.traceClick(new SaveClickClosure(state).linkClosureAndJoinPoint(69648));
   }

   SaveClickListener(BmiFactorBaseActivity activity) {
      this.activity = activity;
      this.dialog = null;
   }

   SaveClickListener(GoalTargetDialog dialog) {
      this.activity = null;
      this.dialog = dialog;
   }
}
