/*
 * Holds string constants and string arrays whose every element is produced by
 * StringDecryptor.decode, so all these decode calls run together when the class is first
 * initialized, and a failure in any one of them fails the whole class.
 */
package app.telemetry;

/**
 * All strings are obfuscated
 */
public class StringConstants
{

    /**
     * The only public single-string constant; the other single strings are private and reachable
     * only from inside this class.
     */
    public static final String    stringConst00     = StringDecryptor.decode("");

    private static final String   stringConst01     = StringDecryptor.decode("");
    private static final String   stringConst02     = StringDecryptor.decode("");
    private static final String   stringConst03     = StringDecryptor.decode("");
    private static final String   stringConst04     = StringDecryptor.decode("");
    private static final String   stringConst05     = StringDecryptor.decode("");
    private static final String   stringConst06     = StringDecryptor.decode("");
    private static final String   stringConst07     = StringDecryptor.decode("");
    private static final String   stringConst08     = StringDecryptor.decode("");
    private static final String   stringConst09     = StringDecryptor.decode("");
    private static final String   stringConst10     = StringDecryptor.decode("");
    private static final String   stringConst11     = StringDecryptor.decode("");
    private static final String   stringConst12     = StringDecryptor.decode("");
    private static final String   stringConst13     = StringDecryptor.decode("");
    private static final String   stringConst14     = StringDecryptor.decode("");
    private static final String   stringConst15     = StringDecryptor.decode("");
    private static final String   stringConst16     = StringDecryptor.decode("");
    private static final String   stringConst17     = StringDecryptor.decode("");
    private static final String   stringConst18     = StringDecryptor.decode("");
    private static final String   stringConst19     = StringDecryptor.decode("");

    private static final String   stringConst20     = StringDecryptor.decode("");
    private static final String   stringConst21     = StringDecryptor.decode("");
    private static final String   stringConst22     = StringDecryptor.decode("");
    private static final String   stringConst23     = StringDecryptor.decode("");
    private static final String   stringConst24     = StringDecryptor.decode("");

    private static final String   stringConst25     = StringDecryptor.decode("");
    private static final String   stringConst26     = StringDecryptor.decode("");

    private static final String   stringConst27     = StringDecryptor.decode("");
    private static final String   stringConst28     = StringDecryptor.decode("");
    private static final String   stringConst29     = StringDecryptor.decode("");
    private static final String   stringConst30     = StringDecryptor.decode("");
    private static final String   stringConst31     = StringDecryptor.decode("");
    private static final String   stringConst32     = StringDecryptor.decode("");
    private static final String   stringConst33     = StringDecryptor.decode("");
    private static final String   stringConst34     = StringDecryptor.decode("");
    private static final String   stringConst35     = StringDecryptor.decode("");
    private static final String   stringConst36     = StringDecryptor.decode("");
    private static final String   stringConst37     = StringDecryptor.decode("");
    private static final String   stringConst38     = StringDecryptor.decode("");
    private static final String   stringConst39     = StringDecryptor.decode("");
    private static final String   stringConst40     = StringDecryptor.decode("");
    private static final String   stringConst41     = StringDecryptor.decode("");
    private static final String   stringConst42     = StringDecryptor.decode("");

    /**
     * Public arrays can be changed element by element by any caller, and such a change is seen
     * everywhere the array is read.
     */
    public static final String[]  stringArray01     = { StringDecryptor.decode(""), StringDecryptor.decode("") };

    /**
     * Seven entries, each from its own decode call.
     */
    public static final String[]  stringArray02     = { StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),StringDecryptor.decode(""), StringDecryptor.decode(""),  StringDecryptor.decode(""), StringDecryptor.decode("") };


    /**
     * Arrays 03 to 34 each hold one decoded value, except stringArray10, which holds two.
     */
    public static final String[] stringArray03     = { StringDecryptor.decode("")  };
    public static final String[] stringArray04     = { StringDecryptor.decode("")  };
    public static final String[] stringArray05     = { StringDecryptor.decode("")  };
    public static final String[] stringArray06     = { StringDecryptor.decode("")  };
    public static final String[] stringArray07     = { StringDecryptor.decode("")  };
    public static final String[] stringArray08     = { StringDecryptor.decode("")  };
    public static final String[] stringArray09     = { StringDecryptor.decode("")  };
    public static final String[] stringArray10     = { StringDecryptor.decode(""), StringDecryptor.decode("") };
    public static final String[] stringArray11     = { StringDecryptor.decode("")  };
    public static final String[] stringArray12     = { StringDecryptor.decode("")  };
    public static final String[] stringArray13     = { StringDecryptor.decode("")  };
    public static final String[] stringArray14     = { StringDecryptor.decode("")  };
    public static final String[] stringArray15     = { StringDecryptor.decode("")  };
    public static final String[] stringArray16     = { StringDecryptor.decode("")  };
    public static final String[] stringArray17     = { StringDecryptor.decode("")  };
    public static final String[] stringArray18     = { StringDecryptor.decode("")  };
    public static final String[] stringArray19     = { StringDecryptor.decode("")  };
    public static final String[] stringArray20     = { StringDecryptor.decode("")  };
    public static final String[] stringArray21     = { StringDecryptor.decode("")  };
    public static final String[] stringArray22     = { StringDecryptor.decode("")  };
    public static final String[] stringArray23     = { StringDecryptor.decode("")  };
    public static final String[] stringArray24     = { StringDecryptor.decode("")  };
    public static final String[] stringArray25     = { StringDecryptor.decode("")  };
    public static final String[] stringArray26     = { StringDecryptor.decode("")  };
    public static final String[] stringArray27     = { StringDecryptor.decode("")  };
    public static final String[] stringArray28     = { StringDecryptor.decode("")  };
    public static final String[] stringArray29     = { StringDecryptor.decode("")  };
    public static final String[] stringArray30     = { StringDecryptor.decode("")  };
    public static final String[] stringArray31     = { StringDecryptor.decode("")  };
    public static final String[] stringArray32     = { StringDecryptor.decode("")  };
    public static final String[] stringArray33     = { StringDecryptor.decode("")  };
    public static final String[] stringArray34     = { StringDecryptor.decode("")  };

}
