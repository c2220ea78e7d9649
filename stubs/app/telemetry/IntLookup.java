// Stand-in for Pangle app downloader's resource ids (its notification layout's views, colours and styles, found by name in the host app): this app ships none of those resources, so each id is 0, which the callers take as not found.
package app.telemetry;

public final class IntLookup {
    private IntLookup() {
    }

    /** The notification title's colour. */
    public static int lookupCode2() {
        return 0;
    }

    /** The text colour attribute of the notification's title style. */
    public static int lookupCode3() {
        return 0;
    }

    /** The text size attribute of the notification's title style. */
    public static int lookupCode4() {
        return 0;
    }

    /** The notification's title style. */
    public static int lookupStyle() {
        return 0;
    }
}
