package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norbefen.money.cn.R;

final class SaveClickListener implements View.OnClickListener {
    final GoalTargetDialog dialog;

    private static JoinPoint.StaticPart staticPart;

    static {
        initJoinPoints();
    }

    SaveClickListener(GoalTargetDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("GoalTargetDialog.kt", SaveClickListener.class);
        staticPart = joinPointFactory.makeMethodExecution("method-execution",
                joinPointFactory.makeSignature("11", "onClick", "com.norbefen.money.cn.widget.GoalTargetDialog$init$3", "android.view.View", "v", "", "void"), 89);
    }

    static final void handleSaveClick(SaveClickListener listener, View v, JoinPoint join) {
        if (GoalTargetDialog.isEditing(listener.dialog)) {
            EditText editText = (EditText) listener.dialog.findViewById(R.id.et_goal_steps);
            KeyboardUtils.companion.hideKeyboard(editText, GoalTargetDialog.contextOf(listener.dialog));
            EditText editText2 = (EditText) listener.dialog.findViewById(R.id.et_goal_steps);
            Editable text = editText2 != null ? editText2.getText() : null;
            CharSequence input = String.valueOf(text);
            int last = input.length() - 1;
            boolean body = false;
            int body_ptr = 0;
            // trim leading and trailing characters up to ' '
            while (body_ptr <= last) {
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

            if (TextUtils.isEmpty(steps)) {
                CustomToast.Companion companion2 = CustomToast.Companion;
                Context context = listener.dialog.getContext();
                Preconditions2.checkNotNullExpressionValue(context, StringDecryptor.decode(""));
                String string = GoalTargetDialog.contextOf(listener.dialog).getResources().getString(R.string.no_goal_steps_tips);
                Preconditions2.checkNotNullExpressionValue(string, StringDecryptor.decode(""));
                companion2.makeText(context, (CharSequence) string, 0).show();
                return;
            }
            GoalTargetDialog.setSteps(listener.dialog, Integer.parseInt(steps));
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
        EventReporter8.INSTANCE.reportTrace(String.valueOf(GoalTargetDialog.getSteps(listener.dialog)));

        if (!UserSession.INSTANCE.isLoggedIn()) {
            GoalTargetDialog.saveGoalFrom(listener.dialog, GoalTargetDialog.getSteps(listener.dialog));
            listener.dialog.dismiss();
        } else {
            GoalTargetDialog.submitGoalFrom(listener.dialog, GoalTargetDialog.getSteps(listener.dialog));
        }
    }

    @Override
    public final void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        ClickAspect.getInstance().traceClick(new SaveClickJoinPoint(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
