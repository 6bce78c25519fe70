/*
 * Fixed download settings behind a singleton. The values are final constants, so Lombok makes only
 * getters, and every caller sees 7 days and 1 parallel download.
 */
package com.facebook.internal.hd.dao;

import lombok.Getter;

/**
 * The app's download settings.
 */
@Getter
public class ConfigAppSetting {
    private static final ConfigAppSetting instance = new ConfigAppSetting();

    /**
     * Unfinished downloads older than this many days are cleaned up.
     */
    private final int downloadCleanUpDays = 7;
    /**
     * Downloads run one at a time.
     */
    private final int maxParallelDownloadRunning = 1;

    public static ConfigAppSetting getInstance() {
        return instance;
    }
}
