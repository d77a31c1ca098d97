package app.strings;

import app.playlist.Channel;

/**
 * Fixed texts of the app. Each getter decodes its own slice of POOL with KEY through
 * Channel.xorDecode, and nothing here caches the result, so every call decodes again.
 */
public final class StringDecryptor2 {
    /**
     * One key for every slice. Changing it, or any value in POOL, means re-coding every slice,
     * since all getters share both.
     */
    private static final int KEY = 935;
    /**
     * Slices lie end to end. Each getter's offset is the previous offset plus its length, running
     * from 0 up to 668. Inserting or widening a text shifts every later offset, so every getter
     * after it must move by the same amount.
     */
    private static final short[] POOL = {
        979, 974, 979, 971, 962, 979, 974, 979, 971, 962, 971, 968, 960, 968, 971, 968,
        960, 968, 978, 981, 971, 980, 978, 981, 971, 980, 900, 1010, 969, 972, 969, 968,
        976, 969, 969, 968, 969, 962, 919, 919, 925, 919, 919, 917, 916, 925, 914, 926,
        971, 974, 977, 962, 969, 968, 969, 962, 962, 969, 963, 904, 995, 962, 961, 966,
        978, 971, 979, 993, 966, 977, 968, 981, 974, 979, 962, 980, 941, 938, 1017, 769,
        796, 907, 923, 960, 981, 968, 978, 983, 921, 923, 980, 962, 979, 921, 923, 964,
        961, 960, 921, 980, 979, 968, 981, 966, 960, 962, 960, 962, 979, 1009, 968, 971,
        978, 970, 962, 1015, 966, 979, 975, 980, 904, 905, 979, 991, 979, 905, 923, 980,
        972, 974, 983, 921, 1001, 968, 903, 983, 971, 966, 990, 971, 974, 980, 979, 1010,
        1011, 993, 906, 927, 904, 905, 979, 991, 979, 1010, 1011, 993, 906, 927, 964, 968,
        970, 905, 979, 977, 966, 983, 983, 905, 1015, 1003, 998, 1022, 1003, 1006, 1012, 1011,
        1016, 1012, 998, 1009, 994, 995, 964, 968, 970, 905, 979, 977, 966, 983, 983, 905,
        1015, 1003, 998, 1022, 1003, 1006, 1012, 1011, 1016, 995, 994, 1003, 994, 1011, 994, 995,
        963, 966, 979, 966, 905, 979, 991, 979, 905, 974, 963, 969, 966, 970, 962, 907,
        941, 964, 966, 979, 962, 960, 968, 981, 990, 968, 961, 961, 980, 962, 979, 994,
        970, 983, 979, 990, 1001, 968, 903, 964, 975, 966, 969, 969, 962, 971, 969, 966,
        970, 962, 964, 975, 966, 969, 969, 962, 971, 980, 1016, 1016, 969, 966, 970, 962,
        980, 968, 978, 981, 964, 962, 964, 975, 966, 969, 969, 962, 971, 980, 1007, 1007,
        925, 970, 970, 962, 970, 983, 979, 990, 969, 966, 970, 962, 979, 962, 991, 979,
        1019, 920, 897, 974, 963, 1010, 1011, 993, 906, 927, 996, 968, 969, 979, 962, 969,
        979, 906, 1011, 990, 983, 962, 979, 962, 991, 979, 904, 975, 979, 970, 971, 990,
        990, 990, 990, 1002, 1002, 963, 963, 1007, 1007, 970, 970, 980, 980, 897, 904, 971,
        974, 977, 962, 904, 904, 975, 971, 980, 904, 904, 1020, 916, 975, 1018, 904, 971,
        974, 977, 962, 904, 904, 980, 975, 974, 961, 979, 904, 904, 971, 974, 977, 962,
        904, 904, 981, 962, 983, 971, 966, 990, 904, 904, 963, 977, 981, 904, 990, 990,
        990, 990, 1002, 1002, 963, 963, 1007, 1007, 970, 970, 904, 963, 977, 981, 904, 904,
        977, 968, 963, 904, 904, 974, 969, 963, 962, 991, 980, 962, 962, 972, 922, 1011,
        919, 919, 906, 904, 978, 979, 964, 904, 897, 978, 969, 974, 979, 922, 980, 904,
        962, 983, 968, 964, 975, 904, 980, 979, 966, 981, 979, 922, 897, 962, 969, 963,
        922, 904, 974, 969, 963, 962, 991, 905, 970, 916, 978, 927, 904, 983, 971, 966,
        990, 965, 966, 964, 972, 905, 970, 916, 978, 927, 1007, 1007, 925, 970, 970, 925,
        980, 980, 1020, 1018, 980, 962, 979, 979, 974, 969, 960, 980, 961, 966, 977, 968,
        981, 974, 979, 962, 980, 975, 974, 963, 963, 962, 969, 1016, 964, 966, 979, 962,
        960, 968, 981, 974, 962, 980, 964, 975, 966, 969, 969, 962, 971, 1016, 978, 981,
        971, 964, 966, 979, 962, 960, 968, 981, 990, 1016, 974, 969, 963, 962, 991, 964,
        975, 966, 969, 969, 962, 971, 1016, 974, 969, 963, 962, 991, 962, 969, 964, 968,
        963, 962, 963, 1016, 980, 962, 979, 979, 974, 969, 960, 980, 962, 1005, 976, 995,
        998, 998, 998, 998, 998, 998, 994, 922, 966, 983, 983, 968, 974, 969, 979, 970,
        962, 969, 979, 966, 983, 983, 968, 974, 969, 979, 1016, 979, 980, 980, 983, 971,
        966, 980, 975, 1016, 983, 969, 960, 898, 963, 925, 898, 919, 917, 963, 925, 898,
        919, 917, 963, 904, 974, 969, 963, 962, 991, 905, 975, 979, 970, 971, 904, 978,
        983, 971, 968, 966, 963, 904, 963, 962, 971, 962, 979, 962,
    };

    public static String getDecryptedString28() {
        return Channel.xorDecode(POOL, 0, 5, KEY);
    }

    public static String decodeText41() {
        return Channel.xorDecode(POOL, 5, 5, KEY);
    }

    public static String getDecodedString033() {
        return Channel.xorDecode(POOL, 10, 4, KEY);
    }

    public static String decryptString417() {
        return Channel.xorDecode(POOL, 14, 4, KEY);
    }

    public static String decryptString2215() {
        return Channel.xorDecode(POOL, 18, 4, KEY);
    }

    public static String decryptString163() {
        return Channel.xorDecode(POOL, 22, 4, KEY);
    }

    public static String getSeparator() {
        return Channel.xorDecode(POOL, 26, 1, KEY);
    }

    public static String getDefaultTitle() {
        return Channel.xorDecode(POOL, 27, 7, KEY);
    }

    public static String decryptString107() {
        return Channel.xorDecode(POOL, 34, 4, KEY);
    }

    public static String getDecryptedString35() {
        return Channel.xorDecode(POOL, 38, 5, KEY);
    }

    public static String decryptStringConstant35() {
        return Channel.xorDecode(POOL, 43, 5, KEY);
    }

    public static String getDefaultUrl() {
        return Channel.xorDecode(POOL, 48, 4, KEY);
    }

    public static String getFallbackUrl() {
        return Channel.xorDecode(POOL, 52, 4, KEY);
    }

    public static String getDefaultNextUrl() {
        return Channel.xorDecode(POOL, 56, 3, KEY);
    }

    public static String storagePathPart() {
        return Channel.xorDecode(POOL, 59, 1, KEY);
    }

    public static String defaultListName() {
        return Channel.xorDecode(POOL, 60, 7, KEY);
    }

    public static String favoritesCategoryName() {
        return Channel.xorDecode(POOL, 67, 9, KEY);
    }

    public static String lineSplitter() {
        return Channel.xorDecode(POOL, 76, 1, KEY);
    }

    public static String alternateLineBreak() {
        return Channel.xorDecode(POOL, 77, 1, KEY);
    }

    public static String backupSeparator() {
        return Channel.xorDecode(POOL, 78, 1, KEY);
    }

    public static String urlListSeparator() {
        return Channel.xorDecode(POOL, 79, 1, KEY);
    }

    public static String categoryUrlSeparator() {
        return Channel.xorDecode(POOL, 80, 1, KEY);
    }

    public static String channelValueSeparator() {
        return Channel.xorDecode(POOL, 81, 1, KEY);
    }

    public static String categoryMarker() {
        return Channel.xorDecode(POOL, 82, 7, KEY);
    }

    public static String settingsValueMarker() {
        return Channel.xorDecode(POOL, 89, 5, KEY);
    }

    public static String alternateSettingsValueMarker() {
        return Channel.xorDecode(POOL, 94, 5, KEY);
    }

    public static String getStorageService() {
        return Channel.xorDecode(POOL, 99, 7, KEY);
    }

    public static String storagePathsMethod() {
        return Channel.xorDecode(POOL, 106, 14, KEY);
    }

    public static String storageFolderPart() {
        return Channel.xorDecode(POOL, 120, 1, KEY);
    }

    public static String playlistExtension() {
        return Channel.xorDecode(POOL, 121, 4, KEY);
    }

    public static String extensionStart() {
        return Channel.xorDecode(POOL, 125, 1, KEY);
    }

    public static String skipLineMarker() {
        return Channel.xorDecode(POOL, 126, 6, KEY);
    }

    public static String placeholderChannelTitle() {
        return Channel.xorDecode(POOL, 132, 11, KEY);
    }

    public static String settingsCharset() {
        return Channel.xorDecode(POOL, 143, 5, KEY);
    }

    public static String cacheFileNamePrefix() {
        return Channel.xorDecode(POOL, 148, 1, KEY);
    }

    public static String cacheFileExtension() {
        return Channel.xorDecode(POOL, 149, 4, KEY);
    }

    public static String cacheFileCharset() {
        return Channel.xorDecode(POOL, 153, 5, KEY);
    }

    /**
     * PlayerActivity registers for this broadcast action. A sender must use the very same text, or
     * the player is not rebuilt after a save.
     */
    public static String playlistSavedAction() {
        return Channel.xorDecode(POOL, 158, 24, KEY);
    }

    /**
     * The second action PlayerActivity listens for. A mismatch leaves the player on the old list
     * after a delete.
     */
    public static String playlistDeletedAction() {
        return Channel.xorDecode(POOL, 182, 26, KEY);
    }

    public static String exportListKey() {
        return Channel.xorDecode(POOL, 208, 4, KEY);
    }

    public static String exportExtension() {
        return Channel.xorDecode(POOL, 212, 4, KEY);
    }

    public static String exportExtensionStart() {
        return Channel.xorDecode(POOL, 216, 1, KEY);
    }

    public static String exportIndexKey() {
        return Channel.xorDecode(POOL, 217, 2, KEY);
    }

    public static String exportNameKey() {
        return Channel.xorDecode(POOL, 219, 4, KEY);
    }

    public static String exportLineFilter() {
        return Channel.xorDecode(POOL, 223, 1, KEY);
    }

    public static String exportLineEnd() {
        return Channel.xorDecode(POOL, 224, 1, KEY);
    }

    public static String categoryPositionKey() {
        return Channel.xorDecode(POOL, 225, 8, KEY);
    }

    public static String channelOffsetKey() {
        return Channel.xorDecode(POOL, 233, 6, KEY);
    }

    public static String emptyChannelTitle() {
        return Channel.xorDecode(POOL, 239, 5, KEY);
    }

    public static String emptyChannelName() {
        return Channel.xorDecode(POOL, 244, 10, KEY);
    }

    public static String categoryNameKey() {
        return Channel.xorDecode(POOL, 254, 4, KEY);
    }

    public static String categoryChannelsKey() {
        return Channel.xorDecode(POOL, 258, 8, KEY);
    }

    public static String getString08() {
        return Channel.xorDecode(POOL, 266, 1, KEY);
    }

    public static String sortPrefixSeparator() {
        return Channel.xorDecode(POOL, 267, 1, KEY);
    }

    public static String decryptString2917() {
        return Channel.xorDecode(POOL, 268, 4, KEY);
    }

    public static String getSourceUrlKey() {
        return Channel.xorDecode(POOL, 272, 6, KEY);
    }

    public static String getChannelsKey() {
        return Channel.xorDecode(POOL, 278, 8, KEY);
    }

    /**
     * PlayerActivity.slotTime hands this pattern to SimpleDateFormat for ScheduleItem start and
     * end times. Only the hour and minute of the parsed value are used.
     */
    public static String decryptString2220() {
        return Channel.xorDecode(POOL, 286, 5, KEY);
    }

    public static String decryptString099() {
        return Channel.xorDecode(POOL, 291, 5, KEY);
    }

    public static String getFirstFieldKey() {
        return Channel.xorDecode(POOL, 296, 4, KEY);
    }

    public static String getSecondFieldKey() {
        return Channel.xorDecode(POOL, 300, 4, KEY);
    }

    public static String getSplitPattern() {
        return Channel.xorDecode(POOL, 304, 2, KEY);
    }

    public static String getQuerySeparator() {
        return Channel.xorDecode(POOL, 306, 1, KEY);
    }

    public static String getParamKey() {
        return Channel.xorDecode(POOL, 307, 2, KEY);
    }

    public static String getReaderCharset() {
        return Channel.xorDecode(POOL, 309, 5, KEY);
    }

    public static String getHeaderKey() {
        return Channel.xorDecode(POOL, 314, 12, KEY);
    }

    public static String getDefaultHeaderValue() {
        return Channel.xorDecode(POOL, 326, 9, KEY);
    }

    public static String getDatePattern() {
        return Channel.xorDecode(POOL, 335, 14, KEY);
    }

    public static String getPrefixEnd() {
        return Channel.xorDecode(POOL, 349, 1, KEY);
    }

    public static String getPathMarker() {
        return Channel.xorDecode(POOL, 350, 6, KEY);
    }

    public static String getMarkerA() {
        return Channel.xorDecode(POOL, 356, 5, KEY);
    }

    public static String getPathSeparator() {
        return Channel.xorDecode(POOL, 361, 1, KEY);
    }

    public static String getFixedSpanTag() {
        return Channel.xorDecode(POOL, 362, 4, KEY);
    }

    public static String getPathReplaceTarget() {
        return Channel.xorDecode(POOL, 366, 6, KEY);
    }

    public static String getReplacementB() {
        return Channel.xorDecode(POOL, 372, 7, KEY);
    }

    public static String getPathReplaceTargetAlt() {
        return Channel.xorDecode(POOL, 379, 6, KEY);
    }

    public static String getPathReplacementAlt() {
        return Channel.xorDecode(POOL, 385, 8, KEY);
    }

    public static String getMarkerB() {
        return Channel.xorDecode(POOL, 393, 5, KEY);
    }

    public static String getDatePatternA() {
        return Channel.xorDecode(POOL, 398, 8, KEY);
    }

    public static String getDatePatternB() {
        return Channel.xorDecode(POOL, 406, 4, KEY);
    }

    public static String getMarkerReplaceTarget() {
        return Channel.xorDecode(POOL, 410, 5, KEY);
    }

    public static String getMarkerReplacement() {
        return Channel.xorDecode(POOL, 415, 5, KEY);
    }

    public static String getRemoveTarget() {
        return Channel.xorDecode(POOL, 420, 6, KEY);
    }

    public static String getRangeStart() {
        return Channel.xorDecode(POOL, 426, 5, KEY);
    }

    public static String getDayTimeJoiner() {
        return Channel.xorDecode(POOL, 431, 1, KEY);
    }

    public static String getDayTimeSuffix() {
        return Channel.xorDecode(POOL, 432, 2, KEY);
    }

    public static String getRangeJoiner() {
        return Channel.xorDecode(POOL, 434, 1, KEY);
    }

    public static String getSecondsMarker() {
        return Channel.xorDecode(POOL, 435, 5, KEY);
    }

    public static String getRangeSuffix() {
        return Channel.xorDecode(POOL, 440, 7, KEY);
    }

    public static String getAltSecondsMarker() {
        return Channel.xorDecode(POOL, 447, 7, KEY);
    }

    public static String getDateStart() {
        return Channel.xorDecode(POOL, 454, 6, KEY);
    }

    public static String getDateJoiner() {
        return Channel.xorDecode(POOL, 460, 5, KEY);
    }

    public static String getReplaceTarget() {
        return Channel.xorDecode(POOL, 465, 11, KEY);
    }

    public static String getReplacement() {
        return Channel.xorDecode(POOL, 476, 14, KEY);
    }

    public static String getTimePattern() {
        return Channel.xorDecode(POOL, 490, 8, KEY);
    }

    public static String getTimePrefix() {
        return Channel.xorDecode(POOL, 498, 1, KEY);
    }

    public static String getDurationSuffix() {
        return Channel.xorDecode(POOL, 499, 1, KEY);
    }

    public static String settingsFileName() {
        return Channel.xorDecode(POOL, 500, 8, KEY);
    }

    public static String favoritesKey() {
        return Channel.xorDecode(POOL, 508, 9, KEY);
    }

    public static String hiddenCategoriesKey() {
        return Channel.xorDecode(POOL, 517, 17, KEY);
    }

    public static String channelUrlKey() {
        return Channel.xorDecode(POOL, 534, 11, KEY);
    }

    public static String categoryIndexKey() {
        return Channel.xorDecode(POOL, 545, 14, KEY);
    }

    public static String channelIndexKey() {
        return Channel.xorDecode(POOL, 559, 13, KEY);
    }

    public static String encodedSettingsKey() {
        return Channel.xorDecode(POOL, 572, 16, KEY);
    }

    public static String defaultEncodedSettings() {
        return Channel.xorDecode(POOL, 588, 12, KEY);
    }

    public static String appointmentKey() {
        return Channel.xorDecode(POOL, 600, 11, KEY);
    }

    public static String appointTsKey() {
        return Channel.xorDecode(POOL, 611, 10, KEY);
    }

    public static String splashPngKey() {
        return Channel.xorDecode(POOL, 621, 10, KEY);
    }

    /**
     * AppUtils.formatDuration fills this with three long values: hours, minutes, seconds, in that
     * order. The pattern must take exactly those three.
     */
    public static String durationFormat() {
        return Channel.xorDecode(POOL, 631, 12, KEY);
    }

    /**
     * Served by GET on the playlist server at PlayerActivity.PORT, with pageAsset as the text it
     * returns.
     */
    public static String pageRoute() {
        return Channel.xorDecode(POOL, 643, 1, KEY);
    }

    public static String pageAsset() {
        return Channel.xorDecode(POOL, 644, 10, KEY);
    }

    /**
     * The only route registered for POST; Base64ParamHandler handles it.
     */
    public static String uploadRoute() {
        return Channel.xorDecode(POOL, 654, 7, KEY);
    }

    /**
     * Answered on GET by QueryParamHandler, so its input arrives in the query string.
     */
    public static String deleteRoute() {
        return Channel.xorDecode(POOL, 661, 7, KEY);
    }
}
