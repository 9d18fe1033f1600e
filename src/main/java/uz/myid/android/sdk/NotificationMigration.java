/*
 * Room migration from schema version 158 to 159 that adds the notification table, keyed by
 * uniqueKey, and an index on createdDate.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class NotificationMigration extends Migration
{

    public NotificationMigration()
    {
        super(158, 159);
    }

    @Override
    public void migrate(SQLiteConnection database)
    {
        // With IF NOT EXISTS, both statements succeed even when the table or the index is already
        // present.
        SQLite.execSQL(
                database,
                "CREATE TABLE IF NOT EXISTS `notification` (`uniqueKey` TEXT NOT NULL, `timeToLive` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `fullDescription` TEXT NOT NULL, `message` TEXT NOT NULL, `title` TEXT NOT NULL, `deeplink` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `buttons` TEXT NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`uniqueKey`))"
        );
        SQLite.execSQL(
                database,
                "CREATE INDEX IF NOT EXISTS `index_notification_createdDate` ON `notification` (`createdDate`)"
        );
    }
}
