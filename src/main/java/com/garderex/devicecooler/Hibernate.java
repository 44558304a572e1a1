/*
 * Force-stops a package by handing an am command to TerminalCommand, adding the current-user
 * option from Lollipop on.
 */
package com.garderex.devicecooler;

import android.os.Build;

public class Hibernate {

    public static void hibernate(String packagename) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        TerminalCommand.command("am force-stop --user current " + packagename);
        } else {
        	TerminalCommand.command("am force-stop " + packagename);
        }
    }

}
