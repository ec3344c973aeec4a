package com.bellavan.baseutillib.entity;

import java.util.List;

/**
 * Node of a tree shown level by level: a node tells its level and its children.
 */
public abstract class TreeItem {

    public abstract int getLevel();

    /**
     * Raw List, so callers must cast the children themselves.
     */
    public abstract List getChilds();
}
