package cardwallet;

import android.database.sqlite.SQLiteDatabase;

/**
 * Callbacks matching the create, upgrade and open hooks of SQLiteOpenHelper.
 */
public interface DatabaseLifecycle {
    void onCreate(SQLiteDatabase sqLiteDatabase);

    void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2);

    void onOpen(SQLiteDatabase sqLiteDatabase);
}
