/*
 * Holds decoded string constants for event logging: a NAME value on the outer class and
 * thirty-nine parameter keys on the nested ParamKeys, plus a helper that appends a decoded suffix
 * to a key. All constants are computed by StringDecryptor.decode in static initializers. They are
 * therefore fixed once their class loads, and every reader shares them.
 */
package app.telemetry;

public final class EventKeys {
  /**
   * Decoded once when EventKeys loads; ParamKeys is a separate nested class, so its keys are
   * decoded only when ParamKeys itself is first used.
   */
  public static final String NAME = StringDecryptor.decode("");
  public static final EventKeys INSTANCE = new EventKeys();

  private EventKeys() {}

  /**
   * Nested holder of the parameter keys. Its static fields initialize in textual order, so all
   * thirty-nine keys are set before INSTANCE is created.
   */
  public static final class ParamKeys {
    public static final String key01 = StringDecryptor.decode("");
    public static final String key02 = StringDecryptor.decode("");
    public static final String key03 = StringDecryptor.decode("");
    public static final String key04 = StringDecryptor.decode("");
    public static final String key05 = StringDecryptor.decode("");
    public static final String key06 = StringDecryptor.decode("");
    public static final String key07 = StringDecryptor.decode("");
    public static final String key08 = StringDecryptor.decode("");
    public static final String key09 = StringDecryptor.decode("");
    public static final String key10 = StringDecryptor.decode("");
    public static final String key11 = StringDecryptor.decode("");
    public static final String key12 = StringDecryptor.decode("");
    public static final String key13 = StringDecryptor.decode("");
    public static final String key14 = StringDecryptor.decode("");
    public static final String key15 = StringDecryptor.decode("");
    public static final String key16 = StringDecryptor.decode("");
    public static final String key17 = StringDecryptor.decode("");
    public static final String key18 = StringDecryptor.decode("");
    public static final String key19 = StringDecryptor.decode("");
    public static final String key20 = StringDecryptor.decode("");
    public static final String key21 = StringDecryptor.decode("");
    public static final String key22 = StringDecryptor.decode("");
    public static final String key23 = StringDecryptor.decode("");
    public static final String key24 = StringDecryptor.decode("");
    public static final String key25 = StringDecryptor.decode("");
    public static final String key26 = StringDecryptor.decode("");
    public static final String key27 = StringDecryptor.decode("");
    public static final String key28 = StringDecryptor.decode("");
    public static final String key29 = StringDecryptor.decode("");
    public static final String key30 = StringDecryptor.decode("");
    public static final String key31 = StringDecryptor.decode("");
    public static final String key32 = StringDecryptor.decode("");
    public static final String key33 = StringDecryptor.decode("");
    public static final String key34 = StringDecryptor.decode("");
    public static final String key35 = StringDecryptor.decode("");
    public static final String key36 = StringDecryptor.decode("");
    public static final String key37 = StringDecryptor.decode("");
    public static final String key38 = StringDecryptor.decode("");
    public static final String key39 = StringDecryptor.decode("");

    public static final ParamKeys INSTANCE = new ParamKeys();

    private ParamKeys() {}

    /**
     * Derives a key by concatenating a decoded suffix onto key. key is first checked with
     * Preconditions2.checkNotNull, and the suffix is decoded again on every call rather than
     * stored.
     */
    public final String withSuffix(String key) {
      Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
      return key + StringDecryptor.decode("");
    }
  }
}
