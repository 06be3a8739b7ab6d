/*
 * Static logging hook with an empty body, so calls do nothing.
 */
package com.valberen.koufueat.utils;

public class DebugLog {

    public static void log(String tag, String msg) {
    }
}
