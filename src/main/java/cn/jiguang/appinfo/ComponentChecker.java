/*
 * Uses Class.forName to probe whether eight classes, with names supplied by StringDecryptor, can
 * be loaded. The answers are kept as booleans in a lazily created singleton. All eight probes run
 * in the constructor, so the first getInstance call pays the loading cost, and every later caller
 * reads the same fixed results. hasPrimaryClass, hasSecondaryClass and hasEither report the first
 * two results; AppInfoHelper uses them to decide whether an extra package-specific permission is
 * required.
 */
package cn.jiguang.appinfo;

import cn.jiguang.log.Logger2;
import app.telemetry.StringDecryptor;

// Records once which optional classes can be loaded at runtime.
public final class ComponentChecker {
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread can see the
     * reference before the constructor's field writes are visible.
     */
    private static volatile ComponentChecker instance = null;
    /**
     * Dedicated monitor for creation, so at most one thread builds the instance.
     */
    private static final Object lock = new Object();

    private boolean hasPrimaryClass = false;
    private boolean hasSecondaryClass = false;
    private boolean hasThirdClass = false;
    private boolean hasFourthClass = false;
    private boolean hasFifthClass = false;
    private boolean hasSixthClass = false;
    private boolean hasSeventhClass = false;
    private boolean hasEighthClass = false;

    /**
     * The results are computed only here and never probed again, so a class that becomes loadable
     * later in the process is not noticed.
     */
    private ComponentChecker() {
        hasPrimaryClass = checkPrimaryClass();
        hasSecondaryClass = checkSecondaryClass();
        hasThirdClass = checkThirdClass();
        hasFourthClass = checkFourthClass();
        hasFifthClass = checkFifthClass();
        hasSixthClass = checkSixthClass();
        hasSeventhClass = checkSeventhClass();
        hasEighthClass = checkEighthClass();
    }

    /**
     * The outer null check avoids locking once the instance exists; the inner one, under the lock,
     * stops two threads that both saw null from each building an instance.
     */
    public static ComponentChecker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ComponentChecker();
                }
            }
        }
        return instance;
    }

    /**
     * Class.forName(String) also runs the class's static initializer. Only ClassNotFoundException
     * is caught, so errors such as ExceptionInInitializerError propagate out of the constructor
     * and out of getInstance.
     */
    private static boolean checkPrimaryClass() {
        boolean exists = false;
        try {
            Class.forName(StringDecryptor.decode(""));
            exists = true;
        } catch (ClassNotFoundException e) {
            Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
        }
        Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(exists).toString());
        return exists;
    }

    /**
     * Same probe as checkPrimaryClass for a different name; the result feeds hasSecondaryClass and
     * therefore hasEither.
     */
    private static boolean checkSecondaryClass() {
        boolean exists = false;
        try {
            Class.forName(StringDecryptor.decode(""));
            exists = true;
        } catch (ClassNotFoundException e) {
            Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
        }
        Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(exists).toString());
        return exists;
    }

    /**
     * These later probes follow the same pattern, and each fills its own flag in the constructor.
     */
    private static boolean checkThirdClass() {
        boolean exists = false;
        try {
            Class.forName(StringDecryptor.decode(""));
            exists = true;
        } catch (ClassNotFoundException e) {
            Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
        }
        Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(exists).toString());
        return exists;
    }

    private static boolean checkFourthClass() {
        boolean exists = false;
        try {
            Class.forName(StringDecryptor.decode(""));
            exists = true;
        } catch (ClassNotFoundException e) {
            Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
        }
        Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(exists).toString());
        return exists;
    }

    private static boolean checkFifthClass() {
        boolean exists = false;
        try {
            Class.forName(StringDecryptor.decode(""));
            exists = true;
        } catch (ClassNotFoundException e) {
            Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
        }
        Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(exists).toString());
        return exists;
    }

    private static boolean checkSeventhClass() {
        boolean exists = false;
        try {
            Class.forName(StringDecryptor.decode(""));
            exists = true;
        } catch (ClassNotFoundException e) {
            Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
        }
        Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(exists).toString());
        return exists;
    }

    private static boolean checkSixthClass() {
        boolean exists = false;
        try {
            Class.forName(StringDecryptor.decode(""));
            exists = true;
        } catch (ClassNotFoundException e) {
            Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
        }
        Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(exists).toString());
        return exists;
    }

    private static boolean checkEighthClass() {
        boolean exists = false;
        try {
            Class.forName(StringDecryptor.decode(""));
            exists = true;
        } catch (ClassNotFoundException e) {
            Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
        }
        Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(exists).toString());
        return exists;
    }

    public final boolean hasSecondaryClass() {
        return hasSecondaryClass;
    }

    public final boolean hasPrimaryClass() {
        return hasPrimaryClass;
    }

    /**
     * Same test that AppInfoHelper.checkRequiredComponents makes with two separate calls.
     */
    public final boolean hasEither() {
        return hasSecondaryClass || hasPrimaryClass;
    }
}
