// The content provider behind fileprovider (own code, no support library here): serves the shared folder read-only.
package it.selmenia.tagapplauncher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Read-only provider of the files in the shared folder (files/shared), for the content:// links
 * that fileprovider hands to other apps with a read grant. Links have the form
 * content://&lt;package&gt;.provider/&lt;file name&gt;.
 * Manifest entry:
 * &lt;provider android:name=".SharedFileProvider" android:authorities="it.selmenia.tagapplauncher.provider"
 * android:exported="false" android:grantUriPermissions="true" /&gt;
 */
public class SharedFileProvider extends ContentProvider {
    /** The folder whose files are offered. */
    public static File sharedFolder(Context context) {
        return new File(context.getFilesDir(), "shared");
    }

    public static String authority(Context context) {
        return context.getPackageName() + ".provider";
    }

    /** The content:// link of a file of the shared folder. */
    public static Uri uriFor(Context context, String fileName) {
        return new Uri.Builder().scheme("content").authority(authority(context)).appendPath(fileName).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(sharedFolder(getContext()), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /** Name and size of a shared file, the columns that receivers ask for. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File f = new File(sharedFolder(getContext()), uri.getLastPathSegment());
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, 1);
        cursor.addRow(new Object[] {f.getName(), f.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(java.util.Locale.US));
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Shared files are read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Shared files are read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Shared files are read-only");
    }
}
