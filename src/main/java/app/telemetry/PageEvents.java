package app.telemetry;

public final class PageEvents {
  public static final String param01 = StringDecryptor.decode("");
  public static final String param02 = StringDecryptor.decode("");
  public static final String param03 = StringDecryptor.decode("");
  public static final String param04 = StringDecryptor.decode("");
  public static final String param05 = StringDecryptor.decode("");
  public static final String param06 = StringDecryptor.decode("");
  public static final String param07 = StringDecryptor.decode("");
  public static final String param08 = StringDecryptor.decode("");
  public static final String param09 = StringDecryptor.decode("");
  public static final String param10 = StringDecryptor.decode("");

  public static final PageEvents INSTANCE = new PageEvents();

  private PageEvents() {}

  public final void logPagePair(String first, String second) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), first),
            EventParam.of(StringDecryptor.decode(""), second)
        );
  }

  public final void logPageAltPair(String first, String second) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), first),
            EventParam.of(StringDecryptor.decode(""), second)
        );
  }

  public final void logPage() {
    EventTracker.INSTANCE.logEvent(StringDecryptor.decode(""));
  }

  public final void logPageAlt() {
    EventTracker.INSTANCE.logEvent(StringDecryptor.decode(""));
  }

  public final void logCount(int count) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), StringDecryptor.decode("")),
            EventParam.of(StringDecryptor.decode(""), Integer.valueOf(count)),
            EventParam.of(StringDecryptor.decode(""), Boolean.valueOf(UserSession.INSTANCE.isLoggedIn()))
        );
  }

  public final void logCountAlt(int count) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), StringDecryptor.decode("")),
            EventParam.of(StringDecryptor.decode(""), Integer.valueOf(count)),
            EventParam.of(StringDecryptor.decode(""), Boolean.valueOf(UserSession.INSTANCE.isLoggedIn()))
        );
  }

  public final void logCountBeta(int count) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), StringDecryptor.decode("")),
            EventParam.of(StringDecryptor.decode(""), Integer.valueOf(count)),
            EventParam.of(StringDecryptor.decode(""), Boolean.valueOf(UserSession.INSTANCE.isLoggedIn()))
        );
  }

  public final void logCountWithName(int count, String name) {
    NullChecks.checkNotNull(name, StringDecryptor.decode(""));
    if (count == 0) {
      return;
    }
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), Integer.valueOf(count)),
            EventParam.of(StringDecryptor.decode(""), name)
        );
  }

  public final void logCountWithNameAlt(int count, String name) {
    NullChecks.checkNotNull(name, StringDecryptor.decode(""));
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), Integer.valueOf(count)),
            EventParam.of(StringDecryptor.decode(""), name)
        );
  }

  public final void logIndexed(String name, int index, String value) {
    NullChecks.checkNotNull(name, StringDecryptor.decode(""));
    NullChecks.checkNotNull(value, StringDecryptor.decode(""));
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), name),
            EventParam.of(StringDecryptor.decode(""), String.valueOf(index)),
            EventParam.of(StringDecryptor.decode(""), value)
        );
  }

  public final void logIndexedAlt(String name, int index, String value) {
    NullChecks.checkNotNull(name, StringDecryptor.decode(""));
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), name),
            EventParam.of(StringDecryptor.decode(""), String.valueOf(index)),
            EventParam.of(StringDecryptor.decode(""), value)
        );
  }

  public final void logNamedPair(String address, String name) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), address),
            EventParam.of(StringDecryptor.decode(""), name)
        );
  }

  public final void logEmpty() {
    EventTracker.INSTANCE.logEvent(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), StringDecryptor.decode("")));
  }
}
