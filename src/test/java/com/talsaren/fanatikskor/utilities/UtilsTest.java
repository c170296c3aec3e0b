/*
 * Checks numeric version comparison and the plain-letter lowering of Turkish text under a Turkish
 * default locale.
 */
package com.talsaren.fanatikskor.utilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

/**
 * Utils.versionCompare decides the splash's mandatory and optional update dialogs;
 * TextUtils.popTurkishCharacters makes the plain names sent to analytics.
 */
public class UtilsTest {

    @Test
    public void versionCompareOrdersPartsAsNumbers() {
        // As text "10" sorts before "6", but as numbers 10 is larger, which gives 1.
        assertEquals(1, Utils.versionCompare("1.10", "1.6"));
        assertEquals(-1, Utils.versionCompare("1.2", "1.2.0"));
        assertEquals(0, Utils.versionCompare("2.3.1", "2.3.1"));
        assertEquals(-1, Utils.versionCompare("1.0.0", "2.0"));
    }

    @Test
    public void popTurkishCharactersLeavesPlainLettersOnATurkishDevice() {
        Locale device = Locale.getDefault();
        // Under tr-TR, lowercasing "I" gives dotless "ı", which must still come out as "i".
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals("isik istanbul izmir", TextUtils.popTurkishCharacters("IŞIK İstanbul İZMİR"));
        } finally {
            // Restores the locale so later tests see the device default.
            Locale.setDefault(device);
        }
    }
}
