package com.taltalia.eye.publico.widget.pickerview.common;

/**
 * Calendar the date pickers show their dates in.
 */
public enum CalendarMode {
    GREGORIAN, PERSIAN
}
