/*
 * Writes a string to a file and reads a file back as a string, both in UTF-8. Failures are printed
 * and reported through the return value, false or null, and are not thrown.
 */
package com.talvetor.cm_utils.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileIOUtils {

    /**
     * Writes the text as UTF-8, replacing the file's contents.
     */
    public static boolean writeFileFromString(File file, String content) {
        if (file == null || content == null) {
            return false;
        }
        // Missing parent directories are created first so that the stream can open the file.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Append is false, so the old contents are truncated, and empty content leaves an empty
        // file.
        try (OutputStream os = new FileOutputStream(file, false)) {
            os.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the UTF-8 text, or null when the file cannot be read.
     */
    public static String readFile2String(File file) {
        // Directories and missing paths both return null before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream is = new FileInputStream(file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            // All bytes are collected before decoding, so a multi-byte character split across two
            // 8192-byte reads still decodes correctly.
            return bos.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
