package app.telemetry;

import com.norbefen.money.cn.walkpunch.bean.PlanInfo;
import com.norbefen.money.cn.walkpunch.bean.PunchRecord;

import java.util.List;

public interface PunchView {
   void refresh();

   void showPunchResult(String text, int count, int total, List<PunchRecord> records);

   void showStatus(boolean active, long time, int count, boolean done);

   void showPlan(boolean active, boolean expired, int count, boolean done, PlanInfo planInfo, List<PunchRecord> records);
}
