package app.telemetry;

import java.util.List;
import java.util.Map;

public interface ReportParams {
   Map<String, Object> getCustomParams();

   String getAppId();

   String getChannel();

   String getSessionId();

   Map<String, Integer> getCounters();

   List<String> getStackLines();

   Map<String, Object> getExtras();
}
