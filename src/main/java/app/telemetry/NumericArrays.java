package app.telemetry;

import java.util.Arrays;

class NumericArrays {

    static double[] range(double start, double end, double step) {
        int n = (int) ((end - start) / step);
        if (n > 1) {
            double[] array = new double[n];
            for (int i = 0; i < n; i++) {
                array[i] = start + i * step;
            }
            return array;
        }
        return new double[]{start};
    }

    static double[] normalize(double[] v) {
        double max = maxOfTail(absoluteValues(v));
        if (max > 0) {
            for (int i = 0; i < v.length; i++) {
                v[i] = v[i] / max;
            }
        }
        return v;
    }

    private static double maxOfTail(double[] tail) {
        int tail_length = 150;

        double max = tail[tail.length - tail_length];
        for (int i = tail.length - tail_length + 1; i < tail.length; i++) {
            if (tail[i] > max) {
                max = tail[i];
            }
        }
        return max;
    }

    private static double[] absoluteValues(double[] x) {
        double[] y = new double[x.length];
        for (int i = 0; i < x.length; i++) {
            if (x[i] > 0) {
                y[i] = x[i];
            } else {
                y[i] = -x[i];
            }
        }
        return y;
    }

    /**
     * x轴上的值需要是单调递增的
     * Piecewise linear interpolation, locating the segments by binary search.
     *
     * @param x data to be stored in the x-axis
     * @param y data to be stored in the y-axis
     * @param t targeted data of the x-axis
     */
    static double[] interpolate(double[] x, double[] y, double[] t) {
        // 1. Validate the input: error checking, mostly for the data source.
        double e;
        if (x.length != y.length) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }

        final int n = x.length;
        if (n == 1) return y;

        double[] h = new double[n - 1];
        double[] w = new double[n - 1];
        double[] a = new double[n - 1];
        double[] b = new double[n - 1];

        // 2. Initialize tables: compute the coefficients on the interpolation equation

        for (int i = 0; i < n - 1; i++) {
            h[i] = x[i + 1] - x[i];
            if (h[i] == 0) {
                throw new IllegalArgumentException(StringDecryptor.decode(""));
            } else if (h[i] < 0) {
                throw new IllegalArgumentException(StringDecryptor.decode(""));
            }
            w[i] = y[i + 1] - y[i];
            a[i] = w[i] / h[i];
            b[i] = y[i] - x[i] * a[i];
        }

        double[] k = new double[t.length];

        // 3. Process the targeted points: binary search

        for (int i = 0; i < t.length; i++) {
            if (t[i] > x[x.length - 1] || t[i] < x[0]) {
                k[i] = Double.NaN;
            } else {
                int c = Arrays.binarySearch(x, t[i]);
                if (c < -1) {
                    final double e0 = a[-c - 2] * t[i] + b[-c - 2];
                    k[i] = e0;
                } else {
                    e = y[c];
                    k[i] = e;
                }
            }
        }

        k[k.length - 1] = y[y.length - 1];
        return k;
    }
}
