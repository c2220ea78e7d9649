/*
 * Builds trend bars for one TrendType and TimePeriod when subscribed. It reads the step records
 * from StepRecordDao2, picks a TrendBarBuilder method by type, emits the resulting list once and
 * completes. TrendPresenter subscribes it on the io scheduler, so the query and the building run
 * off the main thread.
 */
package app.telemetry;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

import com.norbefen.money.cn.recording.model.bean.TrendType;
import com.norbefen.money.cn.recording.ui.widget.timeperiod.TimePeriod;
import com.norbefen.money.cn.service.stepdata.StepData;

import java.util.ArrayList;
import java.util.List;

final class TrendLoader<T> implements ObservableOnSubscribe {
    final TimePeriod period;
    final TrendType trendType;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Preconditions2.checkNotNull(emitter, StringDecryptor.decode(""));
        // Records are read again on every subscription. The period goes to the builder, not to the
        // query.
        List<StepData> allStepDataList = StepRecordDao2.INSTANCE.queryAll(true);
        List<TrendBarData> trendBarDataList = null;
        if (trendType != null) {
            switch (trendType) {
                case TRENDS_STEPS:
                    // mask 12: both long arguments take their default values
                    trendBarDataList = TrendBarBuilder.buildBars$default(new TrendBarBuilder(), period, allStepDataList, 0L, 0L, 12, null);
                    break;
                case TRENDS_DISTANCE:
                    trendBarDataList = new TrendBarBuilder().buildBarsWithDefaults(period, allStepDataList);
                    break;
                case TRENDS_CALORIES:
                    trendBarDataList = new TrendBarBuilder().buildPrimaryBars(period, allStepDataList);
                    break;
                case TRENDS_ACTIVE_TIME:
                    trendBarDataList = new TrendBarBuilder().buildSecondaryBars(period, allStepDataList);
                    break;
                default:
                    break;
            }
        }

        // A null trend type, an unmatched type or a null builder result each emit an empty list.
        // When no exception occurs, subscribers therefore receive exactly one list before
        // completion.
        if (trendBarDataList != null) {
            emitter.onNext(trendBarDataList);
        } else {
            emitter.onNext(new ArrayList());
        }
        emitter.onComplete();
    }

    TrendLoader(TrendType trendType, TimePeriod period) {
        this.trendType = trendType;
        this.period = period;
    }
}
