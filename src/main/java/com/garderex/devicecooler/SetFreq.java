/*
 * Sets CPU frequency limits through a root shell by writing into the cpufreq files of cpu0 to
 * cpu3. setFreq lowers the maximum to MiddleFreq.middleFreq and setRealFreq raises it to
 * MiddleFreq.maxFreq; both set the minimum to MiddleFreq.minFreq. All values come from cpu0's
 * frequency table, read again for every command, and each write sits in its own try block so one
 * failure leaves the other writes to run.
 */
package com.garderex.devicecooler;

import com.stericson.RootTools.RootTools;
import com.stericson.RootTools.exceptions.RootDeniedException;
import com.stericson.RootTools.execution.CommandCapture;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class SetFreq {

    /**
     * CoolerUtils calls this when cooling turns on, only after RootTools.isAccessGiven; for each
     * core the max is written before the min.
     */
    public static void setFreq() {

        try {
            // With the table "300000 600000 900000 1200000 1500000" this builds "echo 1200000 >
            // /sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq"; an IOException from reading
            // the table happens before the command exists, so nothing is sent for this step.
            CommandCapture command7 = new CommandCapture(0, "echo " + MiddleFreq.middleFreq() + " > /sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq");
            // getShell(true) asks for a root shell; a refusal throws RootDeniedException and
            // opening the shell can end in TimeoutException.
            RootTools.getShell(true).add(command7);
        } catch (RootDeniedException | IOException e1) {
            // Errors are only printed, so the method moves on to the next file and the caller
            // cannot tell whether any write took effect.
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }

        try {
            // The minimum uses the lowest listed frequency, 300000 in the example above.
            CommandCapture command71 = new CommandCapture(0, "echo " + MiddleFreq.minFreq() + " > /sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq");
            RootTools.getShell(true).add(command71);
        } catch (RootDeniedException | IOException e1) {
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }

        try {
            // cpu1 to cpu3 get values read from cpu0's table, so all four cores share the same
            // limits.
            CommandCapture command2 = new CommandCapture(0, "echo " + MiddleFreq.middleFreq() + " > /sys/devices/system/cpu/cpu1/cpufreq/scaling_max_freq");
            RootTools.getShell(true).add(command2);
        } catch (RootDeniedException | IOException e1) {
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }

        try {
            CommandCapture command72 = new CommandCapture(0, "echo " + MiddleFreq.minFreq() + " > /sys/devices/system/cpu/cpu1/cpufreq/scaling_min_freq");
            RootTools.getShell(true).add(command72);
        } catch (RootDeniedException | IOException e1) {
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }

        try {
            // The same pair of writes for cpu2.
            CommandCapture command3 = new CommandCapture(0, "echo " + MiddleFreq.middleFreq() + " > /sys/devices/system/cpu/cpu2/cpufreq/scaling_max_freq");
            RootTools.getShell(true).add(command3);
        } catch (RootDeniedException | IOException e1) {
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }

        try {
            CommandCapture command73 = new CommandCapture(0, "echo " + MiddleFreq.minFreq() + " > /sys/devices/system/cpu/cpu2/cpufreq/scaling_min_freq");
            RootTools.getShell(true).add(command73);
        } catch (RootDeniedException | IOException e1) {
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }

        try {
            // The same pair for cpu3, the last core handled; cores above cpu3 keep their limits.
            CommandCapture command4 = new CommandCapture(0, "echo " + MiddleFreq.middleFreq() + " > /sys/devices/system/cpu/cpu3/cpufreq/scaling_max_freq");
            RootTools.getShell(true).add(command4);
        } catch (RootDeniedException | IOException e1) {
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }

        try {
            // The minimum for cpu3, still taken from cpu0's table.
            CommandCapture command74 = new CommandCapture(0, "echo " + MiddleFreq.minFreq() + " > /sys/devices/system/cpu/cpu3/cpufreq/scaling_min_freq");
            RootTools.getShell(true).add(command74);
        } catch (RootDeniedException | IOException e1) {
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }

    }

    /**
     * Undoes setFreq: CoolerUtils calls this when cooling turns off, again only with root access,
     * with the same core order and max-then-min order.
     */
    public static void setRealFreq() {

        try {
            // The last listed frequency, 1500000 in the example table, becomes the cap again.
            CommandCapture command7 = new CommandCapture(0, "echo " + MiddleFreq.maxFreq() + " > /sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq");
            RootTools.getShell(true).add(command7);
        } catch (RootDeniedException | IOException e1) {
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }

        try {
            // This minimum write repeats what setFreq wrote, so the lowest frequency stays the
            // floor in both modes.
            CommandCapture command71 = new CommandCapture(0, "echo " + MiddleFreq.minFreq() + " > /sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq");
            RootTools.getShell(true).add(command71);
        } catch (RootDeniedException | IOException e1) {
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }

        try {
            CommandCapture command2 = new CommandCapture(0, "echo " + MiddleFreq.maxFreq() + " > /sys/devices/system/cpu/cpu1/cpufreq/scaling_max_freq");
            RootTools.getShell(true).add(command2);
        } catch (RootDeniedException | IOException e1) {
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }

        try {
            CommandCapture command72 = new CommandCapture(0, "echo " + MiddleFreq.minFreq() + " > /sys/devices/system/cpu/cpu1/cpufreq/scaling_min_freq");
            RootTools.getShell(true).add(command72);
        } catch (RootDeniedException | IOException e1) {
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }

        try {
            CommandCapture command3 = new CommandCapture(0, "echo " + MiddleFreq.maxFreq() + " > /sys/devices/system/cpu/cpu2/cpufreq/scaling_max_freq");
            RootTools.getShell(true).add(command3);
        } catch (RootDeniedException | IOException e1) {
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }

        try {
            CommandCapture command73 = new CommandCapture(0, "echo " + MiddleFreq.minFreq() + " > /sys/devices/system/cpu/cpu2/cpufreq/scaling_min_freq");
            RootTools.getShell(true).add(command73);
        } catch (RootDeniedException | IOException e1) {
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }

        try {
            CommandCapture command4 = new CommandCapture(0, "echo " + MiddleFreq.maxFreq() + " > /sys/devices/system/cpu/cpu3/cpufreq/scaling_max_freq");
            RootTools.getShell(true).add(command4);
        } catch (RootDeniedException | IOException e1) {
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }

        try {
            // The final write, for cpu3; like every step, a failure here is printed and ignored.
            CommandCapture command74 = new CommandCapture(0, "echo " + MiddleFreq.minFreq() + " > /sys/devices/system/cpu/cpu3/cpufreq/scaling_min_freq");
            RootTools.getShell(true).add(command74);
        } catch (RootDeniedException | IOException e1) {
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }

    }

}
