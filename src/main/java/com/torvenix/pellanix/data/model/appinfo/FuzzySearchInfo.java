/*
 * Holds one suggested name; name has no setter, so it is filled from outside this class.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 模糊搜索的一个候选应用名。
 */
public class FuzzySearchInfo {
    private String name;

    public String getName() {
        return name;
    }
}
