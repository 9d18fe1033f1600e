/*
 * Room schema migration that adds a notification table and a date index.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Migration from version 167 to 168: creates the remote_notification table and its createdDate index.
 */
public final class RemoteNotificationMigration extends Migration {
    public RemoteNotificationMigration() {
        super(167, 168);
    }

    @Override
    public void migrate(SQLiteConnection db) {
        // The primary key pairs id with source, so the same id can appear once per source. Button
        // fields are flattened into nullable detail_button_ and cta_button_ columns. IF NOT EXISTS
        // lets the statement run again without failing.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `remote_notification` (`id` INTEGER NOT NULL, `source` TEXT NOT NULL, `metricId` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT, `isRead` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `detail_button_title` TEXT, `detail_button_actionType` TEXT, `detail_button_actionText` TEXT, `detail_button_url` TEXT, `detail_button_newsId` TEXT, `detail_button_view` TEXT, `detail_button_phone` TEXT, `cta_button_title` TEXT, `cta_button_actionType` TEXT, `cta_button_actionText` TEXT, `cta_button_url` TEXT, `cta_button_newsId` TEXT, `cta_button_view` TEXT, `cta_button_phone` TEXT, PRIMARY KEY(`id`, `source`))");
        // The index must come after the table it refers to. It supports lookups and ordering by
        // createdDate.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_remote_notification_createdDate` ON `remote_notification` (`createdDate`)");
    }
}
