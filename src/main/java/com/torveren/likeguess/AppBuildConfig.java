package com.torveren.likeguess;

/**
 * Application Build Configuration
 */
public final class AppBuildConfig {
    /**
     * Whether it is a debug version
     */
    public static final boolean DEBUG = false;

    /**
     * Application ID
     */
    public static final String APPLICATION_ID = "com.example.likeguess";

    /**
     * Build Type
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Build Flavor
     */
    public static final String FLAVOR = "google";

    /**
     * Version Code
     */
    public static final int VERSION_CODE = 184;

    /**
     * Version Name
     */
    public static final String VERSION_NAME = "18.4";

}
