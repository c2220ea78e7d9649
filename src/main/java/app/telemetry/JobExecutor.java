/*
 * Contract for submitting a marker Job and getting back a Future for it.
 */
package app.telemetry;

import java.util.concurrent.Future;

public interface JobExecutor {
    interface Job {
    }

    Future submit(Job job);
}
