package com.stericson.RootTools.execution;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's root shell (see RootTools). The commands are the phone's and are not run
 * on this machine: their text is kept in order in sent.
 */
public class Shell {

    public final List<String> sent = new ArrayList<String>();

    public CommandCapture add(CommandCapture command) {
        sent.add(command.command);
        return command;
    }
}
