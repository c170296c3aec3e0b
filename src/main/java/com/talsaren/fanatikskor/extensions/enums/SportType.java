/*
 * Sports the app covers, each holding a lowercase key; getAnalyticsValue and getSportName derive a
 * prefix and a capitalised name from it, and fromString maps a key back to its constant.
 * CS_FOLLOWING has an empty key and gets empty strings from both.
 */
package com.talsaren.fanatikskor.extensions.enums;

public enum SportType {
    CS_SOCCER("soccer"),
    CS_BASKETBALL("basketball"),
    CS_VOLLEYBALL("volleyball"),
    CS_HANDBALL("handball"),
    CS_FOLLOWING("");

    private String value;

    SportType(String sportValue) {
        value = sportValue;
    }

    public String getValue() {
        return value;
    }

    /**
     * Switches on the key string rather than the constant, so CS_SOCCER gives "futbol_" while
     * CS_FOLLOWING falls through and returns "".
     */
    public String getAnalyticsValue() {
        String status = "";

        switch (value) {
            case "soccer":
                status = "futbol_";
                break;
            case "basketball":
                status = "basketbol_";
                break;
            case "volleyball":
                status = "voleybol_";
                break;
            case "handball":
                status = "hentbol_";
                break;
        }

        return status;
    }

    public String getSportName() {
        String name = "";

        switch (this) {
            case CS_SOCCER:
                name = "Futbol";
                break;
            case CS_BASKETBALL:
                name = "Basketbol";
                break;
            case CS_VOLLEYBALL:
                name = "Voleybol";
                break;
            case CS_HANDBALL:
                name = "Hentbol";
                break;
            default:
                break;
        }

        return name;
    }

    /**
     * Uses equals on the stored key, so a null id matches nothing and returns null, while an empty
     * string returns CS_FOLLOWING.
     */
    public static SportType fromString(String id) {
        for (SportType type : SportType.values()) {
            if (type.getValue().equals(id)) {
                return type;
            }
        }

        return null;
    }
}
