/*
 * Dispatches lottery tasks by id. Three fixed ids each map to an action (a WXHandler sync, the
 * lock-screen wallpaper screen, or a widget pin request) and to a title string. Unknown ids do
 * nothing and get a null title, and subtitle and action text are null for every id.
 */
package app.telemetry;

import android.content.Context;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.lockscreen.LockScreenWallpaperActivity;
import com.norbefen.money.cn.signin.domain.WXHandler;

// 抽奖任务动作实现
public final class LotteryTaskActionsImpl implements LotteryTaskActions {

    // 执行任务动作
    @Override
    public void performAction(Context context, String taskId) {
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(taskId, StringDecryptor.decode(""));

        // The hash narrows the id to one candidate and equals confirms it, since different strings
        // can share a hash; a colliding id fails equals and falls through with no action.
        int hashCode = taskId.hashCode();
        if (hashCode != -1978452912) {
            if (hashCode != -381820416) {
                // 微信同步
                if (hashCode == -369414242 && taskId.equals(StringDecryptor.decode(""))) {
                    WXHandler.INSTANCE.sync(context, StringDecryptor.decode(""));
                }
            } else if (taskId.equals(StringDecryptor.decode(""))) {
                // 锁屏壁纸
                LockScreenWallpaperActivity.Companion.start(context);
            }
        } else if (taskId.equals(StringDecryptor.decode(""))) {
            // 桌面组件
            WidgetPinManager.INSTANCE.requestWidgetPin(context);
        }
    }

    // 获取任务标题
    @Override
    public String getTitle(Context context, String taskId) {
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(taskId, StringDecryptor.decode(""));

        // This is the same hash tree as in performAction, so a new task id must be added to both,
        // or it will act without a title or get a title without an action.
        int hashCode = taskId.hashCode();
        if (hashCode != -1978452912) {
            if (hashCode != -381820416) {
                if (hashCode == -369414242 && taskId.equals(StringDecryptor.decode(""))) {
                    return context.getString(R.string.lottery_task_wx_sync_title);
                }
            } else if (taskId.equals(StringDecryptor.decode(""))) {
                return context.getString(R.string.lottery_task_lock_screen_title);
            }
        } else if (taskId.equals(StringDecryptor.decode(""))) {
            return context.getString(R.string.lottery_task_app_widget_title);
        }
        // Reached for any unrecognised id, including one whose hash matches but whose text
        // differs.
        return null;
    }

    // 获取任务副标题
    @Override
    public String getSubtitle(Context context, String taskId) {
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(taskId, StringDecryptor.decode(""));
        // Null for every id; only the null checks above run.
        return null;
    }

    // 获取动作文本
    @Override
    public String getActionText(Context context, String taskId) {
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(taskId, StringDecryptor.decode(""));
        return null;
    }

}
