package com.taltalia.eye.publico.event;

/**
 * The signed-in account changed (login, logout or switch).
 */
public class MessageLoginChangeEvent {
}
