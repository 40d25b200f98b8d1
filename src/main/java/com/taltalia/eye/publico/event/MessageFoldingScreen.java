package com.taltalia.eye.publico.event;

/**
 * The folding screen was opened or closed; the play screens lay themselves out again.
 */
public class MessageFoldingScreen {
}
