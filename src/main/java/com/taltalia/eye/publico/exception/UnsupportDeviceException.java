package com.taltalia.eye.publico.exception;

/**
 * The device being added is of a kind this app does not support.
 */
public class UnsupportDeviceException extends Exception {
    public UnsupportDeviceException() {
        super("unsupported device");
    }

    public UnsupportDeviceException(String message) {
        super(message);
    }
}
