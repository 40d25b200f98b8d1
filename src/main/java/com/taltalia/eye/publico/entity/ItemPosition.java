package com.taltalia.eye.publico.entity;

/**
 * A window's place in the paged play grid: its page and its index on that page.
 */
public class ItemPosition {
    public int page;
    public int index;

    public ItemPosition(int page, int index) {
        this.page = page;
        this.index = index;
    }
}
