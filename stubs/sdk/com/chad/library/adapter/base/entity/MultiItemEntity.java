// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /** The item's view type. */
    int getItemType();
}
