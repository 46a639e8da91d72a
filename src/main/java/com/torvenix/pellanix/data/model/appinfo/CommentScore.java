/*
 * Holds a review summary: five per-star ratios and an overall score as Strings, and the review
 * count and F_TARGET_ID as ints. Only getters and setters exist, and nothing checks that the
 * ratios add up or agree with total.
 */
package com.torvenix.pellanix.data.model.appinfo;

public class CommentScore {


    /**
     * 一星比例
     */

    private String oneStarRatio;

    /**
     * 二星比例
     */

    private String twoStarRatio;

    /**
     * 三星
     */

    private String threeStarRatio;

    /**
     * 四星
     */

    private String fourStarRatio;

    /**
     * 五星
     */

    private String fiveStarRatio;

    /**
     * 评论的总数
     */

    private int total;
    /**
     * 应用中心模块组id
     */

    private int F_TARGET_ID;

    /**
     * Text like the ratios, so it must be parsed before any numeric comparison.
     */
    private String totalScore;


    public String getOneStarRatio() {
        return oneStarRatio;
    }

    public void setOneStarRatio(String oneStarRatio) {
        this.oneStarRatio = oneStarRatio;
    }

    public String getTwoStarRatio() {
        return twoStarRatio;
    }

    public void setTwoStarRatio(String twoStarRatio) {
        this.twoStarRatio = twoStarRatio;
    }

    public String getThreeStarRatio() {
        return threeStarRatio;
    }

    public void setThreeStarRatio(String threeStarRatio) {
        this.threeStarRatio = threeStarRatio;
    }

    public String getFourStarRatio() {
        return fourStarRatio;
    }

    public void setFourStarRatio(String fourStarRatio) {
        this.fourStarRatio = fourStarRatio;
    }

    public String getFiveStarRatio() {
        return fiveStarRatio;
    }

    public void setFiveStarRatio(String fiveStarRatio) {
        this.fiveStarRatio = fiveStarRatio;
    }

    /**
     * Defaults to 0. A fresh instance reports no reviews even when ratio strings were set.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getF_TARGET_ID() {
        return F_TARGET_ID;
    }

    /**
     * The parameter f_TARGET_ID differs from the field F_TARGET_ID by case, so the unqualified
     * assignment writes the field. If the parameter were renamed to match the field exactly, the
     * line would assign the parameter to itself.
     */
    public void setF_TARGET_ID(int f_TARGET_ID) {
        F_TARGET_ID = f_TARGET_ID;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }
}
