/*
 * Offers level-named logging methods with empty bodies, so every call to them, such as FileUtils'
 * copy messages, is discarded.
 */
package com.elnetro.app.util;

public class Logger {

    public static void debug(String key, String value) {
    }

    public static void verbose(String key, String value) {
    }

    public static void info(String key, String value) {
    }

    public static void warn(String key, String value) {
    }

    public static void error(String key, String value) {
    }
}
