/*
 * Static logging hooks whose empty bodies make every call a no-op.
 */
package com.valberen.koufueat.utils;

public class AnalyticsTracker {

    public static void logEvent(String event, String key) {
    }

    public static void logScreen(String screen, String event) {
    }
}
