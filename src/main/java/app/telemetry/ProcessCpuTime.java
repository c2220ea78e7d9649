/*
 * Returns a process's CPU time in milliseconds. It reads tokens 11 and 12 from a file whose path
 * is built from the pid, and converts each from ticks using the milliseconds per tick. Example:
 * 200 and 50 ticks at 10 ms per tick gives 2500. It returns -1 when the file cannot be read.
 */
package app.telemetry;

public class ProcessCpuTime {

    public static long getCpuTime(int pid) {

        String result[] = FileUtils.readFirstLineTokens(StringDecryptor.decode("") + pid + StringDecryptor.decode(""));
        if (result == null)
            return -1l;

        return Long.parseLong(result[11]) * ProcessClock.SysconfTicks.getMsPerTick()
                + Long.parseLong(result[12]) * ProcessClock.SysconfTicks.getMsPerTick();

    }

}
