/*
 * True only when every bit of flag is set in AppContextHolder.getFlags().
 */
package app.telemetry;

@Deprecated
public class FlagChecker {
    public static boolean hasFlag(int flag) {
        return (AppContextHolder.getFlags() & flag) == flag;
    }
}
