package com.torvenix.pellanix.data.eventbus;

/**
 * Asks the search screen to search for searchKey and show the results.
 */
public class ReplaceFragment {

    public boolean replace;

    public String searchKey;

    public ReplaceFragment(boolean replace, String searchKey) {
        this.replace = replace;
        this.searchKey = searchKey;
    }
}
