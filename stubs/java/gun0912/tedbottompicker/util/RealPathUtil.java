// Stand-in for the bottom-picker library's RealPathUtil: the file path behind a file: Uri or a
// media content: Uri.
package gun0912.tedbottompicker.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class RealPathUtil {
    public static String getRealPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst())
                return cursor.getString(0);
        }
        return null;
    }
}
