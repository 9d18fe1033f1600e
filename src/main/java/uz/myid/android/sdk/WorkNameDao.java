/*
 * Room data access for the WorkName table. insertWorkName writes one name and work-spec pair
 * inside a transaction, through an adapter that binds name then work_spec_id. findWorkNames
 * returns every name linked to a given work spec id. Both paths first assert that the database is
 * not inside a suspending transaction.
 */
package uz.myid.android.sdk;

import android.database.Cursor;

import androidx.work.impl.model.WorkName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WorkNameDao implements WorkNameStore {
    public final AppDatabase database;
    public final InsertAdapter insertAdapter;

    public WorkNameDao(final AppDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE turns a row that breaks a uniqueness constraint into a silent
                // no-op instead of an error.
                return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SqlStatement statement, Object value) {
                bindWorkName(statement, (WorkName) value);
            }

            public void bindWorkName(SqlStatement statement, WorkName value) {
                statement.bindString(1, value.getName());
                statement.bindString(2, value.getWorkSpecId());
            }
        };
    }

    @Override
    public void insertWorkName(WorkName workName) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(workName);
            // Marked successful only after insert returns. If insert throws, endTransaction in the
            // finally block ends the transaction without committing it.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<String> findWorkNames(String workSpecId) {
        // The 1 is the number of bind arguments, matching the single ? placeholder.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT name FROM workname WHERE work_spec_id=?", 1);
        acquire.bindString(1, workSpecId);
        this.database.assertNotSuspendingTransaction();
        Cursor query = RoomCoroutinesKt.query(this.database, acquire, false, null);
        try {
            // Sized from the cursor count. An empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the query run even when reading throws. The
            // released query must not be used again.
            query.close();
            acquire.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
