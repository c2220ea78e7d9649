/*
 * Mutable holder for one stored record, which b.a(Cursor) fills and b logs through toString.
 * Fields start at zero and an empty string, and the overloaded setters are told apart only by
 * parameter type.
 */
package cn.jpush.android.m;

import app.telemetry.StringDecryptor;

public class c {
    private long a = 0;
    private int b = 0;
    private int c = 0;
    private int d = 0;
    private String e = "";
    private long f = 0;
    private long g = 0;

    public c() {
        this.a = 0;
        this.b = 0;
        this.c = 0;
        this.d = 0;
        this.e = "";
        this.f = 0;
        this.g = 0;
    }

    /**
     * a(long) sets a, while a(int) sets b; overload resolution on the argument type picks which
     * field changes.
     */
    public void a(long value) {
        this.a = value;
    }

    public long a() {
        return this.a;
    }

    public void a(int value) {
        this.b = value;
    }

    public int b() {
        return this.b;
    }

    public void b(int value) {
        this.c = value;
    }

    public int c() {
        return this.c;
    }

    /**
     * d can be set here but the class offers no getter for it, so it shows only in toString.
     */
    public void c(int value) {
        this.d = value;
    }

    public void a(String value) {
        this.e = value;
    }

    public String d() {
        return this.e;
    }

    /**
     * c(long) sets f, which f() returns, and b(long) sets g, which e() returns; b fills f from
     * column 6 and g from column 7.
     */
    public void c(long value) {
        this.f = value;
    }

    public long f() {
        return this.f;
    }

    public void b(long value) {
        this.g = value;
    }

    public long e() {
        return this.g;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.a + StringDecryptor.decode("") + this.b + StringDecryptor.decode("") + this.c + StringDecryptor.decode("") + this.d + StringDecryptor.decode("") + this.e + StringDecryptor.decode("") + this.f + StringDecryptor.decode("") + this.g + StringDecryptor.decode("");
    }
}
