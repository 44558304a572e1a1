package com.stericson.RootTools;

import com.stericson.RootTools.exceptions.RootDeniedException;
import com.stericson.RootTools.execution.Shell;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for RootTools: root on a rooted phone, a device that is not rebuilt here. Root is not
 * given unless the caller grants it through accessGiven (off, as on an unrooted phone).
 */
public class RootTools {

    public static boolean accessGiven = false;

    private static final Shell rootShell = new Shell();

    public static boolean isAccessGiven() {
        return accessGiven;
    }

    public static Shell getShell(boolean root) throws IOException, TimeoutException, RootDeniedException {
        if (root && !accessGiven) {
            throw new RootDeniedException("Root Access Denied");
        }
        return rootShell;
    }
}
