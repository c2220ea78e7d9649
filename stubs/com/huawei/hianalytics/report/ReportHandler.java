// Stand-in for HiAnalytics' old-cache handler type (com.huawei.hianalytics.report.ReportHandler), which no file holds
// and no registry serves: a parser of one kind of the old cache's entries, as CacheCleaner drives it.
package com.huawei.hianalytics.report;

public interface ReportHandler {
    void parseEntryList(String data, String prefsName);

    void parseJsonEntries(String data, String prefsName);

    void flush(String prefsName);
}
