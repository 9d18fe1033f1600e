/*
 * Runs one SQL statement, given by getSql, against a SQLite connection for a single item, for a
 * batch, or for a batch that collects inserted row ids. Subclasses supply the SQL and bindRow,
 * which binds one item's values into the prepared statement. Each method prepares the statement
 * once and steps it for each item. It closes the statement either way: on failure with the thrown
 * error passed to closeWithSuppressed before rethrowing, on success with null.
 */
package uz.myid.android.sdk;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public abstract class StatementBinder<T> {
    public abstract String getSql();

    public abstract void bindRow(final SQLiteStatement stmt, T item);

    public final void execute(final SQLiteConnection connection, final T item) {
        // A null item returns before prepare, so no statement is opened.
        if (item == null) return;
        final SQLiteStatement stmt = connection.prepare(this.getSql());

        try {
            this.bindRow(stmt, item);
            stmt.step();
        } catch (Throwable e) {
            try {
                // Rethrows the original error, and the finally closes the statement first, passing
                // e along.
                throw e;
            } finally {
                Closeables.closeWithSuppressed(stmt, e);
            }
        }
        // Reached only on success, since the catch block always rethrows.
        Closeables.closeWithSuppressed(stmt, null);
    }

    public final void executeBatch(final SQLiteConnection connection, Iterable<? extends T> items) {
        // A null iterable returns without preparing, and null elements inside it are skipped
        // without stepping.
        if (items == null) return;
        final SQLiteStatement stmt = connection.prepare(this.getSql());

        try {
            for (T item : items) {
                if (item == null) continue;
                this.bindRow(stmt, item);
                stmt.step();
                // reset lets the same prepared statement be rebound for the next item instead of
                // being prepared again.
                stmt.reset();
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                Closeables.closeWithSuppressed(stmt, e);
            }
        }
        Closeables.closeWithSuppressed(stmt, null);
    }

    // Returns the inserted row id per item, or -1 for null items
    public final List<Long> executeForIds(final SQLiteConnection connection, Collection<? extends T> items) {
        // A null collection yields an empty list. Null elements keep their position so the ids
        // line up with the input. For example, [a, null, b] gives [idA, -1, idB].
        if (items == null) return CollectionsKt.emptyList();
        final List<Long> ids = CollectionsKt.createListBuilder();
        final SQLiteStatement stmt = connection.prepare(this.getSql());

        try {
            for (T item : items) {
                if (item != null) {
                    this.bindRow(stmt, item);
                    stmt.step();
                    stmt.reset();
                    // Read after step and reset; reset does not change the connection's last
                    // inserted row id.
                    ids.add(SQLiteConnectionUtil.getLastInsertedRowId(connection));
                } else {
                    ids.add(-1L);
                }
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                Closeables.closeWithSuppressed(stmt, e);
            }
        }
        Closeables.closeWithSuppressed(stmt, null);
        return CollectionsKt.build(ids);
    }
}
