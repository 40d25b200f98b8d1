package com.taltalia.eye.publico.listener;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;

/**
 * Told when a channel of a selection list is checked or unchecked; returning false from
 * onChannelSelected refuses the check.
 */
public interface OnChannelSelectListener {
    boolean onChannelSelected(SubChannel channel);

    void onChannelUnselected(SubChannel channel);
}
