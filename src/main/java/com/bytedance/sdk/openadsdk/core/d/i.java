/*
 * An immutable value with nine public final number fields, made only through the nested builder a
 * because the constructor is private. Builder setters return the builder for chaining and a()
 * copies its values into a new object, with letters crossed over between the two classes.
 */
package com.bytedance.sdk.openadsdk.core.d;

public class i {
    public final long e;
    public final long f;
    public final int d;
    public final int c;
    public final int b;
    public final int a;
    public final int g;
    public final int h;
    public final int i;

    public final int j;

    /**
     * Builder f, e, d, c, b, a become public a, b, c, d, e, f, while g to j keep their letters.
     */
    private i(a builder) {
        this.a = builder.f;
        this.b = builder.e;
        this.c = builder.d;
        this.d = builder.c;
        this.e = builder.b;
        this.f = builder.a;
        this.g = builder.g;
        this.h = builder.h;
        this.i = builder.i;
        this.j = builder.j;
    }

    /**
     * 构建器
     */
    public static class a {
        private long b;
        private long a;


        private int c;
        private int d;
        private int e;
        private int f;
        private int g;
        private int h;
        private int i;

        private int j;

        /**
         * Overloads are told apart by argument type: a(long) ends in field f and a(int) ends in
         * field d.
         */
        public a a(long value) {
            this.a = value;
            return this;
        }

        public a b(long value) {
            this.b = value;
            return this;
        }

        public a a(int value) {
            this.c = value;
            return this;
        }

        public a b(int value) {
            this.d = value;
            return this;
        }

        public a c(int value) {
            this.e = value;
            return this;
        }

        public a d(int value) {
            this.f = value;
            return this;
        }

        public a e(int value) {
            this.g = value;
            return this;
        }

        public a f(int value) {
            this.h = value;
            return this;
        }

        public a g(int value) {
            this.i = value;
            return this;
        }

        public a h(int value) {
            this.j = value;
            return this;
        }

        /**
         * Unset values stay 0, and the builder can be reused to make more objects.
         */
        public i a() {
            return new i(this);
        }
    }
}
