/*
 * Keeps search words in one SQLite table, history, where name is unique and id grows with each
 * insert. save moves a word to the newest place by deleting and reinserting it, list reads names
 * by id descending, and clear empties the table.
 */
package com.calleno.shoppingguide.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history in the app's local database: each word once, newest first.
 */
public class SearchHistoryDb extends SQLiteOpenHelper {

    public SearchHistoryDb(Context context) {
        // Passing the application context keeps the helper from holding on to an activity.
        super(context.getApplicationContext(), "search_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(String name) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first avoids the UNIQUE conflict and gives the word a new, larger id: saving a,
        // b, then a again lists a, b.
        db.delete("history", "name = ?", new String[]{name});
        ContentValues values = new ContentValues();
        values.put("name", name);
        db.insert("history", null, values);
    }

    public List<String> list() {
        List<String> names = new ArrayList<>();
        // AUTOINCREMENT ids are never reused, so id descending stays newest first even after
        // deletes.
        Cursor cursor = getReadableDatabase().query("history", new String[]{"name"}, null, null, null, null, "id DESC");
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            // Closed in finally so a failed read still releases the cursor.
            cursor.close();
        }
        return names;
    }

    public void clear() {
        getWritableDatabase().delete("history", null, null);
    }
}
