/*
 * Captures recent log output by running an external command with a line count and a level option.
 * Two threads read the command's stdout and stderr into one shared list. The list is returned
 * after the process exits or after about three seconds, whichever comes first. A killer thread
 * enforces the timeout on every API level, and the finally block destroys the process on every
 * path.
 */
package app.telemetry;

import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class LogcatCollector {

    public static List<String> collectLogcat(int logLines, int logLevel) {

        // A CopyOnWriteArrayList because both reader threads append at once; lines from the two
        // streams may interleave.
        List<String> logLinesList = new CopyOnWriteArrayList<String>();

        Process process = null;

        try {
            String[] commandLine = {
                    StringDecryptor.decode(""),
                    StringDecryptor.decode(""),
                    String.valueOf(logLines),
                    getLogcatOption(logLevel)
            };

            // If exec throws, the catch below runs and an empty list is returned.
            process = Runtime.getRuntime().exec(commandLine);

            StreamReaderThread outputReaderThread = new StreamReaderThread(process.getInputStream(), logLinesList);
            StreamReaderThread errorReaderThread = new StreamReaderThread(process.getErrorStream(), logLinesList);

            outputReaderThread.start();
            errorReaderThread.start();

            // Before API 26 waitFor has no timeout, so this thread's destroy is what ends a hung
            // process and, by closing its streams, the readers.
            ProcessKiller processKiller = new ProcessKiller(process, 3000L);
            processKiller.start();

            // The reader threads are not joined, so lines still being read may land in the
            // returned list after this method returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                process.waitFor(3000L, TimeUnit.MILLISECONDS);
            } else {
                process.waitFor();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

        return logLinesList;

    }

    /**
     * Maps levels 0 to 5 to their option strings; any other level gets a separate default option.
     * Example: level 1 selects the second entry.
     */
    private static String getLogcatOption(int level) {
        final String[] logLevels = {
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode("")
        };

        if (level < 0 || level >= logLevels.length) {
            return StringDecryptor.decode("");
        }

        return logLevels[level];
    }

    static class StreamReaderThread extends Thread {

        private InputStream stream;
        private List<String> lines;

        StreamReaderThread(InputStream stream, List<String> lines) {
            this.stream = stream;
            this.lines = lines;
        }

        @Override
        public void run() {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

            String line = null;

            // byte budget for the collected lines
            int maxBytes = 32768;

            try {
                while ((line = reader.readLine()) != null) {

                    // Lines with this prefix are skipped before they count against the budget.
                    if (line.startsWith(StringDecryptor.decode(""))) {
                        continue;
                    }

                    // Each reader thread has its own 32768-byte budget, so both streams together
                    // can add about 64 KiB. The line that crosses the budget is dropped and
                    // reading stops.
                    maxBytes -= line.getBytes(StringDecryptor.decode("")).length;
                    if (maxBytes < 0) {
                        break;
                    }

                    lines.add(line);
                }
            } catch (IOException e) {
            } finally {
                IoUtils2.closeQuietly(reader);
            }
        }

    }

    /**
     * Sleeps for the full timeout even when the process ends sooner, then calls destroy
     * regardless.
     */
    static class ProcessKiller extends Thread {

        private Process process;
        private long timeoutMillis;

        public ProcessKiller(Process process, long timeoutMillis) {
            this.process = process;
            this.timeoutMillis = timeoutMillis;
        }

        @Override
        public void run() {
            try {
                sleep(timeoutMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (process != null) {
                process.destroy();
            }

        }

    }

}
