/*
 * Replaces the thirteen listed characters (Turkish letters and '/', which becomes a space) one by
 * one, then lowercases with the English locale so 'I' turns into plain 'i'; "Şut/İsabet" gives
 * "sut isabet".
 */
package com.talsaren.fanatikskor.utilities;

import java.util.Locale;

public class TextUtils {
    public static String popTurkishCharacters(String realTitle) {
        char[] tc = {'ö', 'Ö', 'ü', 'Ü', 'ç', 'Ç', 'İ', 'ı', 'Ğ', 'ğ', 'Ş', 'ş', '/'},
                ec = {'o', 'O', 'u', 'U', 'c', 'C', 'I', 'i', 'G', 'g', 'S', 's', ' '};

        for (int i = 0; i < tc.length; i++)
            realTitle = realTitle.replace(tc[i], ec[i]);

        return realTitle.toLowerCase(Locale.ENGLISH);
    }
}
