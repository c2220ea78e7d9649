/*
 * Reports a receive-stage push status in two ways: through UsageCache for a delayed upload, and
 * right away through the policy's usage reporting as a map.
 */
package app.telemetry;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.PushAnalyzeInfo;
import com.daltedex.lamech.push.upload.PushStage;
import com.daltedex.lamech.push.upload.PushStatusUsageRequest;
import com.daltedex.lamech.push.upload.RecStatus;

import java.util.Map;

public class UsageReporter {
    private static final String TAG = UsageReporter.class.getSimpleName();

    public static void reportReceiveStatus(RecStatus status,
                                           RecStatus.Info errorInfo,
                                           PushAnalyzeInfo analyzeInfo) {
        // Without a context nothing is built or reported.
        if (!Environment2.hasContext()) {
            return;
        }
        PushStatusUsageRequest request = new PushStatusUsageRequest(
                PushStage.REC,
                status.getContent(),
                errorInfo == null ? null :errorInfo.getContent(),
                analyzeInfo
        );
        UsageCache.getInstance().cacheUsage(request);
        // The same request also goes out right away as a usage map, and this path logs any
        // exception and goes on.
        reportUsageMap(request.toUsageMap());
    }

    public static void reportUsageMap(Map<String, Object> content) {
        try {
            TLog.cay(TAG, StringDecryptor.decode("") + content);
            Environment2.getPolicy().reportUsage(StringDecryptor.decode(""),
                    StringDecryptor.decode(""), content);
        } catch (Exception e) {
            TLog.cbb(TAG, StringDecryptor.decode("") + e.toString());
        }
    }
}
