/*
 * Callbacks for MMKV: receive its log messages and return a recovery strategy when a file fails
 * its CRC or length check.
 */
package app.telemetry;

import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

/**
 * mmkv log handler
 */
public interface MmkvLogHandler {

    void log(MMKVLogLevel level, String file, int line, String function, String message);

    MMKVRecoverStrategic onCrcCheckFail(String mmapID);

    MMKVRecoverStrategic onFileLengthError(String file);
}
