package com.taltalia.eye.publico.event;

/**
 * A device shared with this account was taken back by its owner.
 */
public class DeviceShareCancelEvent {
}
