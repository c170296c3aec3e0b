/*
 * Maps live match event codes 1 through 8 to named event types and back, with fromInt searching
 * the constants one by one.
 */
package com.talsaren.fanatikskor.extensions.enums;

public enum MatchDetailLiveEventType {
    MDLET_GOAL(1),
    MDLET_OWN(2),
    MDLET_PENALTYGOAL(3),
    MDLET_MISSEDGOALFROMPENALTY(4),
    MDLET_YELLOWCARD(5),
    MDLET_YELLOWREDCARD(6),
    MDLET_REDCARD(7),
    MDLET_SUBSITIONS(8);
    private Integer value;

    MatchDetailLiveEventType(Integer i) {
        this.value = i;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for any code outside 1 to 8; a null id throws NullPointerException because it
     * is unboxed for the int comparison.
     */
    public static MatchDetailLiveEventType fromInt(Integer id) {
        for (MatchDetailLiveEventType type : MatchDetailLiveEventType.values()) {
            if (type.getValue() == id) {
                return type;
            }
        }

        return null;
    }
}
