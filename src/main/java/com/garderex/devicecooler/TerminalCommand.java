package com.garderex.devicecooler;

import com.stericson.RootTools.RootTools;
import com.stericson.RootTools.exceptions.RootDeniedException;
import com.stericson.RootTools.execution.CommandCapture;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class TerminalCommand {

    /**
     * Runs the command in the root shell, as SetFreq does. Errors are only printed.
     */
    public static void command(String command) {
        try {
            CommandCapture capture = new CommandCapture(0, command);
            RootTools.getShell(true).add(capture);
        } catch (RootDeniedException | IOException e1) {
            e1.printStackTrace();
        } catch (TimeoutException te) {
            te.printStackTrace();
        }
    }

}
