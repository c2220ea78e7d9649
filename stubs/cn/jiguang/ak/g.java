// Stand-in for the number-to-name table JPush carries from dnsjava (org.xbill.DNS.Mnemonic, obfuscated as cn.jiguang.ak.g), which no registry serves under this name.
package cn.jiguang.ak;

import java.util.HashMap;

public class g {
    private final HashMap<Integer, String> values = new HashMap<Integer, String>();
    private final String description;
    private int max = Integer.MAX_VALUE;
    private boolean numericAllowed;

    public g(String description, int wordcase) {
        this.description = description;
    }

    /** Sets the largest value the table accepts. */
    public void a(int max) {
        this.max = max;
    }

    /** Whether a value with no name is written as its number. */
    public void a(boolean numeric) {
        this.numericAllowed = numeric;
    }

    /** Adds the name of a value. */
    public void a(int value, String name) {
        check(value);
        values.put(value, name);
    }

    /** The name of a value, or its number when it has none. */
    public String b(int value) {
        check(value);
        String name = values.get(value);
        return name != null ? name : Integer.toString(value);
    }

    private void check(int value) {
        if (value < 0 || value > max) {
            throw new IllegalArgumentException(description + " " + value + " is out of range");
        }
    }
}
