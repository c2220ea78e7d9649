// Stand-in for ChatKit's payload handed to a text message holder (app.shared.core.util.TextHolderPayload, as the app
// names it): the holders get it with their view; it carries nothing of its own.
package app.shared.core.util;

public class TextHolderPayload {
}
