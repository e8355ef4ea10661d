package com.eldatix.clean.entity;

/**
 * Garbage kinds; getStringValue() is the text of the clean database's garbage-type column.
 */
public enum GarbageType {
    TYPE_CACHE("cache"),
    TYPE_AD("ad"),
    TYPE_APK("apk"),
    TYPE_MEMORY("memory"),
    TYPE_OTHER("other"),
    TYPE_REMAIN_DATA("remain");

    private final String stringValue;

    GarbageType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
