/*
 * Builds every storage path from one base directory. The base is external storage when it is
 * mounted and writable, and the app's internal files directory otherwise. Cache paths sit under
 * base + ".CacheOfEUI/" + rootName and log paths under base + ".LogOfEUI/" + rootName, so
 * setRootName moves them and recreates that directory set. Download directories exist only while
 * external storage is mounted, and they are created on first lookup. The File values in CacheDirs
 * are fixed when first read and do not follow later changes to the base or rootName.
 */
package com.letv.ralterel.ecolink.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.letv.core.base.utils.ContextProvider;
import com.letv.core.base.utils.FileUtils;

import java.io.File;

/**
 * 存储路径管理 统一管理应用所有的存储路径
 */
public final class StoragePaths {

    public static final String LOG_DIR = "/log/";
    public static final String ERROR_LOG_DIR = "/errorLog/";
    public static final String IMAGE_DIR = "/.image/";

    private StoragePaths() {
    }

    /**
     * Folder name placed under both roots; every path getter reads it on each call.
     */
    private static String rootName = "letv";
    /**
     * Set only once external storage is chosen, and after that the base never falls back to
     * internal storage. The internal fallback is not cached and is recomputed on each call.
     */
    private static String cachedBasePath = null;
    private static final String CACHE_ROOT = ".CacheOfEUI/";
    private static final String LOG_ROOT = ".LogOfEUI/";

    private static final String LEDOWN_DIR = "/ledown/";
    private static final String PLAYER_LOG_DIR = "/player_log/";
    private static final String DOWNLOAD_DIR = "/download/";
    private static final String BACKUP_DIR = "/backup/";
    private static final String NOMEDIA_FILE = "/.nomedia";

    /**
     * Example: if the external root "/sdcard/" is writable, it is returned and cached. If external
     * storage is unmounted or not writable, the method returns the files directory plus a
     * separator and leaves the cache null, so a later call tries external storage again.
     */
    public static String getBaseDir() {
        if (cachedBasePath == null) {
            String externalRoot = getExternalStorageRoot();
            if (externalRoot == null) {
                return getInternalFilesRoot();
            } else {
                File f = new File(externalRoot);
                if (!f.canWrite()) {
                    return getInternalFilesRoot();
                }
                cachedBasePath = externalRoot;
            }
        }

        return cachedBasePath;
    }

    public static String getExternalStorageRoot() {
        File externalDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            externalDir = Environment.getExternalStorageDirectory();
        }
        String externalRoot = null;
        if (externalDir != null) {
            // The trailing slash lets callers append CACHE_ROOT or LOG_ROOT directly.
            externalRoot = externalDir.toString() + "/";
        }

        return externalRoot;
    }
    @SuppressLint("SdCardPath")
    public static String getInternalFilesRoot() {
        return ContextProvider.getContext().getFilesDir().toString() + File.separator;
    }

    public static String getImageCacheDir() {
        // With the default rootName this gives base + ".CacheOfEUI/letv/.image/".
        return new StringBuilder(getBaseDir()).append(CACHE_ROOT).append(rootName).append(IMAGE_DIR).toString();
    }

    public static String getErrorLogDir() {
        return new StringBuilder(getBaseDir()).append(LOG_ROOT).append(rootName).append(ERROR_LOG_DIR)
                .toString();
    }

    public static String getCacheRootDir() {
        return new StringBuilder(getBaseDir()).append(CACHE_ROOT).append(rootName).toString();
    }

    public static String getDownloadNoMediaPath() {
        return new StringBuilder(getLeDownDir()).append(NOMEDIA_FILE).toString();
    }

    private static String getNoMediaCachePath() {
        return new StringBuilder(getBaseDir()).append(CACHE_ROOT).append(rootName).append(NOMEDIA_FILE).toString();
    }

    /**
     * Checks the legacy download directory first and then the context's cache directory, returning
     * true if either holds the file. Looking up the download directory may create it.
     */
    public static boolean hasCachedFile(Context context, String fileName) {
        File downloadFile = getLegacyDownloadFile(context, fileName);
        if (downloadFile == null || !downloadFile.exists()) {
            File file = getCacheFile(context, fileName);
            return file != null && file.exists();
        } else {
            return true;
        }
    }

    public static String getLeDownDir() {
        return new StringBuilder(getBaseDir()).append(LEDOWN_DIR).toString();
    }

    public static String getPlayerLogDir() {
        return new StringBuilder(getBaseDir()).append(LOG_ROOT).append(rootName).append(PLAYER_LOG_DIR)
                .toString();
    }

    public static String getBackupDir() {
        return new StringBuilder(getBaseDir()).append(LOG_ROOT).append(rootName).append(BACKUP_DIR)
                .toString();
    }

    public static File getLegacyDownloadFile(Context context, String fileName) {
        File downloadDir = getLegacyDownloadDir(context);
        return (downloadDir == null) ? null : new File(getLegacyDownloadDir(context), fileName);
    }

    /**
     * Returns cache root + "download", creating it if absent, or null when external storage is not
     * mounted. The context argument is not read.
     */
    public static File getLegacyDownloadDir(Context context) {
        File resultDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            resultDir = new File(getCacheRootDir(), DOWNLOAD_DIR);
            if (!resultDir.exists()) {
                resultDir.mkdirs();
            }
        }
        return resultDir;
    }

    public static File getCacheFile(Context context, String fileName) {
        // Unlike the download directories, this does not depend on external storage being mounted.
        File cacheDir = context.getCacheDir();
        File file = null;
        if (cacheDir != null) {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            file = new File(context.getCacheDir(), fileName);
        }
        return file;
    }

    public static File getDownloadFile(Context context, String fileName) {
        File downloadDir = getDownloadDir(context);
        return (downloadDir == null) ? null : new File(getDownloadDir(context), fileName);
    }

    public static File getDownloadDir(Context context) {
        // Resolves the same directory as getLegacyDownloadDir, but a null context fails at once
        // with an exception.
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        File resultDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            resultDir = new File(getCacheRootDir(), DOWNLOAD_DIR);
            if (!resultDir.exists()) {
                resultDir.mkdirs();
            }
        }
        return resultDir;
    }

    /**
     * Holder class whose fields are computed once, on the first call to getCacheRootFile or
     * getImageDirFile, from the base and rootName at that moment.
     */
    private static class CacheDirs {
        private static final File CACHE_ROOT_FILE = new File(getImageCacheDir());
        /**
         * Always under internal storage, wherever the base directory points.
         */
        private static final File IMAGE_DIR_FILE = new File(
                new StringBuilder(getInternalFilesRoot()).append(IMAGE_DIR).toString());
    }

    public static File getCacheRootFile() {
        return CacheDirs.CACHE_ROOT_FILE;
    }

    public static File getImageDirFile() {
        return CacheDirs.IMAGE_DIR_FILE;
    }

    public static String getRootName() {
        return rootName;
    }

    /**
     * Besides storing the name, creates the image cache, error log, player log and ledown
     * directories and the two .nomedia files under the new name.
     */
    public static void setRootName(String rootName) {
        StoragePaths.rootName = rootName;
        reinitDirectories();
    }

    private static void reinitDirectories() {
        FileUtils.createFile(getNoMediaCachePath());
        String[] dirs = {getImageCacheDir(), getErrorLogDir(), getPlayerLogDir(), getLeDownDir()};
        for (String dir : dirs) {
            FileUtils.createDir(dir);
        }
        // Runs after the loop above has created the ledown directory.
        FileUtils.createFile(getDownloadNoMediaPath());
    }
}
