/*
 * Declares an empty final class with no fields or methods.
 */
package com.taltalia.eye.alarm.ui.view;

public final class UnusedHelper {
}
