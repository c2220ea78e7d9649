/*
 * Groups the callback types used by check-in flows; the nested listener reports loading state,
 * failure and completion, and delivers plain, serial and lucky-draw check-in results.
 */
package app.telemetry;

import com.norbefen.money.cn.fuli.bean.CheckinAndLuckyResp;
import com.norbefen.money.cn.fuli.bean.SerialCheckinAndLuckyBean;
import com.norbefen.money.cn.network.bean.EmptyResp;

/**
 * Callback interface for Fuli check-in actions
 */
public interface FuliCheckinCallbacks {
    
    interface FuliCheckinListener {
        void onLoadingChanged(boolean loading);
        
        void onFailure();
        
        void onComplete();
        
        /**
         * Delivers the check-in response and the lucky-draw response together in one call.
         */
        void onCheckinResult(CheckinAndLuckyResp<EmptyResp> checkinResp, CheckinAndLuckyResp<LotteryInfo2> luckyResp);
        
        void onSerialCheckinResult(SerialCheckinAndLuckyBean serialCheckinResp);
        
        void onLuckyResult(LotteryDrawInfo drawResult);
    }
}
