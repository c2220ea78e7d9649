package app.telemetry;

import kotlin.text.StringsKt;

import io.reactivex.ObservableOnSubscribe;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.recording.model.bean.TrendType;
import com.norbefen.money.cn.recording.ui.widget.timeperiod.TimePeriod;
import com.norbefen.money.cn.service.stepdata.StepData;

import java.util.Collection;
import java.util.List;

import kotlin.TypeCastException;

public final class TrendPresenter extends BasePresenter<BaseView> {
    private Disposable disposable;

    public static final TrendContract.TrendView viewOf(TrendPresenter trendPresenter) {
        return trendPresenter.getTrendView();
    }

    public void loadTrend(TrendType trendType, TimePeriod period, boolean isFullDayCount) {
        Preconditions2.checkNotNull(period, StringDecryptor.decode(""));
        TrendContract.TrendView trendView = getTrendView();
        if (trendView != null) {
            trendView.showLoading("");
        }
        Disposable trendDisposable = disposable;
        if (trendDisposable != null) {
            trendDisposable.dispose();
        }
        ObservableOnSubscribe onSubscribe = new TrendLoader<>(trendType, period);
        disposable = Observable.create(onSubscribe).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer) new Consumer() {
                    @Override
                    public void accept(Object it) {
                        display((List) it);
                    }

                    public final void display(List<TrendBarData> list) {
                        TrendContract.TrendView trendView2 = viewOf(TrendPresenter.this);
                        if (trendView2 != null) {
                            trendView2.hideLoading();
                        }
                        TrendContract.TrendView trendView3 = viewOf(TrendPresenter.this);
                        if (trendView3 != null) {
                            TimePeriod trendPeriod = period;
                            List displayedData = list;
                            if (displayedData == null) {
                                displayedData = CollectionsKt.emptyList();
                            }
                            trendView3.showTrend((TimePeriod) trendPeriod, (List<TrendBarData>) displayedData);
                        }
                    }
                }, (Consumer) new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TrendContract.TrendView trendView2 = viewOf(TrendPresenter.this);
                        if (trendView2 != null) {
                            trendView2.hideLoading();
                        }
                    }
                });
    }

    private final TrendContract.TrendView getTrendView() {
        if ((getView() instanceof TrendContract.TrendView)) {
            Object view2 = getView();
            if (view2 != null) {
                return (TrendContract.TrendView) view2;
            }
            throw new TypeCastException(StringDecryptor.decode(""));
        }
        return null;
    }

    public TextState createTrendData(TrendType type, TrendBarData trendBarData) {
        if (type != null) {
            switch (type) {
                case TRENDS_STEPS:
                    return stepSummary(trendBarData);
                case TRENDS_DISTANCE:
                    return distanceSummary(trendBarData);
                case TRENDS_CALORIES:
                    return calorieSummary(trendBarData);
                case TRENDS_ACTIVE_TIME:
                    return activeTimeSummary(trendBarData);
                default:
                    break;
            }
        }
        return new TextState();
    }

    private final TextState stepSummary(TrendBarData trendBarData) {
        TextState result = new TextState();
        int sum = 0;
        int validDays = 0;
        float avg = 0.0f;

        List<StepData> allDatas;
        if (trendBarData != null) {
            allDatas = trendBarData.getSteps();
            if (allDatas != null && !(((Collection) allDatas).isEmpty() ^ true)) {
                allDatas = null;
            }
        } else {
            allDatas = null;
        }

        if (allDatas != null && allDatas instanceof Iterable) {
            for (StepData stepData : allDatas) {
                sum = sum + stepData.getStep();
                validDays = validDays + stepData.getRealValidDays();
            }
            if (validDays != 0) {
                avg = ((float) sum) / ((float) validDays);
            }
        }

        result.setTitle((CharSequence) FormatUtils.formatNumber(sum));
        result.setSubtitle((CharSequence) FormatUtils.formatNumber((int) avg));
        result.setVisible(sum == 0);
        return result;
    }

    private final TextState activeTimeSummary(TrendBarData trendBarData) {
        TextState result = new TextState();
        long totalSum = 0;
        long totalValidDays = 0;
        long avg = 0;

        List<StepData> allDatas;
        if (trendBarData != null) {
            allDatas = trendBarData.getSteps();
            if (allDatas != null && !(((Collection) allDatas).isEmpty() ^ true)) {
                allDatas = null;
            }
        } else {
            allDatas = null;
        }

        if (allDatas != null && allDatas instanceof Iterable) {
            for (StepData stepData : allDatas) {
                totalSum = totalSum + stepData.getActiveTime();
                totalValidDays = totalValidDays + (long) stepData.getRealValidDays();
            }
            if (totalValidDays != 0) {
                avg = (long) (((float) totalSum) / ((float) totalValidDays));
            }
        }

        result.setTitle((CharSequence) formatActiveTime(totalSum));
        result.setSubtitle((CharSequence) formatActiveTime(avg));
        result.setVisible(totalSum == 0);
        return result;
    }

    private final SpannableString formatActiveTime(long milliseconds) {
        Context context = getContext();
        String hourUnit;
        if (context == null || (hourUnit = context.getString(R.string.step_unit_hour)) == null) {
            hourUnit = "";
        }
        String minuteUnit = "";
        Context context2 = getContext();
        if (context2 != null) {
            String minuteText = context2.getString(R.string.step_unit_min);
            if (minuteText != null) {
                minuteUnit = minuteText;
            }
        }

        String text = FormatUtils.formatHours(milliseconds) + " " + hourUnit + " " + FormatUtils.formatMinutes(milliseconds) + " " + minuteUnit;
        SpannableString result = new SpannableString(text);
        int hourIndex = StringsKt.indexOf((CharSequence) text, hourUnit, 0, false);
        int hourEnd = hourIndex + hourUnit.length();
        result.setSpan(new AbsoluteSizeSpan(13, true), hourIndex, hourEnd, 17);
        result.setSpan(new TypefaceSpan(StringDecryptor.decode("")), hourIndex, hourEnd, 17);
        int minuteIndex = StringsKt.indexOf((CharSequence) text, minuteUnit, 0, false);
        int minuteEnd = minuteIndex + minuteUnit.length();
        result.setSpan(new AbsoluteSizeSpan(13, true), minuteIndex, minuteEnd, 17);
        result.setSpan(new TypefaceSpan(StringDecryptor.decode("")), minuteIndex, minuteEnd, 17);
        return result;
    }

    private final TextState distanceSummary(TrendBarData trendBarData) {
        TextState result = new TextState();
        float totalDistance = 0.0f;
        int validDays = 0;
        float avg = 0.0f;

        List<StepData> allDatas;
        if (trendBarData != null) {
            allDatas = trendBarData.getSteps();
            if (allDatas != null && !(((Collection) allDatas).isEmpty() ^ true)) {
                allDatas = null;
            }
        } else {
            allDatas = null;
        }

        if (allDatas != null && allDatas instanceof Iterable) {
            float sumDistance = 0.0f;
            for (StepData stepData : allDatas) {
                sumDistance = sumDistance + stepData.getDistance();
                validDays = validDays + stepData.getRealValidDays();
            }
            totalDistance = sumDistance / 1000;
            if (validDays == 0) {
                avg = 0.0f;
            } else {
                avg = totalDistance / ((float) validDays);
            }
        }

        result.setTitle((CharSequence) formatDistance(totalDistance));
        result.setSubtitle((CharSequence) formatDistance(avg));
        result.setVisible(totalDistance == 0.0f);
        return result;
    }

    private final SpannableString formatDistance(float kilometers) {
        String distanceUnit = "";
        Context context = getContext();
        if (context != null) {
            distanceUnit = context.getString(R.string.step_unit_km);
            if (distanceUnit == null) {
                distanceUnit = "";
            }
        }
        String display = FormatUtils.formatFloatTwoDecimals(kilometers) + " " + distanceUnit;
        SpannableString result = new SpannableString(display);
        result.setSpan(new AbsoluteSizeSpan(13, true), display.length() - distanceUnit.length(), display.length(), 17);
        result.setSpan(new TypefaceSpan(StringDecryptor.decode("")), display.length() - distanceUnit.length(), display.length(), 17);
        return result;
    }

    private final TextState calorieSummary(TrendBarData trendBarData) {
        TextState result = new TextState();
        float totalCalories = 0.0f;
        int validDays = 0;
        float avg = 0.0f;

        List<StepData> allDatas;
        if (trendBarData != null) {
            allDatas = trendBarData.getSteps();
            if (allDatas != null && !(((Collection) allDatas).isEmpty() ^ true)) {
                allDatas = null;
            }
        } else {
            allDatas = null;
        }

        if (allDatas != null && allDatas instanceof Iterable) {
            float sumCalories = 0.0f;
            for (StepData stepData : allDatas) {
                sumCalories = sumCalories + stepData.getCalories();
                validDays = validDays + stepData.getRealValidDays();
            }
            totalCalories = sumCalories;
            if (validDays == 0) {
                avg = 0.0f;
            } else {
                avg = totalCalories / ((float) validDays);
            }
        }

        result.setTitle((CharSequence) formatCalories(totalCalories));
        result.setSubtitle((CharSequence) formatCalories(avg));
        result.setVisible(totalCalories == 0.0f);
        return result;
    }

    private final SpannableString formatCalories(float calories) {
        String calorieUnit = "";
        Context context = getContext();
        if (context != null) {
            calorieUnit = context.getString(R.string.step_unit_kcal);
            if (calorieUnit == null) {
                calorieUnit = "";
            }
        }
        String display = FormatUtils.formatFloatTwoDecimals(calories) + " " + calorieUnit;
        SpannableString result = new SpannableString(display);
        result.setSpan(new AbsoluteSizeSpan(13, true), display.length() - calorieUnit.length(), display.length(), 17);
        result.setSpan(new TypefaceSpan(StringDecryptor.decode("")), display.length() - calorieUnit.length(), display.length(), 17);
        return result;
    }
}
