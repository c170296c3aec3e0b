/*
 * Pairs a Date with its preformatted display string; no Gson annotations are used.
 */
package com.talsaren.fanatikskor.model;

import java.util.Date;

public class MatchDay {
    public Date date;
    public String formattedDate;
}
