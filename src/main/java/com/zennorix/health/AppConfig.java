/*
 * Shared constants: cache durations in seconds built from FIVE_MINUTES, HALF_HOUR and ONE_DAY, a
 * socket timeout in milliseconds, and names of preferences and files.
 */
package com.zennorix.health;

/**
 * 应用常量：缓存时长（秒）、超时（毫秒）与配置键
 */
public final class AppConfig {

    public static final int FIVE_MINUTES = 5 * 60;
    public static final int HALF_HOUR = 30 * 60;
    public static final int ONE_DAY = 24 * 60 * 60;
    public static final int CHANNEL_CACHE_TIME = ONE_DAY;

    /**
     * 60 * 1000 = 60000 ms, one minute; unlike the durations above, this value is in milliseconds.
     */
    public static final int SOCKET_TIMEOUT = 60 * 1000;

    public static final String PREF_INIT_CHECK_UPDATE = "init_check_update";
    public static final String PREF_LOCATION_CITY = "location_city";
    public static final String READED_NEWS_FILE = "readed_news";
    public static final String HISTORY_PREFS_NAME = "search_history";
    public static final String CLEAR_HISTORY_LABEL = "清除历史记录";

    private AppConfig() {
    }
}
