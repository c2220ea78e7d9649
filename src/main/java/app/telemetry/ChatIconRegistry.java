package app.telemetry;

import com.norbefen.money.cn.R;

import java.util.Map;

public final class ChatIconRegistry {
    public static final String KEY_1 = AppMeta.decode("");
    public static final String KEY_10 = AppMeta.decode("");
    public static final String KEY_11 = AppMeta.decode("");
    public static final String KEY_2 = AppMeta.decode("");
    public static final String KEY_3 = AppMeta.decode("");
    public static final String KEY_4 = AppMeta.decode("");
    public static final String KEY_5 = AppMeta.decode("");
    public static final String KEY_6 = AppMeta.decode("");
    public static final String KEY_7 = AppMeta.decode("");
    public static final String KEY_8 = AppMeta.decode("");
    public static final String KEY_9 = AppMeta.decode("");
    public static final ChatIconRegistry INSTANCE = new ChatIconRegistry();
    private static final Map<String, Integer> iconResIds = Maps.mapOf(EventParam.of(AppMeta.decode(""), Integer.valueOf(R.drawable.ic_plan_chat_not_login)), EventParam.of(AppMeta.decode(""), Integer.valueOf(R.drawable.ic_dog_chat)), EventParam.of(AppMeta.decode(""), Integer.valueOf(R.drawable.ic_head_default)));

    private ChatIconRegistry() {
    }

    public final Map<String, Integer> getIconResIds() {
        return iconResIds;
    }
}
