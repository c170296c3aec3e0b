/*
 * Sort options for the match list, each holding a label string that getValueToSendService turns
 * into the order code sent to the service.
 */
package com.talsaren.fanatikskor.extensions.enums;

public enum OrderType {
    OT_BY_LEAGUE ("ligegore"),
    OT_BY_DATE ("tarihe gore"),
    OT_BY_CODE ("iddia koduna gore"),
    OT_BY_LIVE ("canli maclara gore");

    private String value;

    OrderType(String orderType) {
        value = orderType;
    }

    public String getValue() {
        return value;
    }

    /**
     * Switches on the label: the date, code and live options give "2", "3" and "4", while
     * OT_BY_LEAGUE matches no case and yields the empty string.
     */
    public String getValueToSendService() {
        String order = "";

        switch (value) {
            case "tarihe gore":
                order = "2";
                break;
            case "iddia koduna gore":
                order = "3";
                break;
            case "canli maclara gore":
                order = "4";
                break;
        }

        return order;
    }
}
