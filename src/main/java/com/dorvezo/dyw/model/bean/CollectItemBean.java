/*
 * Read-only shop entry parsed by Gson. Unlike the snake_case beans, its keys are camelCase, and
 * each field name must match its JSON key exactly.
 */
package com.dorvezo.dyw.model.bean;

/**
 * One collected shop (users/collectShops/getCollectShopsList/forMy).
 */
public class CollectItemBean {

    private String shopsId;
    private String name;
    private String pic;
    /**
     * Score and spend are doubles, while distance and collectTime are strings, so arithmetic on
     * those two needs parsing first.
     */
    private double commentAverageScore;
    private double averageSpend;
    private String areaCity;
    private String areaDistrict;
    private String distance;
    private int ordersCount;
    private String collectTime;

    public String getShopsId() {
        return shopsId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public double getCommentAverageScore() {
        return commentAverageScore;
    }

    public double getAverageSpend() {
        return averageSpend;
    }

    public String getAreaCity() {
        return areaCity;
    }

    public String getAreaDistrict() {
        return areaDistrict;
    }

    public String getDistance() {
        return distance;
    }

    public int getOrdersCount() {
        return ordersCount;
    }

    public String getCollectTime() {
        return collectTime;
    }
}
