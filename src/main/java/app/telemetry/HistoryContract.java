/*
 * Declares the view callback that receives an SMBMI value together with a list of
 * HistoryStatureInfo records.
 */
package app.telemetry;

import com.norbefen.money.cn.recording.model.bean.HistoryStatureInfo;
import com.norbefen.money.cn.recording.model.bean.SMBMI;

import java.util.List;

public interface HistoryContract {

    public interface HistoryView extends BaseView {
        void showHistory(SMBMI bmi, List<? extends HistoryStatureInfo> records);
    }
}
