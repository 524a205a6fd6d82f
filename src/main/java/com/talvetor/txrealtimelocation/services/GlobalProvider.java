/*
 * Keeps string key/value pairs in a private SharedPreferences file and serves them through a
 * ContentProvider, so every process that reaches the provider sees the same values. The static
 * helpers build the content URI and go through the ContentResolver. On the provider side, insert
 * and update become a putString and query becomes a cursor of at most one row.
 */
package com.talvetor.txrealtimelocation.services;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Key/value strings shared through content://<package>.GlobalProvider/values/<key>, so that other
 * processes (the location service) read the same values. Stored in SharedPreferences.
 */
public class GlobalProvider extends ContentProvider {

    private static final String KEY = "key";
    private static final String VALUE = "value";

    private SharedPreferences mPrefs;

    private static Uri getUri(Context context) {
        // The authority is built from the package name, so it must match the authority the
        // provider is registered under.
        return Uri.parse("content://" + context.getPackageName() + ".GlobalProvider/values");
    }

    public static void save(Context context, String key, String value) {
        ContentValues values = new ContentValues();
        values.put(KEY, key);
        values.put(VALUE, value);
        context.getContentResolver().insert(getUri(context), values);
    }

    /**
     * Returns "" when the key has no value.
     */
    public static String getString(Context context, String key) {
        // The key becomes the last path segment of the URI, which query reads back with
        // getLastPathSegment.
        Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(getUri(context), key), null, null, null, null);
        if (cursor == null) {
            // A null cursor, which the resolver returns when it cannot reach the provider, is
            // treated like a missing key.
            return "";
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(VALUE)) : "";
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean onCreate() {
        mPrefs = getContext().getSharedPreferences("GlobalProvider", Context.MODE_PRIVATE);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String key = uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(new String[]{KEY, VALUE});
        // The contains check makes an absent key give an empty cursor rather than a row holding
        // "".
        if (key != null && mPrefs.contains(key)) {
            cursor.addRow(new Object[]{key, mPrefs.getString(key, "")});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String key = values.getAsString(KEY);
        // commit writes synchronously, before observers are notified. Putting a null value removes
        // the key in SharedPreferences, so getString then returns "".
        mPrefs.edit().putString(key, values.getAsString(VALUE)).commit();
        Uri itemUri = Uri.withAppendedPath(uri, key);
        getContext().getContentResolver().notifyChange(itemUri, null);
        return itemUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Update works as an upsert through insert, and it counts 1 whenever insert returns the
        // item URI.
        return insert(uri, values) == null ? 0 : 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String key = uri.getLastPathSegment();
        // An unknown key returns 0 and sends no change notification.
        if (key == null || !mPrefs.contains(key)) {
            return 0;
        }
        mPrefs.edit().remove(key).commit();
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
