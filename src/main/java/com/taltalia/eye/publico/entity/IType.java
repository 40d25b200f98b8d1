package com.taltalia.eye.publico.entity;

/**
 * A row of the device/channel selection lists: a device (TypeEnum.TYPE_PARENT) or one of its
 * channels (TypeEnum.TYPE_CHILD).
 */
public interface IType {
    int getItemType();
}
