/*
 * Holds one entry made of text for time, area and name plus an int id, all mutable through
 * setters. Implementing Serializable lets instances pass through Java serialization; with no
 * serialVersionUID declared, the runtime computes one from the class shape, so adding or removing
 * a field breaks reading older serialized data.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * 功能描述：开服表
 */
public class KaiFuMsg implements Serializable {


    /**
     * Stored as given; the time is never parsed or validated here.
     */
    private String kaifuTime;  //开服时间

    private String kaifuArea; //开服区服

    /**
     * Defaults to 0 until setKaifuId is called.
     */
    private int kaifuId;

    private String kaifuName; //开服信息

    public int getKaifuId() {
        return kaifuId;
    }

    public void setKaifuId(int kaifuId) {
        this.kaifuId = kaifuId;
    }

    public String getKaifuTime() {
        return kaifuTime;
    }

    public void setKaifuTime(String kaifuTime) {
        this.kaifuTime = kaifuTime;
    }

    public String getKaifuArea() {
        return kaifuArea;
    }

    public void setKaifuArea(String kaifuArea) {
        this.kaifuArea = kaifuArea;
    }

    public String getKaifuName() {
        return kaifuName;
    }

    public void setKaifuName(String kaifuName) {
        this.kaifuName = kaifuName;
    }
}
