// Stand-in for Taobao ACCS' traffic monitor (com.taobao.accs.ut.monitor.TrafficsMonitor), which no registry serves: only its record type.
package com.taobao.accs.ut.monitor;

/**
 * Holds one traffic sample as final fields set once by the constructor.
 */
public class TrafficsMonitor {
    public static class TrafficRecord {
        public final String serviceId;
        public final String host;
        public final String dataId;
        public final boolean isBackground;
        public final String configTag;
        public final long size;

        public TrafficRecord(String serviceId, String host, String dataId, boolean isBackground, String configTag, long size) {
            this.serviceId = serviceId;
            this.host = host;
            this.dataId = dataId;
            this.isBackground = isBackground;
            this.configTag = configTag;
            this.size = size;
        }
    }
}
