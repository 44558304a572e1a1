package com.stericson.RootTools.exceptions;

/**
 * Stand-in for RootTools' exception (see RootTools): root was asked for and not given.
 */
public class RootDeniedException extends Exception {

    public RootDeniedException(String message) {
        super(message);
    }
}
