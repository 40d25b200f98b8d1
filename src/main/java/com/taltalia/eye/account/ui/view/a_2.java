/*
 * Declares an empty final class with no fields or methods.
 */
package com.taltalia.eye.account.ui.view;

public final class a_2 {
}
