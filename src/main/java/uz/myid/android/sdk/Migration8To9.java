/*
 * Moves the database schema from version 8 to 9 by adding a run_in_foreground column to the
 * workspec table.
 */
package uz.myid.android.sdk;

public final class Migration8To9 extends Migration {
	public static final Migration8To9 INSTANCE = new Migration8To9();

	public Migration8To9() {
		super(8, 9);
	}

	@Override
	public void migrate(SqlDatabase connection) {
		// A NOT NULL column added to an existing table needs a default, so rows that already exist
		// get 0.
		String alterWorkSpecTable = "ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0";
		connection.execSQL(alterWorkSpecTable);
	}
}
