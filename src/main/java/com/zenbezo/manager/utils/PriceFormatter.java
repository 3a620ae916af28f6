package com.zenbezo.manager.utils;

import java.text.DecimalFormat;

/**
 * Money amounts: the server sends them in cents (fen); they are shown in yuan with two places.
 */
public class PriceFormatter {

    /**
     * e.g. 1990 gives "19.90", 5 gives "0.05".
     */
    public static String format(int cents) {
        return new DecimalFormat("0.00").format(cents / 100.0);
    }
}
