package com.taltalia.eye.publico.event;

/**
 * The main screen's bottom menu must be redrawn.
 */
public class NotifyBottomMenuEvent {
}
