/*
 * Bundles the settings used to open a database: context, name, helper factory, journal mode,
 * migrations, executors, copy-from sources, converters, auto-migration specs and flags. Every
 * value given to the constructor lands in a final field, while ready2 and version are mutable and
 * set outside the constructor. copy builds a new instance from a full argument list and carries
 * ready2 and version over; copy$default first replaces each argument whose bit is set in mask with
 * the value already in config, then calls copy. The callback argument is accepted by the
 * constructor and copy but not stored in any field.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

public class DatabaseConfig {
    public final Context context;
    public final String name;
    public final SqlHelper.Factory openHelperFactory;
    public final AppDatabase.JournalSetting journalMode;
    public final List migrations;
    public final boolean multiInstanceInvalidation;
    public final AppDatabase.QueryDispatcher queryExecutor;
    public final Executor transactionExecutor;
    public final Executor taskExecutor;
    public final Intent intent;
    public final boolean allowDestructiveMigrations;
    public final boolean allowMainThreadQueries;
    public final Set requiredMigrationTypes;
    public final String copyFilePath;
    public final File copyFile;
    public final Callable copyFromInputStream;
    public final List typeConverters;
    public final List autoMigrationSpecs;
    public final boolean allowDowngrade;
    public final SessionStore4 ready;
    public final CoroutineContext coroutineContext;
    /**
     * Derived from intent in the constructor, so a copy recomputes it from the new intent rather
     * than copying it.
     */
    public final boolean hasIntent;
    /**
     * Starts true on every new instance; setReady changes it and copy carries the current value
     * over.
     */
    public boolean ready2 = true;
    /**
     * Starts at 25 on every new instance, is returned by getLimit, and is carried over by copy.
     */
    public int version = 25;

    public DatabaseConfig(Context context, String name, SqlHelper.Factory openHelperFactory, AppDatabase.JournalSetting journalMode,
                          List migrations, boolean multiInstanceInvalidation, AppDatabase.QueryDispatcher queryExecutor,
                          Executor transactionExecutor, Executor taskExecutor, Intent intent,
                          boolean allowDestructiveMigrations, boolean allowMainThreadQueries, Set requiredMigrationTypes,
                          String copyFilePath, File copyFile, Callable copyFromInputStream,
                          AppDatabase.OpenCallback callback, List typeConverters,
                          List autoMigrationSpecs, boolean allowDowngrade, SessionStore4 ready,
                          CoroutineContext coroutineContext) {
        this.context = context;
        this.name = name;
        this.openHelperFactory = openHelperFactory;
        this.journalMode = journalMode;
        this.migrations = migrations;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.taskExecutor = taskExecutor;
        this.intent = intent;
        this.allowDestructiveMigrations = allowDestructiveMigrations;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.requiredMigrationTypes = requiredMigrationTypes;
        this.copyFilePath = copyFilePath;
        this.copyFile = copyFile;
        this.copyFromInputStream = copyFromInputStream;
        this.typeConverters = typeConverters;
        this.autoMigrationSpecs = autoMigrationSpecs;
        this.allowDowngrade = allowDowngrade;
        this.ready = ready;
        this.coroutineContext = coroutineContext;
        this.hasIntent = intent != null;
    }

    // Each bit set in mask takes that argument from config instead of the given value.
    public static DatabaseConfig copy$default(DatabaseConfig config, Context context, String name, SqlHelper.Factory openHelperFactory, AppDatabase.JournalSetting journalMode, List migrations, boolean multiInstanceInvalidation, AppDatabase.QueryDispatcher queryExecutor, Executor transactionExecutor, Executor taskExecutor, Intent intent, boolean allowDestructiveMigrations, boolean allowMainThreadQueries, Set requiredMigrationTypes, String copyFilePath, File copyFile, Callable copyFromInputStream, AppDatabase.OpenCallback callback, List typeConverters, List autoMigrationSpecs, boolean allowDowngrade, SessionStore4 ready, CoroutineContext coroutineContext, int mask, Object marker) {
        // A non-null marker signals a super call with default arguments, which is reported through
        // DefaultArgs.unsupported and gives null if that call returns.
        if (marker != null) {
            DefaultArgs.unsupported("Super calls with default arguments not supported in this target, function: copy");
            return null;
        }

        // Worked example: mask 3 (bits 1 and 2) takes context and name from config while every
        // other argument keeps the passed value.
        if ((mask & 1) != 0) {
            context = config.context;
        }

        if ((mask & 2) != 0) {
            name = config.name;
        }

        if ((mask & 4) != 0) {
            openHelperFactory = config.openHelperFactory;
        }

        if ((mask & 8) != 0) {
            journalMode = config.journalMode;
        }

        if ((mask & 16) != 0) {
            migrations = config.migrations;
        }

        if ((mask & 32) != 0) {
            multiInstanceInvalidation = config.multiInstanceInvalidation;
        }

        if ((mask & 64) != 0) {
            queryExecutor = config.queryExecutor;
        }

        if ((mask & 128) != 0) {
            transactionExecutor = config.transactionExecutor;
        }

        if ((mask & 256) != 0) {
            taskExecutor = config.taskExecutor;
        }

        if ((mask & 512) != 0) {
            intent = config.intent;
        }

        if ((mask & 1024) != 0) {
            allowDestructiveMigrations = config.allowDestructiveMigrations;
        }

        if ((mask & 2048) != 0) {
            allowMainThreadQueries = config.allowMainThreadQueries;
        }

        if ((mask & 4096) != 0) {
            requiredMigrationTypes = config.requiredMigrationTypes;
        }

        if ((mask & 8192) != 0) {
            copyFilePath = config.copyFilePath;
        }

        if ((mask & 16384) != 0) {
            copyFile = config.copyFile;
        }

        if ((mask & '耀') != 0) {
            copyFromInputStream = config.copyFromInputStream;
        }

        // The class keeps no callback, so this bit clears the argument to null instead of reading
        // it from config.
        if ((mask & 65536) != 0) {
            callback = null;
        }

        if ((mask & 131072) != 0) {
            typeConverters = config.typeConverters;
        }

        if ((mask & 262144) != 0) {
            autoMigrationSpecs = config.autoMigrationSpecs;
        }

        if ((mask & 524288) != 0) {
            allowDowngrade = config.allowDowngrade;
        }

        if ((mask & 1048576) != 0) {
            ready = config.ready;
        }

        if ((mask & 2097152) != 0) {
            coroutineContext = config.coroutineContext;
        }

        // Goes through copy so that ready2 and version from config also reach the result.
        return config.copy(context, name, openHelperFactory, journalMode, migrations, multiInstanceInvalidation, queryExecutor, transactionExecutor, taskExecutor, intent, allowDestructiveMigrations, allowMainThreadQueries, requiredMigrationTypes, copyFilePath, copyFile, copyFromInputStream, callback, typeConverters, autoMigrationSpecs, allowDowngrade, ready, coroutineContext);
    }

    public final DatabaseConfig copy(Context context, String name, SqlHelper.Factory openHelperFactory, AppDatabase.JournalSetting journalMode, List migrations, boolean multiInstanceInvalidation, AppDatabase.QueryDispatcher queryExecutor, Executor transactionExecutor, Executor taskExecutor, Intent intent, boolean allowDestructiveMigrations, boolean allowMainThreadQueries, Set requiredMigrationTypes, String copyFilePath, File copyFile, Callable copyFromInputStream, AppDatabase.OpenCallback callback, List typeConverters, List autoMigrationSpecs, boolean allowDowngrade, SessionStore4 ready, CoroutineContext coroutineContext) {
        DatabaseConfig config = new DatabaseConfig(context, name, openHelperFactory, journalMode, migrations, multiInstanceInvalidation, queryExecutor, transactionExecutor, taskExecutor, intent, allowDestructiveMigrations, allowMainThreadQueries, requiredMigrationTypes, copyFilePath, copyFile, copyFromInputStream, callback, typeConverters, autoMigrationSpecs, allowDowngrade, ready, coroutineContext);
        // A fresh instance starts with ready2 true and version 25, so this line and the next are
        // needed to keep the source's values.
        config.ready2 = ready2;
        config.version = version;
        return config;
    }

    /**
     * Returns the same Set given at construction, not a copy of it.
     */
    public final Set getRequiredMigrationTypes() {
        return this.requiredMigrationTypes;
    }

    /**
     * Returns version, the mutable value that defaults to 25.
     */
    public final int getLimit() {
        return this.version;
    }

    public final boolean isReady() {
        return ready2;
    }

    /**
     * Delegates the decision to CollectionRangeUtils.shouldLoad, passing this config with both
     * versions.
     */
    public boolean isMigrationRequired(int fromVersion, int toVersion) {
        return CollectionRangeUtils.shouldLoad(this, fromVersion, toVersion);
    }

    /**
     * Mutates this instance in place, so every holder of the same config sees the change; copies
     * made earlier keep their own value.
     */
    public final void setReady(boolean value) {
        ready2 = value;
    }
}
