/*
 * A mutable message with an int type and a text. The type starts at 0 and the text at null until
 * they are set, either directly or through Factory.create.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.aspectj.runtime.reflect.Factory;

public final class TypedMessage {
    public static final Factory factory = new Factory(null);

    private int type;

    private String text;

    public final int getType() {
        return this.type;
    }

    public final void setType(int i) {
        this.type = i;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String str) {
        this.text = str;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final TypedMessage create(String summary) {
            TypedMessage message = new TypedMessage();
            // create always gives type 3 with the given text, and no check is made on that text.
            message.setType(3);
            message.setText(summary);
            return message;
        }
    }
}
