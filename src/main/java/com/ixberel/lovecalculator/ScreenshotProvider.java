/*
 * Serves one file from the external storage root as a read-only JPEG stream, through a content Uri
 * built from that file's name; query, insert, delete and update do nothing.
 */
package com.ixberel.lovecalculator;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lends the screenshot that ResultActivity saves under external storage, read-only, to the app
 * that the share intent grants its content Uri.
 */
public class ScreenshotProvider extends ContentProvider {

    /**
     * Keeps only the file's name, so openFile looks the file up in the external storage root; a
     * file named screenshot.png gives a Uri whose last segment is screenshot.png.
     */
    public static Uri getUri(File file) {
        return new Uri.Builder().scheme("content").authority("com.ixberel.lovecalculator.screenshot")
                .appendPath(file.getName()).build();
    }

    @Override
    public boolean onCreate() {
        // There is nothing to set up; returning true reports the provider as loaded.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(Environment.getExternalStorageDirectory(), uri.getLastPathSegment());
        // The requested mode is ignored, so the descriptor is always read-only.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
