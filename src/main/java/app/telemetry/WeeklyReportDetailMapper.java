/*
 * RxJava mapper for weekly report details: it requires a non-null detail, calls refreshStats on it
 * and returns the same object, so subscribers of fetchDetail receive the refreshed instance.
 */
package app.telemetry;

import com.norbefen.money.cn.report.weekly.bean.WeeklyReportDetail;
import io.reactivex.functions.Function;

final class WeeklyReportDetailMapper<T, R> implements Function<T, R> {

    public static final WeeklyReportDetailMapper instance = new WeeklyReportDetailMapper();

    WeeklyReportDetailMapper() {
    }

    public final WeeklyReportDetail prepareDetail(WeeklyReportDetail detail) {
        Preconditions2.checkNotNullParameter(detail, StringDecryptor.decode("DBE="));
        detail.refreshStats();
        return detail;
    }

    @Override
    public Object apply(Object t1) {
        return prepareDetail((WeeklyReportDetail) t1);
    }
}
