/*
 * Single entry point for the fragment task API. Each method builds a request bean, sends it
 * through one shared FragTaskApiService, and unwraps the reply with ResponseTransformer. Most
 * calls attach a doOnNext consumer that writes the result into TaskCenterCache or ParcelableStore,
 * or bumps ReminderDialogGate. These side effects happen only when a caller subscribes and the
 * server answers. When enrolling is true, sign-in info and the daily task list can be served from
 * a copy stored today, which skips the network.
 */
package app.telemetry;

import io.reactivex.Observable;
import kotlin.text.Charsets;

import android.text.format.DateUtils;
import android.util.Base64;

import com.norbefen.money.cn.fragtask.api.FragTaskApiService;
import com.norbefen.money.cn.fragtask.api.bean.AwardTaskExtraResp;
import com.norbefen.money.cn.fragtask.api.bean.DoTaskDailyDivInfoReq;
import com.norbefen.money.cn.fragtask.api.bean.DoTaskDailyDivInfoResp;
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserAwardReq;
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserAwardResp;
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserInfoReq;
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserInfoResp;
import com.norbefen.money.cn.fragtask.api.bean.GetFragRecordsReq;
import com.norbefen.money.cn.fragtask.api.bean.GetFragRecordsResp;
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivInfoReq;
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivInfoResp;
import com.norbefen.money.cn.fragtask.api.bean.GetTaskExtraResp;
import com.norbefen.money.cn.fragtask.api.bean.MyPrizesReq;
import com.norbefen.money.cn.fragtask.api.bean.MyPrizesResp;
import com.norbefen.money.cn.fragtask.api.bean.RecipientInfo;
import com.norbefen.money.cn.fragtask.api.bean.RedeemReq;
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoReq;
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoResp;
import com.norbefen.money.cn.fragtask.api.bean.SignInResp;
import com.norbefen.money.cn.fragtask.api.bean.TaskAdGroup;
import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.utils.ABTest;

import java.util.ArrayList;
import java.util.List;

public final class FragTaskRepository {
    public static final FragTaskRepository INSTANCE = new FragTaskRepository();
    /**
     * Created once when the class loads and shared by every request method below.
     */
    private static final FragTaskApiService apiService = RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(FragTaskApiService.class);

    private FragTaskRepository() {
    }

    /**
     * Fills in defaults for the optional recipient fields. Each set mask bit replaces one argument
     * with null. For example, mask 4|16 = 20 clears account and telephone and leaves realname and
     * address as given. Bits 1 and 2 are not checked, so itemId and dialogCheckBox are always
     * passed through, and marker is ignored.
     */
    public static Observable redeem$default(FragTaskRepository repository, String itemId, boolean dialogCheckBox, String account, String realname, String telephone, String address, int mask, Object marker) {
        if ((mask & 4) != 0) {
            account = null;
        }

        if ((mask & 8) != 0) {
            realname = null;
        }

        if ((mask & 16) != 0) {
            telephone = null;
        }

        if ((mask & 32) != 0) {
            address = null;
        }

        return repository.redeem(itemId, dialogCheckBox, account, realname, telephone, address);
    }

    public final Observable<MyPrizesResp> getMyPrizes(boolean enrolling) {
        Observable call = apiService.getMyPrizes(new MyPrizesReq(enrolling));
        // Most calls here pass false with mask 3 to ResponseTransformer; the explosion endpoints
        // below pass true with mask 2 instead.
        Observable source = call.compose(new ResponseTransformer(false, null, 3, null));
        // After a successful reply, MyPrizesConsumer stores each prize's count and value in
        // TaskCenterCache before the caller receives it.
        Observable next = source.doOnNext(MyPrizesConsumer.INSTANCE);
        return (Observable<MyPrizesResp>) next;
    }

    public final Observable<MyPrizesResp> redeem(String itemId, boolean dialogCheckBox, String account, String realname, String telephone, String address) {
        RecipientInfo recipientInfo;

        // The address is sent Base64-encoded
        String encodedAddress;
        if (address == null) {
            encodedAddress = null;
        } else {
            byte[] bytes = address.getBytes(Charsets.UTF_8);
            // Flag 0 is Base64.DEFAULT, which wraps long output with line breaks and ends it with
            // a newline.
            encodedAddress = Base64.encodeToString(bytes, 0);
        }

        // Recipient details are all-or-nothing. If realname, account or telephone is null, no
        // recipient block is sent, even when an address was given. The address alone may be null
        // inside the block.
        if (realname == null || account == null || telephone == null) {
            recipientInfo = null;
        } else {
            recipientInfo = new RecipientInfo(realname, account, telephone, encodedAddress);
        }

        Observable call = apiService.redeem(new RedeemReq(itemId, dialogCheckBox, recipientInfo));
        Observable source = call.compose(new ResponseTransformer(false, null, 3, null));
        // RedeemPrizesConsumer refreshes the cached per-prize counts from the reply.
        Observable next = source.doOnNext(RedeemPrizesConsumer.INSTANCE);
        return (Observable<MyPrizesResp>) next;
    }

    public final Observable<SignInInfoResp> getSignInInfo(boolean enrolling) {
        Object result;
        // The step limit is read before the cache check but is only used when the request goes to
        // the network.
        int stepLimit = TaskCenterCache.INSTANCE.getStepLimit();
        // When enrolling is false, the stored copy is skipped and the server is always asked.
        if (enrolling) {
            // A stored response is reused only on the day it was saved
            long savedTime = ParcelableStore.INSTANCE.getSavedTime(StringDecryptor.decode(""));
            SignInInfoResp cached = (SignInInfoResp) ParcelableStore.INSTANCE.load(StringDecryptor.decode(""), SignInInfoResp.class);
            // Both a stored response and a save time of today are required. A missing response, or
            // one saved on an earlier day, falls through to a fresh fetch.
            if (cached != null && DateUtils.isToday(savedTime)) {
                result = Observable.just(cached);
                return (Observable<SignInInfoResp>) result;
            }


        }
        result = fetchSignInInfo(stepLimit);
        return (Observable<SignInInfoResp>) result;
    }

    private final Observable<SignInInfoResp> fetchSignInInfo(int numSteps) {
        Observable call = apiService.getSignInInfo(new SignInInfoReq(numSteps));
        Observable source = call.compose(new ResponseTransformer(false, null, 3, null));
        // SignInInfoConsumer saves the reply to ParcelableStore as a side effect.
        Observable next = source.doOnNext(SignInInfoConsumer.INSTANCE);
        return (Observable<SignInInfoResp>) next;
    }

    public final Observable<SignInResp> signIn(int count) {
        // SignInInfoReq is reused here with the count as its value. SignInConsumer stores the
        // returned info and may bump the reminder count.
        Observable call = apiService.signIn(new SignInInfoReq(count));
        Observable source = call.compose(new ResponseTransformer(false, null, 3, null));
        Observable next = source.doOnNext(SignInConsumer.INSTANCE);
        return (Observable<SignInResp>) next;
    }

    public final Observable<GetFragRecordsResp> getFragRecords(long startTime, Long endTime) {
        Observable call = apiService.getFragRecords(new GetFragRecordsReq(startTime, endTime));
        // No side effect: the records go straight to the caller, and endTime may be null.
        return (Observable<GetFragRecordsResp>) call.compose(new ResponseTransformer(false, null, 3, null));
    }

    public final Observable<DoTaskDailyDivInfoResp> doTaskDailyDiv(String taskKey, int getResultData, String getResultId) {
        // The ad group carries ABTest's current frag task version. It is sent with both task
        // actions and task list requests.
        TaskAdGroup adGroup = new TaskAdGroup(ABTest.INSTANCE.getFeatureFragTaskVersion());

        Observable call = apiService.doTaskDailyDiv(new DoTaskDailyDivInfoReq(taskKey, getResultData, getResultId, adGroup));
        Observable source = call.compose(new ResponseTransformer(false, null, 3, null));

        // DoTaskDailyDivConsumer merges the updated task into the cached list, so a later cached
        // getTaskDailyDiv includes it.
        Observable next = source.doOnNext(DoTaskDailyDivConsumer.INSTANCE);

        return (Observable<DoTaskDailyDivInfoResp>) next;
    }

    public final Observable<GetTaskDailyDivInfoResp> getTaskDailyDiv(boolean enrolling) {
        Object result;
        // The requested task names depend on ABTest flags read at call time. Five slots are always
        // filled, two of them picking between alternatives on the same flag, and three are
        // optional, so the list holds five to eight entries.
        List items = new ArrayList();
        if (!ABTest.INSTANCE.isFeatureExplosionStyleInBannerSignInOrEmpty()) {
            items.add(StringDecryptor.decode(""));
        }

        items.add(StringDecryptor.decode(""));
        items.add(StringDecryptor.decode(""));
        if (ABTest.INSTANCE.isWishLampInSignInStyles()) {
            items.add(StringDecryptor.decode(""));
        } else {
            items.add(StringDecryptor.decode(""));
        }

        items.add(StringDecryptor.decode(""));
        if (ABTest.INSTANCE.isWishLampInSignInStyles()) {
            items.add(StringDecryptor.decode(""));
        } else {
            items.add(StringDecryptor.decode(""));
        }

        if (ABTest.INSTANCE.isFragGiftRainTaskEnabled()) {
            items.add(StringDecryptor.decode(""));
        }

        if (ABTest.INSTANCE.isDrinkV2Enabled()) {
            items.add(StringDecryptor.decode(""));
        }

        // When isInfoLoaded is true, the network is always used, whatever enrolling is. The daily
        // cache is only consulted when it is false and enrolling is true.
        if (TaskCenterCache.INSTANCE.isInfoLoaded()) {
            result = fetchTaskDailyDiv(items);
        } else if (enrolling) {
            // A cached task list is reused only on the day it was fetched
            long fetchTime = TaskCenterCache.INSTANCE.getInfoFetchTime();
            GetTaskDailyDivInfoResp cached = TaskCenterCache.INSTANCE.getTaskInfo();
            if (cached == null || !DateUtils.isToday(fetchTime)) {
                result = fetchTaskDailyDiv(items);
                return (Observable<GetTaskDailyDivInfoResp>) result;
            }

            result = Observable.just(cached);
        } else {
            result = fetchTaskDailyDiv(items);
        }

        return (Observable<GetTaskDailyDivInfoResp>) result;
    }

    private final Observable<GetTaskDailyDivInfoResp> fetchTaskDailyDiv(List<String> items) {
        // Style is 3 when the wish lamp banner flag is on, otherwise 2. The leading 0 in the
        // request is fixed.
        int style = ABTest.INSTANCE.isWishLampInBannerStyles() ? 3 : 2;
        TaskAdGroup adGroup = new TaskAdGroup(ABTest.INSTANCE.getFeatureFragTaskVersion());

        Observable call = apiService.getTaskDailyDiv(new GetTaskDailyDivInfoReq(0, style, items, adGroup));
        Observable source = call.compose(new ResponseTransformer(false, null, 3, null));
        // TaskDailyDivConsumer overwrites the cached task list with the full reply.
        Observable next = source.doOnNext(TaskDailyDivConsumer.INSTANCE);
        return (Observable<GetTaskDailyDivInfoResp>) next;
    }

    public final Observable<GetTaskExtraResp> getTaskExtraInfo() {
        Observable call = apiService.getTaskExtraInfo(new EmptyReq());
        // Extra-task info is returned without touching any cache.
        return (Observable<GetTaskExtraResp>) call.compose(new ResponseTransformer(false, null, 3, null));
    }

    public final Observable<AwardTaskExtraResp> awardTaskExtraInfo() {
        Observable call = apiService.awardTaskExtraInfo(new EmptyReq());
        Observable source = call.compose(new ResponseTransformer(false, null, 3, null));
        // AwardTaskExtraConsumer bumps the reminder daily count on success.
        Observable next = source.doOnNext(AwardTaskExtraConsumer.INSTANCE);
        return (Observable<AwardTaskExtraResp>) next;
    }

    public final Observable<ExplosionNewUserInfoResp> getExplosionInfo(boolean enrolling) {
        Observable call = apiService.getExplosionInfo(new ExplosionNewUserInfoReq(enrolling));
        // Neither explosion info call keeps a local copy of its reply.
        return (Observable<ExplosionNewUserInfoResp>) call.compose(new ResponseTransformer(true, null, 2, null));

    }

    public final Observable<ExplosionNewUserInfoResp> refreshExplosionInfo(boolean enrolling) {
        Observable call = apiService.refreshExplosionInfo(new ExplosionNewUserInfoReq(enrolling));
        return (Observable<ExplosionNewUserInfoResp>) call.compose(new ResponseTransformer(true, null, 2, null));
    }

    public final Observable<ExplosionNewUserAwardResp> awardExplosionInfo(boolean isFinished, int ignoreMultiple, String activityKey, String path, float category) {
        // category is truncated toward zero by the int cast, so 2.9f is sent as 2.
        Observable call = apiService.awardExplosionInfo(new ExplosionNewUserAwardReq(isFinished, ignoreMultiple, activityKey, path, (int) category));
        Observable source = call.compose(new ResponseTransformer(true, null, 2, null));
        // ExplosionAwardConsumer bumps the reminder daily count after a successful award.
        Observable next = source.doOnNext(ExplosionAwardConsumer.INSTANCE);
        return (Observable<ExplosionNewUserAwardResp>) next;
    }
}
