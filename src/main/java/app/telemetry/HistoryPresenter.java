/*
 * Forwards history results to a view that implements HistoryContract.HistoryView and finds today's
 * entry in a history list. It owns a StatureHistory built with this presenter. View lookups go
 * through getView2, which yields null when the attached view is not a HistoryView, and in that
 * case every view call is skipped.
 */
package app.telemetry;

import android.text.TextUtils;

import com.norbefen.money.cn.recording.model.bean.HistoryStatureInfo;
import com.norbefen.money.cn.recording.model.bean.SMBMI;

import java.util.List;

import kotlin.TypeCastException;

public final class HistoryPresenter extends BasePresenter<BaseView> {
    private StatureHistory loader = new StatureHistory(this);

    /**
     * The field is set at construction and not reassigned here, so each call invokes loadHistory
     * on the same loader.
     */
    public void cancelLoading() {
        StatureHistory loader = this.loader;
        if (loader != null) {
            loader.loadHistory();
        }
    }

    public void showHistory(SMBMI smbmi, List<? extends HistoryStatureInfo> historyList) {
        HistoryContract.HistoryView historyView = getView2();
        if (historyView != null) {
            historyView.showHistory(smbmi, historyList);
        }
    }

    private final HistoryContract.HistoryView getView2() {
        if ((getView() instanceof HistoryContract.HistoryView)) {
            Object view2 = getView();
            if (view2 != null) {
                return (HistoryContract.HistoryView) view2;
            }
            throw new TypeCastException(StringDecryptor.decode("CxANWEVbWV9ZW0AYUlwVVQQWFRQRVxhfWFoZVkVVWRYRHBFRRVtXXBlEUVxfVFBCABdPWQpWXUgZV1oWQlxWWRcBCFoCFkhDUkdRVkRcRxg2EQBAEEpdclhaQEpRWkEYLDYVVRFNSlRhXVFP"));
        }
        return null;
    }

    // Returns the index of today's entry; without a match, the last index (or -1 for none)
    public final int indexOfDate(List<? extends HistoryStatureInfo> historyList) {
        int index = -1;
        if (historyList != null) {
            for (HistoryStatureInfo item : historyList) {
                // The counter advances before the comparison, so on a match it holds the
                // zero-based position of the current item.
                index++;
                // TextUtils.equals treats two nulls as equal, so an entry with a null date name
                // matches only when formatToday also returns null.
                if (TextUtils.equals(item.getDate_name(), DateUtils2.formatToday())) {
                    return index;
                }
            }
        }
        return index;
    }
}
