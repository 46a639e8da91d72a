package com.pellanix.forum.ui;

/**
 * Where an AppBarLayout stands: fully expanded, fully collapsed or in between.
 */
public enum OffsetState {
    EXPANDED,
    COLLAPSED,
    INTERMEDIATE
}
