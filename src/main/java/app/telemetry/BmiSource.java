/*
 * Read-write holder for a single SMBMI value, used by BmiBridge as its backing store.
 */
package app.telemetry;

import com.norbefen.money.cn.recording.model.bean.SMBMI;

public interface BmiSource {
   SMBMI getBmi();

   void setBmi(SMBMI bmi);
}
