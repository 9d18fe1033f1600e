/*
 * Adds two non-null integer columns to WorkSpec; existing rows receive Long.MAX_VALUE for
 * next_schedule_time_override and zero for its generation column.
 */
package uz.myid.android.sdk;

/**
 * Migration from version 17 to 18.
 */
public final class WorkSpecMigration17To18 extends Migration {
    public WorkSpecMigration17To18() {
        super(17, 18);
    }

    @Override
    public void migrate(SqlDatabase database) {
        database.execSQL("ALTER TABLE `WorkSpec` ADD COLUMN `next_schedule_time_override` INTEGER NOT NULL DEFAULT 9223372036854775807");
        database.execSQL("ALTER TABLE `WorkSpec` ADD COLUMN `next_schedule_time_override_generation` INTEGER NOT NULL DEFAULT 0");
    }
}
