// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (obfuscated name kept for its one implementer).
package com.chad.library.a.a.c;

public interface c_2 {

    /** The item's view type. */
    int a();
}
