/*
 * Test helpers for list data. serve registers one content provider under any authority and fills a
 * shared cursor whose rows every query returns as given. item lays out a RecyclerView at a fixed
 * size so its row views exist and can be read by position.
 */
package com.cyrafen.user;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;

/**
 * A content provider answering every query with the rows a test gives, standing in for the
 * contacts and call-log providers of a device.
 */
public class TestRows extends ContentProvider {
    /**
     * Shared by every registered authority; each serve call replaces it.
     */
    static MatrixCursor rows;

    /**
     * The rows keep the order they are given, and that is the order every query returns them in.
     */
    public static void serve(String authority, String[] columns, Object[]... values) {
        rows = new MatrixCursor(columns);
        for (Object[] row : values)
            rows.addRow(row);
        Robolectric.setupContentProvider(TestRows.class, authority);
    }

    /**
     * Lays the list out and returns the view of one item.
     */
    public static View item(RecyclerView list, int position) {
        // Width is exactly 1080 and height at most 4000, so only the positions that fit in that
        // height get a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as loaded; it needs no setup of its own.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI, projection, selection and sort order are all ignored, so the code under test
        // sees the raw rows.
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        // Everything except query does nothing: no MIME type, no inserted URI, and 0 rows changed.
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
