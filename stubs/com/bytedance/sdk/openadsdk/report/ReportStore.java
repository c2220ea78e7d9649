// Stand-in for Pangle's tracking-url store type (com.bytedance.sdk.openadsdk.report), which no registry serves: where
// the SDK keeps tracking urls still to be sent.
package com.bytedance.sdk.openadsdk.report;

import java.util.List;

public interface ReportStore {
    List<ReportEntry> queryAll();

    void insert(ReportEntry entry);

    void update(ReportEntry entry);

    void delete(ReportEntry entry);
}
