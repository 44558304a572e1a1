/*
 * Gives the first line of cpu0's available-frequency list as a raw string, which MiddleFreq
 * splits.
 */
package com.garderex.devicecooler;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class FreqTable {

    /*
    *    Reads the available scaling frequencies of cpu0.
    */
    public static String freq() throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_available_frequencies"));
        // Null if the file is empty; a missing file throws IOException to the caller.
        String freq = reader.readLine();
        reader.close();
        return freq;
    }
}
