/*
 * Tracks the welfare-task flow as a small state machine held in static fields. It also builds task
 * and tracking URLs, and stores per-feature flags and timestamps in one named MmkvStorage. Each
 * start method calls reset first, then sets its state and posts a MessageHolder on RxBus, so
 * listeners open the matching tab or flow. isIdle and isAutoTask read that state back, and
 * markFinished moves it to the monitor state. startAutoTask also stores a task id, code and count,
 * which the getters return until the next reset. calcTaskTotals and toStatusText only compute from
 * their arguments.
 */
package app.telemetry;

import android.net.Uri;

import com.norbefen.money.cn.common.event.MessageEvent;
import com.norbefen.money.cn.fuli.bean.FuliTask;

import java.util.List;

import kotlin.Pair;

/**
 * 福利任务管理器
 */
public final class FuliTaskManager {

    public static final FuliTaskManager INSTANCE = new FuliTaskManager();


    private FuliTaskManager() {}

    private static final String baseUrl = StringDecryptor.decode(
            ""
    );
    private static final String secureBaseUrl = StringDecryptor.decode(
            ""
    );

    private static final String dailyCheckinKeyPrefix = StringDecryptor.decode("");

    /**
     * 计算任务的总奖励和剩余奖励
     */
    public final Pair<Integer, Integer> calcTaskTotals(List<FuliTask> list) {
        Preconditions2.checkNotNullParameter(list, StringDecryptor.decode(""));
        int total = 0;
        int left = 0;
        // total adds reward × limit and left adds reward × (limit − completed) for each task. For
        // example, reward 10, limit 3 and completed 1 give 30 and 20, and an empty list gives (0,
        // 0).
        for (FuliTask task : list) {
            total += task.getReward() * task.getLimit();
            left += task.getReward() * (task.getLimit() - task.getCompleted());
        }
        return new Pair<>(total, left);
    }


    // 状态常量
    private static final int STATE_IDLE = 0;
    private static final int STATE_CHECKING = 1;
    private static final int STATE_AUTO_CHECKING = 2;
    private static final int STATE_AUTO_TASK = 3;
    private static final int STATE_PERFORM_MONITOR = 4;

    /**
     * Holds one of the STATE_ constants. Being static, it is shared by every caller of INSTANCE.
     */
    private static int state = STATE_IDLE;

    // 自动任务相关
    private static String taskId = "";
    private static String taskCode = "";

    private static int taskCount = 0;

    private static boolean autoReportSus = false;

    private static String resultMessage = "";

    /**
     * 重置所有状态
     */
    public final void reset() {
        // Puts every piece of flow state back to its initial value. The start methods call this
        // first, so values from an earlier flow never carry into a new one.
        state = STATE_IDLE;
        taskId = "";
        taskCode = "";
        taskCount = 0;
        autoReportSus = false;
        resultMessage = "";
    }

    /**
     * 当前是否处于空闲状态
     */
    public final boolean isIdle() {
        return state == STATE_IDLE;
    }

    /**
     * 当前是否正在执行自动任务
     */
    public final boolean isAutoTask() {
        return state == STATE_AUTO_TASK;
    }

    public final void markFinished() {
        // Changes only the state. taskId, taskCode and taskCount are kept, so the getters still
        // return the last auto task's values.
        state = STATE_PERFORM_MONITOR;
    }

    private static final String enabledKey = StringDecryptor.decode("");
    private static final String checkinEnabledKey = StringDecryptor.decode("");

    // 参数掩码含 2 时 useHttps 取默认配置
    public static String buildUrlWithDefault(FuliTaskManager manager, String code, boolean useHttps, int mask, Object marker) {
        // When bit 2 of mask is set, the passed useHttps is ignored and TriStateSetting decides.
        // For example, mask 2 or 3 uses the setting, while mask 0 or 1 uses the argument.
        return manager.buildUrl(code, (mask & 2) != 0 ? TriStateSetting.INSTANCE.isFeatureEnabled() : useHttps);
    }

    /**
     * 构建带任务参数的 URL
     */
    public final String buildUrl(String code, boolean useHttps) {
        Preconditions2.checkNotNullParameter(code, StringDecryptor.decode(""));
        // useHttps picks one of the two stored base URLs. Uri.Builder then appends code as a query
        // parameter, encoding it and keeping any query already present in the base.
        String defUrl = useHttps ? secureBaseUrl : baseUrl;
        String targetUrl = StringDecryptor.decode("");
        Uri uriTpl = Uri.parse(defUrl);
        Uri.Builder builderUri = uriTpl.buildUpon().appendQueryParameter(targetUrl, code);
        String fullUrl = builderUri.toString();
        Preconditions2.checkNotNullExpressionValue(fullUrl, StringDecryptor.decode(""));
        return fullUrl;
    }

    // 参数掩码含 2 时 useHttps 取默认配置
    public static String buildTrackingUrlWithDefault(FuliTaskManager manager, String token, boolean useHttps, int mask, Object marker) {
        // Same mask rule as buildUrlWithDefault: with bit 2 set, the TriStateSetting value
        // replaces useHttps.
        return manager.buildTrackingUrl(token, (mask & 2) != 0 ? TriStateSetting.INSTANCE.isFeatureEnabled() : useHttps);
    }

    /**
     * 构建带参数的跳转 URL
     */
    public final String buildTrackingUrl(String token, boolean useHttps) {
        Preconditions2.checkNotNullParameter(token, StringDecryptor.decode(""));
        String fuliTrackerhttpUrl = StringDecryptor.decode("");
        String fuliTrackersecureUrl = StringDecryptor.decode("");
        // Unlike buildUrl, the two base addresses here are decoded on every call rather than held
        // in static fields.
        String baseHost = useHttps ? fuliTrackersecureUrl : fuliTrackerhttpUrl;
        String level_tag = StringDecryptor.decode("");
        Uri uri = Uri.parse(baseHost);
        Uri.Builder uriBuildb = uri.buildUpon();
        Uri.Builder builder = uriBuildb.appendQueryParameter(level_tag, token);
        String result = builder.toString();
        Preconditions2.checkNotNullExpressionValue(result, StringDecryptor.decode(""));
        return result;
    }

    private static final String lastAutoTimeKey = StringDecryptor.decode("");
    private static final String lastCheckinTimeKey = StringDecryptor.decode("");

    /**
     * 启动签到流程并切换到福利任务页
     */
    public final void startCheckIn() {
        // reset would overwrite the state, so it runs before STATE_CHECKING is set. The event is
        // posted last, so a listener that reads the state on receipt sees STATE_CHECKING.
        reset();
        state = STATE_CHECKING;
        RxBus.getInstance().post(new MessageHolder(MessageEvent.TAB_FULI_TASK, StringDecryptor.decode("")));
    }

    /**
     * 重置状态并发送福利页点击事件
     */
    public final void performClick(String reason) {
        Preconditions2.checkNotNullParameter(reason, StringDecryptor.decode(""));
        // No state is set after reset, so isIdle stays true while the click event carrying reason
        // is handled.
        reset();
        RxBus.getInstance().post(new MessageHolder(MessageEvent.TAB_FULI_PERFORM_CLICK, reason));
    }

    /**
     * 启动自动签到流程
     */
    public final void startAutoCheckin() {
        reset();
        state = STATE_AUTO_CHECKING;
        RxBus.getInstance().post(new MessageHolder(MessageEvent.TAB_FULI_CHECKIN_AUTO, ""));
    }

    public final String getTaskId() {
        return taskId;
    }

    public final String getTaskCode() {
        return taskCode;
    }

    public final int getTaskCount() {
        return taskCount;
    }

    public final String getResultMessage() {
        return resultMessage;
    }

    /**
     * 启动自动任务点击流程
     */
    public final void startAutoTask(String id, String code, int count) {
        Preconditions2.checkNotNullParameter(id, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(code, StringDecryptor.decode(""));
        reset();
        // The id, code and count are stored after reset and before the post, so a handler of
        // TAB_FULI_TASK_AUTO can read them through the getters.
        state = STATE_AUTO_TASK;
        taskId = id;
        taskCode = code;
        taskCount = count;
        autoReportSus = false;
        resultMessage = "";
        RxBus.getInstance().post(new MessageHolder(MessageEvent.TAB_FULI_TASK_AUTO, ""));
    }


    private static final String lastTaskTimeKey = StringDecryptor.decode("");
    private static final String lastPerformTimeKey = StringDecryptor.decode("");
    /**
     * One named storage shared by every flag and timestamp method below.
     */
    private static final MmkvStorage prefs = MmkvStorage.getNamed(StringDecryptor.decode(""));

    /**
     * 将任务状态码转换为用户可读的文案
     */
    public final String toStatusText(Integer status) {
        // A three-way mapping: -1, 1, 2 and 3 share the first label, and 5 and 6 share the second.
        // Null, 0, 4 and every other value fall to the last.
        return (status != null && (status == -1 || status == 1 || status == 2 || status == 3))
                ? StringDecryptor.decode("")
                : (status != null && (status == 5 || status == 6)) ? StringDecryptor.decode("")
                : StringDecryptor.decode("");
    }

    public final boolean isDailyCheckinFlagSet() {
        String userId = UserSession.INSTANCE.getUserId();
        // The key is the prefix plus the current user id, so each user has a separate flag. A user
        // with nothing stored reads as true, and clearDailyCheckinFlag writes false under the same
        // key. A null id becomes the text null in the key.
        return prefs.getBoolean(dailyCheckinKeyPrefix + userId, true);
    }

    public final void clearDailyCheckinFlag() {
        String userId = UserSession.INSTANCE.getUserId();
        prefs.putBoolean(dailyCheckinKeyPrefix + userId, false);
    }

    public final void setEnabled(boolean enabled) {
        prefs.putBoolean(enabledKey, enabled);
    }

    public final boolean isEnabled() {
        // Both enabled flags read as false until something writes them.
        return prefs.getBoolean(enabledKey, false);
    }

    public final void setCheckinEnabled(boolean enabled) {
        prefs.putBoolean(checkinEnabledKey, enabled);
    }

    public final boolean isCheckinEnabled() {
        return prefs.getBoolean(checkinEnabledKey, false);
    }

    public final void setLastAutoTime(boolean mark) {
        // true stores the current wall-clock time in milliseconds. false stores 0L, the same
        // default the reader uses when the key is missing, so a cleared value and an unset one
        // look alike. The checkin, task and perform setters follow this pattern, each on its own
        // key.
        if (mark) {
            prefs.putLong(lastAutoTimeKey, System.currentTimeMillis());
        } else {
            prefs.putLong(lastAutoTimeKey, 0L);
        }
    }

    public final boolean isLastAutoTimeToday() {
        // Hands the stored millisecond timestamp to DateUtil2.isToday, which decides what counts
        // as today.
        return DateUtil2.isToday(prefs.getLong(lastAutoTimeKey, 0L));
    }

    public final void setLastCheckinTime(boolean mark) {
        if (mark) {
            prefs.putLong(lastCheckinTimeKey, System.currentTimeMillis());
        } else {
            prefs.putLong(lastCheckinTimeKey, 0L);
        }
    }

    public final boolean isLastCheckinTimeToday() {
        return DateUtil2.isToday(prefs.getLong(lastCheckinTimeKey, 0L));
    }

    public final void setLastTaskTime(boolean mark) {
        if (mark) {
            prefs.putLong(lastTaskTimeKey, System.currentTimeMillis());
        } else {
            prefs.putLong(lastTaskTimeKey, 0L);
        }
    }

    public final boolean isLastTaskTimeToday() {
        return DateUtil2.isToday(prefs.getLong(lastTaskTimeKey, 0L));
    }

    public final void setLastPerformTime(boolean mark) {
        if (mark) {
            prefs.putLong(lastPerformTimeKey, System.currentTimeMillis());
        } else {
            prefs.putLong(lastPerformTimeKey, 0L);
        }
    }

    public final boolean isLastPerformTimeToday() {
        return DateUtil2.isToday(prefs.getLong(lastPerformTimeKey, 0L));
    }
}
