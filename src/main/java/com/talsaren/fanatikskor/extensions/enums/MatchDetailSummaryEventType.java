/*
 * Maps summary event codes to named event types; there is no constant for code 4, so fromInt(4)
 * finds nothing.
 */
package com.talsaren.fanatikskor.extensions.enums;

public enum MatchDetailSummaryEventType {
    MDET_GOAL(1),
    MDET_OWNGOAL(2),
    MDET_PENALTYGOAL(3),
    MDET_YELLOWCARD(5),
    MDET_REDCARD(7),
    MDET_YELLOWREDCARD(6),
    MDET_SUBSTITUTION(8);

    private Integer value;

    MatchDetailSummaryEventType(Integer i) {
        this.value = i;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Searches the constants one by one; an unmatched code returns null, and a null id is unboxed
     * for the int comparison and throws NullPointerException.
     */
    public static MatchDetailSummaryEventType fromInt(Integer id) {
        for (MatchDetailSummaryEventType type : MatchDetailSummaryEventType.values()) {
            if (type.getValue() == id) {
                return type;
            }
        }

        return null;
    }
}
