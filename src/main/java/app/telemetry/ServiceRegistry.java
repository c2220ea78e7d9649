/*
 * A static copy-on-write list of JobExecutors indexed by channel type. getService throws
 * IndexOutOfBoundsException when there is no executor at that index.
 */
package app.telemetry;

import java.util.concurrent.CopyOnWriteArrayList;

public class ServiceRegistry {
    private static final CopyOnWriteArrayList<JobExecutor> services;
    static {
        services = new CopyOnWriteArrayList<>();
    }

    public static JobExecutor getService(int channelType) {
        return services.get(channelType);
    }

    public static int getServiceCount() {
        return services.size();
    }

}
