/*
 * Contract supplying directories for cache, files, database, logs, images and temp files, plus
 * HTTP cache info.
 */
package uz.myid.android.sdk;

import java.io.File;

public interface FileLocations {

    File cacheDir();

    CrashlyticsFiles.SessionFileInfo httpCache();

    File filesDir();

    File databaseDir();

    File logDir();

    File imageDir();

    File tempDir();
}
