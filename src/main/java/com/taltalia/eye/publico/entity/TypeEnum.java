package com.taltalia.eye.publico.entity;

/**
 * The item types of IType rows.
 */
public class TypeEnum {
    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;
}
