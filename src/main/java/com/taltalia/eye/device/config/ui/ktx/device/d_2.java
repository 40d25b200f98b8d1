/*
 * Declares a final class with no members, state or behaviour.
 */
package com.taltalia.eye.device.config.ui.ktx.device;

public final class d_2 {}
