package com.talsaren.fanatikskor.model;

/**
 * One followed tag of any sport, with its follow type in lower case ("match", "team", "league").
 */
public class AllSportsFavorites {

    private String tag;
    private String type;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
