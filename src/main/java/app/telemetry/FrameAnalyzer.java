package app.telemetry;

import android.graphics.Color;

public abstract class FrameAnalyzer {
    // Analyze frames from Camera
    public static double[] analyzeFrame(byte[] bytes, int width, int height) {
        if(bytes == null) return new double[3];

	    //get an array with the yuv averages
        double[] array = averageYuv(bytes, width, height);
        int y = (int)array[0];
        int u = (int)array[1];
        int v = (int)array[2];

        double brightness = array[0];
        int[] rgb = yuvToRgb(y, u, v);

	    //convert the average color to HSV
        int red = rgb[0];
        int green = rgb[1];
        int blue = rgb[2];
        float[] hsv = new float[3];
        Color.RGBToHSV(red, green, blue, hsv);
        float hue = hsv[0];
        float saturation = hsv[1];
        float value = hsv[2];

	    //get the cosine of the hue angle (when hue ~ 0 the original color tends to be red)
        double rad = hue / 180.0F * Math.PI;
        double[] mean = new double[4];
        mean[0] = Math.cos(rad);
        mean[1] = saturation;
        mean[2] = value;
        mean[3] = brightness;

	    //return the hue cosine, saturation, value and brightness
        return mean;
    }

    private static double[] averageYuv(byte[] data, int width, int height) {
        if(data == null) return new double[3];
        int lineSkip = 5;
        int total = width * height;
        int[] triplets = new int[] {0, 0, 0};

        //skip scanlines and calculate the values of the brightness
        int elements = 0;
        for(int y = 0; y < height; y += lineSkip) {
            int indexUV = total + (y >> 1) * width;
            int u = 0;
            int v = 0;
            for(int x = 0; x < width; x += lineSkip) {
                int value = data[y * width + x] & 0xff;
                int lum = value - 16;
                if(lum < 0) lum = 0;

                // Pick colors values of every second value
                if((x & 1) == 0) {
                    v = (data[indexUV++] & 0xff) - 128;
                    u = (data[indexUV++] & 0xff) - 128;
                }

                triplets[0] += lum;
                triplets[1] += u;
                triplets[2] += v;
                elements++;
            }
        }

        // Average the main triplets
        double[] values = new double[3];
        values[0] = (triplets[0] / (double)elements);
        values[1] = (triplets[1] / (double)elements);
        values[2] = (triplets[2] / (double)elements);
        return values;
    }

    private static int[] yuvToRgb(int y, int u, int v) {
        int base = y * 1192;
        int r = base + v * 1634;
        int g = base - u * 400 - v * 833;
        int b = base + u * 2066;

        int threshold = (1 << 18) - 1;
        r = r < 0 ? 0 : (r > threshold ? threshold : r);
        g = g < 0 ? 0 : (g > threshold ? threshold : g);
        b = b < 0 ? 0 : (b > threshold ? threshold : b);

        int[] rgb = new int[3];
        rgb[0] = (r >> 10) & 0xff;
        rgb[1] = (g >> 10) & 0xff;
        rgb[2] = (b >> 10) & 0xff;
        return rgb;
    }
}
