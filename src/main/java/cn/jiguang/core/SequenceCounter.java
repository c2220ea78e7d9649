/*
 * Hands out a sequence number from 0 to 32766 that persists in SharedPreferences. The first call
 * seeds it from a random value, and each later call advances the stored value and writes it back.
 * Each write is handed to SPApplyPointCut.noWaitAnr as a closure that ends in editor.apply().
 * nextSequence is synchronized on the class, so the read-advance-write steps of concurrent callers
 * in one process do not interleave.
 */
package cn.jiguang.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.business.utils.SPApplyPointCut;

import java.util.Random;

import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.StringDecryptor;

public final class SequenceCounter {
    /**
     * Cached from the first Context passed in; later contexts are not used to look up the file.
     */
    private static SharedPreferences prefs;
    private static JoinPoint2.JoinPointStaticPart ajc$tjp_0 = null;
    private static JoinPoint2.JoinPointStaticPart ajc$tjp_1 = null;

    static {
        ajc$preClinit();
    }

    // next value with the opposite parity step, kept below 32767
    private static long advance(long value) {
        // Results stay odd until the modulus wraps: 10 gives 11, 11 gives 13, and 32765 gives 0.
        return (value + (value % 2 == 0 ? 1 : 2)) % 32767;
    }

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(StringDecryptor.decode(""), 0);
        }
        return prefs;
    }

    public static synchronized long nextSequence(Context context) throws Throwable {
        // -1 marks a missing value. Values this method stores are never -1, so only one of the two
        // branches below runs per call.
        long sequence = getPrefs(context).getLong(StringDecryptor.decode(""), -1);
        if (sequence != -1) {
            sequence = advance(sequence);
            SharedPreferences.Editor editor = getPrefs(context).edit().putLong(StringDecryptor.decode(""), sequence);
            JoinPoint2 joinPoint = JoinPointFactory.createJoinPoint(ajc$tjp_0, null, editor);
            SPApplyPointCut cut = SPApplyPointCut.aspectOf();
            // The editor goes in slot 0 and the join point in slot 1 because that is the order the
            // closures read them.
            Object[] state = {editor, joinPoint};
            cut.noWaitAnr(new SequenceCounterClosure1(state).linkClosureAndJoinPoint(16));
        }
        if (sequence == -1) {
            // nextInt(32767) is already 0 to 32766, and the seed is advanced before it is
            // returned: seed 32765 or 32766 gives 0, and any other seed gives an odd number.
            sequence = (long) Math.abs(new Random().nextInt(32767));
            sequence = advance(sequence);
            SharedPreferences.Editor editor = getPrefs(context).edit().putLong(StringDecryptor.decode(""), sequence);
            JoinPoint2 joinPoint = JoinPointFactory.createJoinPoint(ajc$tjp_1, null, editor);
            SPApplyPointCut cut = SPApplyPointCut.aspectOf();
            Object[] state = {editor, joinPoint};
            cut.noWaitAnr(new SequenceCounterClosure3(state).linkClosureAndJoinPoint(16));
        }
        return sequence;
    }

    // static join point descriptions for the two woven apply() calls
    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("<Unknown>", SequenceCounter.class);
        ajc$tjp_0 = factory.makeStaticPart("method-call",
                factory.createSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_1 = factory.makeStaticPart("method-call",
                factory.createSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
    }

    /**
     * Called by SequenceCounterClosure1, while applySecond is called by SequenceCounterClosure3.
     */
    static final void applyFirst(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void applySecond(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }
}
