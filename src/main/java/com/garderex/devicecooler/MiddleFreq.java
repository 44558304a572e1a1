/*
 * Picks single values from cpu0's available-frequency list: for "300000 600000 900000 1200000
 * 1500000", middleFreq gives 1200000 (index 3), maxFreq 1500000 and minFreq 300000.
 */
package com.garderex.devicecooler;

import java.io.IOException;

public class MiddleFreq {

    public static String middleFreq() throws IOException {

        String freqs = FreqTable.freq();
        String freq[] = freqs.split(" ");
        // Needs at least four values, otherwise ArrayIndexOutOfBoundsException.
        return freq[3];
    }

    public static String maxFreq() throws IOException {
        String freqs = FreqTable.freq();
        String freq[] = freqs.split(" ");

        return freq[freq.length - 1];
    }

    public static String minFreq() throws IOException {

        String freqs = FreqTable.freq();
        String freq[] = freqs.split(" ");
        return freq[0];
    }

}
