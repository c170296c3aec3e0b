/*
 * Holds a single status code, 1 for SI_NOT_STARTED; fromInt returns it for 1, returns null for any
 * other code, and throws NullPointerException on a null id.
 */
package com.talsaren.fanatikskor.extensions.enums;

public enum StatusInfoType {
    SI_NOT_STARTED(1);

    private Integer value;

    StatusInfoType(Integer i) {
        this.value = i;
    }

    public int getValue() {
        return this.value;
    }

    public static StatusInfoType fromInt(Integer id) {
        for (StatusInfoType type : StatusInfoType.values()) {
            if (type.getValue() == id) {
                return type;
            }
        }

        return null;
    }
}
