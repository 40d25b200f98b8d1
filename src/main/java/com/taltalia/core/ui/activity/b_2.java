/*
 * Declares an empty final class with no members.
 */
package com.taltalia.core.ui.activity;

public final class b_2 {}
