/*
 * Rounds numeric strings to one, two, three or four decimal places with DecimalFormat, which uses
 * half-even rounding and the default locale's decimal symbols. The one-place method returns null
 * for empty or unparsable text. The others return "0" for null or empty text, and the three- and
 * four-place methods also return "0" when parsing fails.
 */
package com.zenratro.DS.modle.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class DecimaStringFormat {
    public static String saveLat(String value) {
        return null;
    }


    public static String DecimaFirstFormat(String value) {
        // The pattern keeps at least one integer digit and exactly one decimal, so "7" gives 7.0
        // and "3.14159" gives 3.1.
        DecimalFormat df = new DecimalFormat("######0.0");
        if (TextUtils.isEmpty(value) || value.length() <= 0) {
            return null;
        } else {
            try {
                return df.format(Double.parseDouble(value));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return null;
            }

        }
    }


    public static String DecimaTFormat(String value) {
        // Two decimals, so "5" gives 5.00 and "3.14159" gives 3.14. Text that is not a number is
        // not caught here, so NumberFormatException reaches the caller.
        DecimalFormat df = new DecimalFormat("######0.00");
        if (value == null || value.length() <= 0 || value.equals("")) {
            return "0";
        } else {
            return df.format(Double.parseDouble(value));
        }
    }


    public static String DecimaThreeFormat(String value) {
        // Three decimals, so "2" gives 2.000. A parse failure is printed and returns "0".
        DecimalFormat df = new DecimalFormat("######0.000");
        if (value == null || value.length() <= 0 || value.equals("")) {
            return "0";
        } else {
            try {
                return df.format(Double.parseDouble(value));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "0";
            }
        }
    }

    public static String DecimaFourFormat(String value) {
        // Four decimals, so "1.5" gives 1.5000. It handles empty and unparsable text the same way
        // as DecimaThreeFormat.
        DecimalFormat df = new DecimalFormat("######0.0000");
        if (value == null || value.length() <= 0 || value.equals("")) {
            return "0";
        } else {
            try {
                return df.format(Double.parseDouble(value));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "0";
            }
        }
    }

}
