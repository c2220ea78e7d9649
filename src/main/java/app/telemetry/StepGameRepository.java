/*
 * Single holder for three step-game network calls: fetching race home data, signing up for a match
 * and claiming a reward. Each method wraps its arguments in a request object, calls the shared
 * StepGameApiService, and composes the returned Observable with an identically built
 * ResponseTransformer, so all three responses are post-processed the same way. The service is
 * created once, when the class initialises, and shared by every call.
 */
package app.telemetry;

import io.reactivex.Observable;

import com.norbefen.money.cn.stepgame.api.StepGameApiService;
import com.norbefen.money.cn.stepgame.bean.GetStepGameRes;
import com.norbefen.money.cn.stepgame.bean.GetStepGameResp;
import com.norbefen.money.cn.stepgame.bean.StepGameRewardReq;
import com.norbefen.money.cn.stepgame.bean.StepGameRewardResp;
import com.norbefen.money.cn.stepgame.bean.StepGameSignUpReq;
import com.norbefen.money.cn.stepgame.bean.StepGameSignUpResp;

public final class StepGameRepository {
    public static final StepGameRepository INSTANCE = new StepGameRepository();
    /**
     * Built from the factory's default Retrofit setup when the class loads, then reused by all
     * three methods.
     */
    private static final StepGameApiService api = RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(StepGameApiService.class);

    private StepGameRepository() {
    }

    public final Observable<GetStepGameResp> fetchRaceHome(String uid, boolean refresh) {
        Preconditions2.checkNotNullParameter(uid, StringDecryptor.decode(""));
        // The refresh flag travels inside GetStepGameRes alongside the uid.
        return api.getStepRaceHome(new GetStepGameRes(uid, refresh)).compose(new ResponseTransformer<>(true, null, 2, null));
    }

    public final Observable<StepGameSignUpResp> signUpMatch(String uid, String type) {
        Preconditions2.checkNotNullParameter(uid, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(type, StringDecryptor.decode(""));
        // Both uid and type are checked for null above before the request object is built.
        return api.signUpStepMatch(new StepGameSignUpReq(uid, type)).compose(new ResponseTransformer<>(true, null, 2, null));
    }

    public final Observable<StepGameRewardResp> claimReward(String uid, boolean forceResetBind) {
        // No argument checks run here: uid and forceResetBind go straight into StepGameRewardReq,
        // and the transformer is built the same as in the other two methods.
        return api.rewardStepMatch(new StepGameRewardReq(uid, forceResetBind)).compose(new ResponseTransformer<>(true, null, 2, null));
    }
}
