package com.dramevel.lightmanager.shared.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.dramevel.lightmanager.shared.data.CSharedPref;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * StorageUtil.java: log file, backup file and cache of the app on the device storage.
 * The paths returned start with "/" and are relative to the external storage directory
 * (or to the removable storage), e.g. "/LightManager/lm_log.txt".
 */
public class StorageUtil {
    private static final String TAG = "StorageUtil";

    private static final String LOG_FILE_NAME = "lm_log.txt";
    private static final String BACKUP_FILE_NAME = "lm_backup.txt";

    // the log starts over once it grows beyond this size
    private static final long MAX_LOG_FILE_SIZE = 1024 * 1024;

    // serialises the writers: receivers, services and background tasks log at the same time
    private static final Object m_Lock = new Object();

    /**
     * Appends a timestamped line to the log file, only when logging is enabled. Never throws.
     */
    public static void sendToLog(Context context, String strMessage) {
        try {
            if (context == null || !new CSharedPref(context).isLoggingEnabled())
                return;

            String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + strMessage;

            synchronized (m_Lock) {
                File logFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + getLogFilePath(context));
                if (logFile.exists() && logFile.length() > MAX_LOG_FILE_SIZE) {
                    logFile.delete();
                }
                appendLine(logFile, line);
            }
        } catch (Exception e) {
            Log.d(TAG, ".sendToLog(): " + e.getMessage());
        }
    }

    /**
     * @return path of the log file, relative to the external storage directory
     */
    public static String getLogFilePath(Context context) {
        return "/" + getFolderName(context) + "/" + LOG_FILE_NAME;
    }

    /**
     * @return path of the backup file, relative to the external storage directory or to the removable storage
     */
    public static String getBackupFilePath(Context context) {
        return "/" + getFolderName(context) + "/" + BACKUP_FILE_NAME;
    }

    /**
     * @return root directory of a mounted removable storage (SD card), null when there is none
     */
    public static File getRemovableStorage() {
        try {
            File primary = Environment.getExternalStorageDirectory();

            // older devices name their SD card in the environment
            String secondaryStorage = System.getenv("SECONDARY_STORAGE");
            if (secondaryStorage != null) {
                for (String path : secondaryStorage.split(File.pathSeparator)) {
                    File dir = new File(path);
                    if (!path.isEmpty() && dir.isDirectory() && dir.canRead() && !dir.equals(primary)) {
                        return dir;
                    }
                }
            }

            // newer devices mount every volume under /storage
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                File[] volumes = new File("/storage").listFiles();
                if (volumes != null) {
                    for (File dir : volumes) {
                        if (!dir.isDirectory() || !dir.canRead() || dir.equals(primary)
                                || dir.getName().equals("emulated") || dir.getName().equals("self")) {
                            continue;
                        }
                        try {
                            if (Environment.isExternalStorageRemovable(dir)
                                    && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                                return dir;
                            }
                        } catch (IllegalArgumentException ignore) {
                            // not a storage volume
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, ".getRemovableStorage(): " + e.getMessage());
        }

        return null;
    }

    /**
     * Appends a line to the backup file, and to its copy on the removable storage if there is one
     * @return true if the line was written to the backup file on the external storage
     */
    public static boolean appendBackup(Context context, String line) {
        boolean isWritten = false;

        synchronized (m_Lock) {
            try {
                appendLine(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + getBackupFilePath(context)), line);
                isWritten = true;
            } catch (Exception e) {
                Log.d(TAG, ".appendBackup(): " + e.getMessage());
            }

            File removableStorage = getRemovableStorage();
            if (removableStorage != null) {
                try {
                    appendLine(new File(removableStorage, getBackupFilePath(context)), line);
                } catch (Exception e) {
                    // the copy on the removable storage is optional
                }
            }
        }

        return isWritten;
    }

    /**
     * Deletes the content of the app's cache directories
     */
    public static void clearCache(Context context) {
        try {
            deleteContent(context.getCacheDir());
            deleteContent(context.getExternalCacheDir());
        } catch (Exception e) {
            Log.d(TAG, ".clearCache(): " + e.getMessage());
        }
    }

    // one folder per product, named after it
    private static String getFolderName(Context context) {
        if (AppUtil.isLightManagerPro(context))
            return "LightManagerPro";
        else if (AppUtil.isLightManager2(context))
            return "LightManager2";
        else
            return "LightManager";
    }

    private static void appendLine(File file, String line) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
            throw new IOException("Cannot create " + parent.getAbsolutePath());
        }

        BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));
        try {
            writer.write(line);
            writer.newLine();
        } finally {
            writer.close();
        }
    }

    private static void deleteContent(File dir) {
        if (dir == null || !dir.isDirectory())
            return;

        File[] children = dir.listFiles();
        if (children == null)
            return;

        for (File child : children) {
            if (child.isDirectory())
                deleteContent(child);
            child.delete();
        }
    }
}
