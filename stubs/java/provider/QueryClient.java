package provider;

import android.database.Cursor;
import android.net.Uri;

/**
 * Stand-in for androidx.core's FontProvider.ContentQueryWrapper (not in the served core 1.5.0),
 * named by ServiceWrapper's font provider role: only the members it implements.
 */
public interface QueryClient {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
