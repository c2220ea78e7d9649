package app.telemetry;

import java.util.ArrayList;

import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.transform.DftNormalization;
import org.apache.commons.math3.transform.FastFourierTransformer;
import org.apache.commons.math3.transform.TransformType;
import org.apache.commons.math3.util.MathArrays;

class PulseEstimator {
    //values of the filtered signal
    static double[] filteredSignal;

    // Filters the signal, to extract the cycles of rising and lowering intensity over time
    private static void filterSignal() {
        // Subtract the first value from the signal
        for(int i = 0; i < filteredSignal.length; i++)
            filteredSignal[i] = filteredSignal[i] - filteredSignal[0];

        // Convolve the signal with the bandpass kernel and keep the centered part
        double[] convolution = MathArrays.convolve(filteredSignal, bandpassKernel);
        int offset = bandpassKernel.length / 2 - 1;
        System.arraycopy(convolution, offset, filteredSignal, 0, filteredSignal.length);
    }

    //Bandpass kernel used to filter the signal
    static final double[] bandpassKernel = { -0.05900213, -0.05847387, -0.05707053, -0.05134577, -0.03823765,
                                         -0.01643437,  0.01271789,  0.04515131,  0.07495643,  0.09596680,
                                          0.10354379,  0.09596680,  0.07495643,  0.04515131,  0.01271789,
                                         -0.01643437, -0.03823765, -0.05134577, -0.05707053, -0.05847387,
                                         -0.05900213};

    // Signal is resampled to a fixed rate, since the frames do not arrive at regular intervals
    // Therefore, the previous values and timestamps are used for the interpolation
    static void resampleSignal(ArrayList<Double> timestamps, ArrayList<Double> measurements) {
        int count = timestamps.size();
        double[] data = new double[count];

        //measured in seconds
        for(int i = 0; i < data.length; i++) {
            double start = timestamps.get(0);
            double next = timestamps.get(i);
            double dist = next - start;
            dist /= 1000.0;
            data[i] = dist;
        }

        //try to generate 30 values every second
        double extreme0 = data[0];
        double extreme1 = data[data.length - 1];
        double interval = 30.0;
        interval = 1.0 / interval;
        double[] x = NumericArrays.range(extreme0, extreme1, interval);

        // Measure the absolute difference of the pair and resample with the interpolation method
        double[] luma = new double[count];
        for(int i = 0; i < count; i++) {
            luma[i] = measurements.get(i) - measurements.get(0);
        }

        // Interpolate the values at the resampled times, then filter the signal
        filteredSignal = NumericArrays.interpolate(data, luma, x);
        filterSignal();
    }

    private static double[] magnitudeSpectrum(double[] input) {
        // append zeros at the end of the input until it has "fftSize" elements
        int fftSize = 4096;
        double[] temp = new double[fftSize];
        System.arraycopy(input, 0, temp, 0, input.length);

        // perform FFT on the padded array with an FFT object of appropriate length
        FastFourierTransformer fft = new FastFourierTransformer(DftNormalization.STANDARD);
        Complex[] frequencyDomain = fft.transform(temp, TransformType.FORWARD);

        // absolute values of a band within the first half of the array (now in the frequency domain)
        double[] magnitudeSpectrum = new double[frequencyDomain.length / 2];
        for(int i = 68; i < 477; i++) magnitudeSpectrum[i] = frequencyDomain[i].abs();
        return magnitudeSpectrum;
    }

    static double[] estimateHeartRate(double[] filteredBuffer) {
        double[] fftSpectrum = magnitudeSpectrum(filteredBuffer);

        int from = (int)(fftSpectrum.length * 1.0 / 30);
        int to = (int)(fftSpectrum.length * 7.0 / 30);

        // Search for the peak value in the frequency range
        double maxValue = fftSpectrum[from];
        int maxIndex = from;
        for(int i = from; i < to; i++) {
            if(fftSpectrum[i] > maxValue) {
                maxValue = fftSpectrum[i];
                maxIndex = i;
            }
        }

        // Calculate the total sum of channel values
        double sum = 0.0;
        for(int i = from; i < to; i++) {
            sum += fftSpectrum[i];
        }

        //convert the peak index to a frequency
        double val = (double)maxIndex / fftSpectrum.length * 15.0;
        double quality = maxValue / sum;
        return new double[] { val, quality };
    }
}
