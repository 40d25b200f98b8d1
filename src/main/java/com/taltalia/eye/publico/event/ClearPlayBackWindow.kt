/*
 * Declares an empty class that holds no fields and defines no behaviour.
 */
package com.taltalia.eye.publico.event

@Suppress("ktlint:standard:property-naming")
class ClearPlayBackWindow
