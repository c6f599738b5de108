/*
 * File URIs give their path directly; any other URI is queried for the media DATA column and its
 * first row is returned.
 */
package app.ads;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {
    /** The file path behind a file or media URI, or null. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Returns null when the query yields no cursor or no rows, and also when it throws, since
        // the exception is swallowed.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
