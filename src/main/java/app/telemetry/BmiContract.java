/*
 * Pairs a get/set contract for an SMBMI value with a dismiss-or-confirm callback contract.
 */
package app.telemetry;

import com.norbefen.money.cn.recording.model.bean.SMBMI;

public interface BmiContract {

    public interface BmiHolder {
        SMBMI getBmi();

        void setBmi(SMBMI smbmi);
    }

    public interface BmiListener {
        void onDismiss();

        void onConfirm();
    }
}
