package com.talvetor.cm_utils.utils;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /**
     * Total size of the files under dir, in MB with two decimals, e.g. "1.20MB". A missing
     * directory gives "0.00MB".
     */
    public static String getDirSize(String dirPath) {
        long bytes = sizeOf(new File(dirPath));
        return String.format(Locale.US, "%.2fMB", bytes / 1024f / 1024f);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                total += sizeOf(f);
            }
        }
        return total;
    }

    /**
     * Deletes everything inside dir but keeps dir itself. True when all of it went, or when the
     * directory does not exist.
     */
    public static boolean deleteFilesInDir(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!deleteAll(f)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean deleteAll(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (!deleteAll(f)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }
}
