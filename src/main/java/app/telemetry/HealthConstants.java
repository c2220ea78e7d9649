/*
 * Holds a string constant and one shared Companion instance; the public Companion constructor
 * takes a Kotlin DefaultConstructorMarker, passed as null, and only delegates to the private
 * constructor.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HealthConstants {
    public static final String TEXT = StringDecryptor.decode("");
    public static final HealthConstants.Companion DEFAULT_INSTANCE = new HealthConstants.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
