package com.torvenix.pellanix.data.homepage;

/**
 * 详情页头部的标签，名称和颜色（如 "#ff6600"）
 */
public class BamenDiamond {
    private String dianame;
    private String diacolor;

    public String getDianame() {
        return dianame;
    }

    public String getDiacolor() {
        return diacolor;
    }
}
