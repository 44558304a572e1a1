package com.garderex.devicecooler;

import java.io.IOException;

public class MiddleFreq {

    public static String middleFreq() throws IOException {

        // Needs at least four entries. With "300000 600000 900000 1200000 1500000" this returns
        // 1200000.
        String freqs = FreqTable.freq();
        String freq[] = freqs.split(" ");
        String middlefreq = freq[3];

        return middlefreq;
    }

    public static String maxFreq() throws IOException {
        String freqs = FreqTable.freq();
        String freq[] = freqs.split(" ");

        // Takes the last entry, e.g. 1500000 in the table above.
        int max = freq.length;

        String maxFreq = freq[max - 1];
        return maxFreq;
    }

    public static String minFreq() throws IOException {

        String freqs = FreqTable.freq();
        String freq[] = freqs.split(" ");
        // Takes the first entry, e.g. 300000 in the table above.
        String minFreq = freq[0];
        return minFreq;
    }

}
