package com.taltalia.eye.play.entity.pagedchannelgrid;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of one page of the channel grid.
 */
public class ChannelPage {
    private final List<ChannelItem> itemList = new ArrayList<>();

    public void addItem(ChannelItem item) {
        itemList.add(item);
    }

    public List<ChannelItem> getItemList() {
        return itemList;
    }
}
