package app.telemetry;

import org.aspectj.lang.NoAspectBoundException;

public class AspectHolder {
    public static AspectHolder INSTANCE = null;

    private static Throwable initError;
    static {
        try {
            initialize();
        } catch (Throwable t) {
            initError = t;
        }
    }

    private static void initialize() {
        INSTANCE = new AspectHolder();
    }

    public static AspectHolder getInstance() {
        if (INSTANCE == null) {
            throw new NoAspectBoundException("com.daltedex.lamech.aspect.AspectAround", initError);
        }
        return INSTANCE;
    }
}
