package app.telemetry;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.main.ui.HappyGoWebActivity;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class FeedBackHelper {
    private static final String dialogShownKey;
    private static final String feedBackContentKey;
    private static final String feedBackPhoneKey;
    private static final String feedBackShownKey;
    private static final String hasFeedBackKey;
    public static final FeedBackHelper instance;
    private static final String needFeedBackKey;
    private static final MmkvStorage preferences;
    private static QuestionReward user;
    public static final String defaultKey = StringDecryptor.decode("");
    public static final String feedBackTitleKey = StringDecryptor.decode("");
    public static final String mainKey = StringDecryptor.decode("");
    public static final String webTagKey = StringDecryptor.decode("");
    public static final String webViewTag = StringDecryptor.decode("");

    private FeedBackHelper() {
    }

    static {
        FeedBackHelper feedBackHelper = new FeedBackHelper();
        instance = feedBackHelper;
        dialogShownKey = StringDecryptor.decode("");
        feedBackShownKey = StringDecryptor.decode("");
        needFeedBackKey = StringDecryptor.decode("");
        hasFeedBackKey = StringDecryptor.decode("");
        feedBackContentKey = StringDecryptor.decode("");
        feedBackPhoneKey = StringDecryptor.decode("");
        MmkvStorage.Companion companion = MmkvStorage.COMPANION;
        preferences = companion.getNamed(StringDecryptor.decode(""));
    }

    public static final void launchFeedBack(FeedBackHelper feedBackHelper, Activity activity) {
        feedBackHelper.launchFeedBackPage(activity);
    }

    public final QuestionReward getUser() {
        return user;
    }

    public final void setUser(QuestionReward questionRewardDb) {
        user = questionRewardDb;
    }

    public final void setFeedBackShown(Boolean bool) {
        if (bool != null) {
            bool.booleanValue();
            MmkvStorage mmkvStorage = preferences;
            StringBuilder sb = new StringBuilder();
            sb.append(feedBackShownKey);
            QuestionReward questionRewardDb = user;
            sb.append(questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
            mmkvStorage.putBoolean(sb.toString(), bool.booleanValue());
        }
    }

    public final Boolean getFeedBackShown() {
        MmkvStorage mmkvStorage = preferences;
        StringBuilder sb = new StringBuilder();
        sb.append(feedBackShownKey);
        QuestionReward questionRewardDb = user;
        sb.append(questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
        return mmkvStorage.getBoolean(sb.toString(), false);
    }

    public final void setNeedFeedBack(Boolean bool) {
        if (bool != null) {
            bool.booleanValue();
            MmkvStorage mmkvStorage = preferences;
            StringBuilder sb = new StringBuilder();
            sb.append(needFeedBackKey);
            QuestionReward questionRewardDb = user;
            sb.append(questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
            mmkvStorage.putBoolean(sb.toString(), bool.booleanValue());
        }
    }

    public final Boolean getNeedFeedBack() {
        MmkvStorage mmkvStorage = preferences;
        StringBuilder sb = new StringBuilder();
        sb.append(needFeedBackKey);
        QuestionReward questionRewardDb = user;
        sb.append(questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
        return mmkvStorage.getBoolean(sb.toString(), false);
    }

    public final void setHasFeedBack(Boolean bool) {
        if (bool != null) {
            bool.booleanValue();
            MmkvStorage mmkvStorage = preferences;
            StringBuilder sb = new StringBuilder();
            sb.append(hasFeedBackKey);
            QuestionReward questionRewardDb = user;
            sb.append(questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
            mmkvStorage.putBoolean(sb.toString(), bool.booleanValue());
        }
    }

    public final Boolean getHasFeedBack() {
        MmkvStorage mmkvStorage = preferences;
        StringBuilder sb = new StringBuilder();
        sb.append(hasFeedBackKey);
        QuestionReward questionRewardDb = user;
        sb.append(questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
        return mmkvStorage.getBoolean(sb.toString(), false);
    }

    public final void setFeedBackContent(String str) {
        if (str != null) {
            MmkvStorage mmkvStorage = preferences;
            StringBuilder sb = new StringBuilder();
            sb.append(feedBackContentKey);
            QuestionReward questionRewardDb = user;
            sb.append(questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
            mmkvStorage.putString(sb.toString(), str);
        }
    }

    public final String getFeedBackContent() {
        MmkvStorage mmkvStorage = preferences;
        StringBuilder sb = new StringBuilder();
        sb.append(feedBackContentKey);
        QuestionReward questionRewardDb = user;
        sb.append(questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
        return mmkvStorage.getString(sb.toString(), "");
    }

    public final void saveFeedBackPhoneIfAbsent(String str) {
        if (str != null) {
            MmkvStorage mmkvStorage = preferences;
            StringBuilder sb = new StringBuilder();
            sb.append(feedBackPhoneKey);
            QuestionReward questionRewardDb = user;
            sb.append(questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
            if (TextUtils.isEmpty(mmkvStorage.getString(sb.toString(), ""))) {
                MmkvStorage mmkvStorage2 = preferences;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(feedBackPhoneKey);
                QuestionReward questionRewardDb2 = user;
                sb2.append(questionRewardDb2 != null ? questionRewardDb2.getQuestionId() : null);
                mmkvStorage2.putString(sb2.toString(), str);
            }
        }
    }

    public final String getFeedBackPhone() {
        MmkvStorage mmkvStorage = preferences;
        StringBuilder sb = new StringBuilder();
        sb.append(feedBackPhoneKey);
        QuestionReward questionRewardDb = user;
        sb.append(questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
        return mmkvStorage.getString(sb.toString(), "");
    }

    public final boolean showFeedBackDialogIfNeeded(final Activity activity) {
        Preconditions2.checkNotNullParameter(activity, StringDecryptor.decode(""));
        if (user == null) {
            return false;
        }
        instance.saveFeedBackPhoneIfAbsent(DateUtils2.formatToday());
        if (Preconditions2.areEqual(instance.getNeedFeedBack(), true) || Preconditions2.areEqual(instance.getHasFeedBack(), true)) {
            return false;
        }
        FeedBackHelper feedBackHelper = instance;
        boolean isFeedBackAllowed = feedBackHelper.isFeedBackAllowed();
        if (!isFeedBackAllowed) {
            return false;
        }
        if (TextUtils.equals(instance.getFeedBackContent(), DateUtils2.formatToday())) {
            return false;
        }
        instance.setFeedBackContent(DateUtils2.formatToday());
        instance.logFeedBackDismissed();
        new FeedbackInviteDialog(activity, 0, 2, null).setCloseListener(new FeedBackDialogCancelListener(activity)).setConfirmListener(new FeedBackDialogConfirmListener(activity)).show();
        return true;
    }

    private final void launchFeedBackPage(Activity activity) {
        QuestionReward questionRewardDb;
        String questionUrl;
        if (activity.isFinishing()) {
            return;
        }
        if (!DeviceInfo4.isNetworkConnected((Context) activity) || (questionRewardDb = user) == null) {
            CustomToast.Companion companion = CustomToast.Companion;
            Context applicationContext = activity.getApplicationContext();
            Preconditions2.checkNotNullExpressionValue(applicationContext, StringDecryptor.decode(""));
            CustomToast.Companion.showCentered$default(companion, applicationContext, R.string.network_error2, 0, 4, null);
            return;
        }
        if (questionRewardDb != null && (questionUrl = questionRewardDb.getQuestionUrl()) != null) {
            HappyGoWebActivity.Launcher launcher = HappyGoWebActivity.Launcher;
            String string = activity.getString(R.string.feed_back_content);
            Preconditions2.checkNotNullExpressionValue(string, StringDecryptor.decode(""));
            launcher.launchFromActivity(activity, questionUrl, string, 20001, webViewTag);
        }
    }

    public final boolean isFeedBackAllowed() {
        String feedBackPhone = getFeedBackPhone();
        int daysBetween = DateUtils2.daysBetween(DateUtils2.formatToday(), feedBackPhone);
        return daysBetween == 0 || daysBetween == 2 || daysBetween == 7;
    }

    public final void resetFeedBackState() {
        Boolean bool = false;
        setNeedFeedBack(bool);
        setHasFeedBack(bool);
    }

    public final void logFeedBackShown() {
        EventLogger5 eventLogger5 = EventLogger5.INSTANCE;
        String decode = StringDecryptor.decode("");
        Pair[] pairArr = new Pair[1];
        String decode2 = StringDecryptor.decode("");
        QuestionReward questionRewardDb = user;
        pairArr[0] = TuplesKt.to(decode2, questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
        eventLogger5.logEventWithParams(decode, pairArr);
    }

    public final void logFeedBackDismissed() {
        EventLogger5 eventLogger5 = EventLogger5.INSTANCE;
        String decode = StringDecryptor.decode("");
        Pair[] pairArr = new Pair[1];
        String decode2 = StringDecryptor.decode("");
        QuestionReward questionRewardDb = user;
        pairArr[0] = TuplesKt.to(decode2, questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
        eventLogger5.logEventWithParams(decode, pairArr);
    }

    public final void logFeedBackConfirmed() {
        EventLogger5 eventLogger5 = EventLogger5.INSTANCE;
        String decode = StringDecryptor.decode("");
        Pair[] pairArr = new Pair[1];
        String decode2 = StringDecryptor.decode("");
        QuestionReward questionRewardDb = user;
        pairArr[0] = TuplesKt.to(decode2, questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
        eventLogger5.logEventWithParams(decode, pairArr);
    }

    public final void logFeedBackSent(String str) {
        EventLogger5 eventLogger5 = EventLogger5.INSTANCE;
        String decode = StringDecryptor.decode("");
        Pair[] pairArr = new Pair[2];
        pairArr[0] = TuplesKt.to(StringDecryptor.decode(""), str);
        String decode2 = StringDecryptor.decode("");
        QuestionReward questionRewardDb = user;
        pairArr[1] = TuplesKt.to(decode2, questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
        eventLogger5.logEventWithParams(decode, pairArr);
    }

    public final void logFeedBackCancelled(String str) {
        EventLogger5 eventLogger5 = EventLogger5.INSTANCE;
        String decode = StringDecryptor.decode("");
        Pair[] pairArr = new Pair[2];
        pairArr[0] = TuplesKt.to(StringDecryptor.decode(""), str);
        String decode2 = StringDecryptor.decode("");
        QuestionReward questionRewardDb = user;
        pairArr[1] = TuplesKt.to(decode2, questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
        eventLogger5.logEventWithParams(decode, pairArr);
    }

    public final void logFeedBackError(String str) {
        EventLogger5 eventLogger5 = EventLogger5.INSTANCE;
        String decode = StringDecryptor.decode("");
        Pair[] pairArr = new Pair[2];
        pairArr[0] = TuplesKt.to(StringDecryptor.decode(""), str);
        String decode2 = StringDecryptor.decode("");
        QuestionReward questionRewardDb = user;
        pairArr[1] = TuplesKt.to(decode2, questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
        eventLogger5.logEventWithParams(decode, pairArr);
    }

    public final void logFeedBackFailed(String str) {
        EventLogger5 eventLogger5 = EventLogger5.INSTANCE;
        String decode = StringDecryptor.decode("");
        Pair[] pairArr = new Pair[2];
        pairArr[0] = TuplesKt.to(StringDecryptor.decode(""), str);
        String decode2 = StringDecryptor.decode("");
        QuestionReward questionRewardDb = user;
        pairArr[1] = TuplesKt.to(decode2, questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
        eventLogger5.logEventWithParams(decode, pairArr);
    }

    public final void logFeedBackResult(String str, boolean z) {
        EventLogger5 eventLogger5 = EventLogger5.INSTANCE;
        String decode = StringDecryptor.decode("");
        Pair[] pairArr = new Pair[3];
        pairArr[0] = TuplesKt.to(StringDecryptor.decode(""), str);
        pairArr[1] = TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(z));
        String decode2 = StringDecryptor.decode("");
        QuestionReward questionRewardDb = user;
        pairArr[2] = TuplesKt.to(decode2, questionRewardDb != null ? questionRewardDb.getQuestionId() : null);
        eventLogger5.logEventWithParams(decode, pairArr);
    }
}
