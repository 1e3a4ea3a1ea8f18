/*
 * Reads a whole file into memory and returns it as Base64 on one line.
 */
package com.ooframework.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileUtil {
    /** The file's bytes as Base64 (no line breaks). */
    public static String encodeBase64File(String path) throws Exception {
        // A missing or unreadable file throws to the caller; the stream is closed either way.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
    }
}
