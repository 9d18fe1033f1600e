/*
 * Declares the three SQLite callbacks for creating, upgrading and opening a database.
 */
package cardwallet;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseLifecycle {
    void onCreate(SQLiteDatabase sqLiteDatabase);

    void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion);

    void onOpen(SQLiteDatabase sqLiteDatabase);
}
