/*
 * Routes an action code and its value to one of several handlers. dispatch switches on the code's
 * hash and then confirms with equals: two codes open the value as a web page, and the others send
 * an app info report, navigate through ActivityUtils, or trigger a task click. dispatchLocal
 * handles two further codes that only bump counters, and it returns whether the action was
 * consumed.
 */
package app.telemetry;

import android.content.Context;

import com.norbefen.money.cn.web.view.CommonWebV2Activity;

/**
 * Dispatches generic actions identified by string codes to the correct handler.
 */
public final class ActionRouter {

    public static final ActionRouter instance = new ActionRouter();

    private ActionRouter() {}

    public final void dispatch(Context context, String actionType, String value) {
        Preconditions2.checkNotNullParameter(actionType, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(value, StringDecryptor.decode(""));
        // Different strings can share a hash, so each case re-checks with equals. A code that
        // matches no case reaches default and nothing happens.
        switch (actionType.hashCode()) {
            case -1894862692:
                if (actionType.equals(StringDecryptor.decode(""))) {
                    boolean emptyCheck1 = ((CharSequence) value).length() == 0;
                    // Any one of three tests rejects the value: it is empty, it equals a fixed
                    // string, or it lacks the required prefix. A rejected value returns silently
                    // and no page opens.
                    if (emptyCheck1
                            || Preconditions2.areEqual((Object) StringDecryptor.decode(""), (Object) value)
                            || !StringUtils3.startsWith(value, StringDecryptor.decode(""), false, 2, null)) {
                        return;
                    }
                    // This case uses the same checks as the other web case. The two launches
                    // differ only in the last flag, which is true here and false there.
                    CommonWebV2Activity.Launcher.start(context, value, false, true);
                }
                break;
            case -191501435:
                if (actionType.equals(StringDecryptor.decode(""))) {
                    AppInfoReporter.instance.report(context);
                }
                break;
            case 117588:
                if (actionType.equals(StringDecryptor.decode(""))) {
                    boolean emptyCheck = ((CharSequence) value).length() == 0;
                    if (emptyCheck
                            || Preconditions2.areEqual((Object) StringDecryptor.decode(""), (Object) value)
                            || !StringUtils3.startsWith(value, StringDecryptor.decode(""), false, 2, null)) {
                        return;
                    }
                    CommonWebV2Activity.Launcher.start(context, value, false, false);
                }
                break;
            case 354670409:
                if (actionType.equals(StringDecryptor.decode(""))) {
                    // ActivityUtils.prepare runs before navigate here and before performClick in
                    // the next case.
                    ActivityUtils.prepare(context, false);
                    ActivityUtils.navigate(ActivityUtils.INSTANCE, context, value, false, null, 12, null);
                }
                break;
            case 1750729140:
                if (actionType.equals(StringDecryptor.decode(""))) {
                    ActivityUtils.prepare(context, false);
                    FuliTaskManager.INSTANCE.performClick("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the reminder-count code returns true. The answer-count code increments its counter but
     * still returns false, as any unknown code does. The value argument is never read.
     */
    public final boolean dispatchLocal(Context context, String actionType, String value) {
        Preconditions2.checkNotNullParameter(actionType, StringDecryptor.decode(""));
        int hashCode = actionType.hashCode();
        if (hashCode != 734488035) {
            if (hashCode == 1322080111 && actionType.equals(StringDecryptor.decode(""))) {
                BubbleStatusManager.INSTANCE.incrementAnswerCount();
            }
        } else if (actionType.equals(StringDecryptor.decode(""))) {
            ReminderDialogGate.INSTANCE.incrementDailyCount();
            return true;
        }
        return false;
    }
}
