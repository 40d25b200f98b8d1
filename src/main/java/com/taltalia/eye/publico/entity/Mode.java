package com.taltalia.eye.publico.entity;

/**
 * How the alarm message list is shown: normally, or with check boxes for deleting.
 */
public enum Mode {
    Normal,
    Edit
}
