/*
 * Small static formatters for colors, minute counts and dates; none of them keeps state.
 */
package com.ixvira.athena.helper;

import android.graphics.Color;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class FormatUtil {

    public static int parseColorString(String s) {
        // Only #RRGGBB or #AARRGGBB hex passes; anything else becomes fully transparent, for
        // example "red" becomes #00000000. s must not be null.
        if (!Pattern.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})", s)) {
            s = "#00000000";
        }
        return Color.parseColor(s);
    }

    public static String formatMinutes(int min) {
        String execTime = "";
        try {
            StringBuffer sb = new StringBuffer();
            // Above 59 the result is whole hours only, for example 125 gives "2". Below that it is
            // the minutes, for example 45 gives "45", and 0 gives "".
            if (min > 59) {
                sb.append(min / 60).append("");
            } else {
                if (min % 60 != 0) {
                    sb.append(min % 60).append("");
                }
            }
            execTime = sb.toString();
        } catch (Exception e) {

        }
        return execTime;
    }

    public static String formatDate(Date date, String pattern) {
        String returnValue = "";
        if (date != null) {
            // A new SimpleDateFormat is built on each call with the default locale; a null date
            // gives the empty string.
            returnValue = new SimpleDateFormat(pattern).format(date);
        }
        return returnValue;
    }

    public static String toHexColor(int color) {
        String hexCode;
        String temp;
        hexCode = "";
        // Builds six lowercase hex digits with no '#' and no alpha, padding each channel to two
        // digits; for example, red 10, green 255 and blue 0 give "0aff00".
        temp = Integer.toHexString(Color.red(color));
        if (temp.length() < 2) {
            hexCode += "0";
        }
        hexCode += temp;


        temp = Integer.toHexString(Color.green(color));
        if (temp.length() < 2) {
            hexCode += "0";
        }
        hexCode += temp;

        temp = Integer.toHexString(Color.blue(color));
        if (temp.length() < 2) {
            hexCode += "0";
        }
        hexCode += temp;
        return hexCode;
    }

}
