package com.bellavan.baseutillib.banner.holder;

/**
 * Makes a new holder for each banner page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    /**
     * Called once per page created, so every page gets its own holder.
     */
    VH createViewHolder();
}
