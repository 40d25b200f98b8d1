/*
 * Carries no fields, so posting an instance on the event bus is itself the whole signal.
 */
package com.taltalia.eye.publico.event;

public class MessagePwdProtectEvent {
}
