package com.taltalia.eye.play.entity.pagedchannelgrid;

import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;

/**
 * One channel of a favourite in the channel grid: whether it plays in the selected window, or in
 * another window of the page on show.
 */
public class ChannelItem {
    private final SubChannel channel;
    private final boolean pairSelectedWindow;
    private final boolean pairVisibleWindow;

    public ChannelItem(SubChannel channel, boolean pairSelectedWindow, boolean pairVisibleWindow, FavoritesChannel favoritesChannel) {
        this.channel = channel;
        this.pairSelectedWindow = pairSelectedWindow;
        this.pairVisibleWindow = pairVisibleWindow;
    }

    public SubChannel getChannel() {
        return channel;
    }

    public boolean isPairSelectedWindow() {
        return pairSelectedWindow;
    }

    public boolean isPairVisibleWindow() {
        return pairVisibleWindow;
    }
}
