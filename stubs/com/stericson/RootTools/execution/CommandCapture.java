package com.stericson.RootTools.execution;

/**
 * Stand-in for a RootTools shell command (see RootTools): its text.
 */
public class CommandCapture {

    final String command;

    public CommandCapture(int id, String command) {
        this.command = command;
    }
}
