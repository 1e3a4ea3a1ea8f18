/*
 * Resolves a picked image uri to a file path and shrinks an image file to a bounded JPEG. For
 * content uris the path lookup reads MediaStore's data column. Compression first samples by powers
 * of two while decoding, so a large photo is never decoded at full size, then scales the rest down
 * exactly.
 */
package com.quavero.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /** The file path behind a file:// or content:// (MediaStore) uri; null when there is none. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        // A uri without a scheme is taken as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) return uri.getPath();
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) return null;
        Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (c == null) return null;
        try {
            int i = c.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // An empty result (moveToFirst false) or a missing column (index -1) both give null.
            return c.moveToFirst() && i > -1 ? c.getString(i) : null;
        } finally {
            // Closed in finally so the cursor is released even when reading it throws.
            c.close();
        }
    }

    /**
     * Writes src scaled down to fit maxW x maxH as a JPEG (quality 80) to dst, which may be src itself.
     * recycle: free the bitmap once written.
     */
    public static void compressBitmap(String src, String dst, int maxW, int maxH, boolean recycle) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Bounds-only pass: outWidth and outHeight are filled without allocating pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) throw new IOException("cannot decode " + src);
        int sample = 1;
        while (o.outWidth / (sample * 2) >= maxW || o.outHeight / (sample * 2) >= maxH) sample *= 2;
        // Fresh options so the real decode is not bounds-only.
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bm = BitmapFactory.decodeFile(src, o);
        if (bm == null) throw new IOException("cannot decode " + src);
        // The ratio is capped at 1, so images are never enlarged. For example, 1600x1200 gives
        // min(1024/1600, 768/1200) = 0.64, which yields 1024x768.
        float r = Math.min(1f, Math.min((float) maxW / bm.getWidth(), (float) maxH / bm.getHeight()));
        if (r < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bm, Math.max(1, Math.round(bm.getWidth() * r)),
                    Math.max(1, Math.round(bm.getHeight() * r)), true);
            // createScaledBitmap can return the same bitmap, which must not be recycled before it
            // is written.
            if (scaled != bm) bm.recycle();
            bm = scaled;
        }
        File out = new File(dst);
        // Creates dst's folders so the stream can open.
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        FileOutputStream fos = new FileOutputStream(out);
        try {
            if (!bm.compress(Bitmap.CompressFormat.JPEG, 80, fos)) throw new IOException("cannot write " + dst);
        } finally {
            // The stream is closed, and the bitmap optionally recycled, even when compress fails.
            fos.close();
            if (recycle) bm.recycle();
        }
    }
}
