/*
 * Holds one app-wide private SharedPreferences file named preferences and exposes typed reads and
 * writes on it. init must run before any access reaches the lateinit field. Reads hand their
 * default to PreferencesRunner.runWithPrefs, writes go through runWithPrefsCommit, and remove uses
 * runWithPrefsAsync.
 */
package uz.myid.android.sdk

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal object Preferences {

    /**
     * Assigned only by init, from the application context.
     */
    private lateinit var preferences: SharedPreferences

    val isInitialized get() = this::preferences.isInitialized

    /**
     * The default of -1 marks a missing value, whereas getLong defaults to 0.
     */
    fun getInt(key: String, defaultValue: Int = -1) = PreferencesRunner.runWithPrefs(defaultValue) {
        preferences.getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long = 0) = PreferencesRunner.runWithPrefs(defaultValue) {
        preferences.getLong(key, defaultValue)
    }

    /**
     * apply updates memory at once, saves to disk in the background and returns nothing.
     */
    fun putLong(key: String, value: Long) = PreferencesRunner.runWithPrefsCommit {
        preferences.edit().putLong(key, value).apply()
    }

    fun putInt(key: String, value: Int) = PreferencesRunner.runWithPrefsCommit {
        preferences.edit().putInt(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean) = PreferencesRunner.runWithPrefs(defaultValue) {
        preferences.getBoolean(key, defaultValue)
    }

    fun getString(
        key: String, defaultValue: String? = null,
    ) = PreferencesRunner.runWithPrefs(defaultValue) {
        preferences.getString(key, defaultValue)
    }

    fun putString(key: String, value: String) = PreferencesRunner.runWithPrefsCommit {
        preferences.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) = PreferencesRunner.runWithPrefsCommit {
        preferences.edit().putBoolean(key, value).apply()
    }

    /**
     * commit writes to disk synchronously and returns whether it succeeded, unlike the apply-based
     * setters.
     */
    fun putStringCommit(key: String, value: String) = PreferencesRunner.runWithPrefsCommit {
        preferences.edit().putString(key, value).commit()
    }

    /**
     * The ktx edit block applies the change once the block ends.
     */
    fun remove(key: String) {
        runWithPrefsAsync {
            preferences.edit {
                remove(key)
            }
        }
    }

    fun init(context: Context) {
        // Repeat calls are ignored once the file is set.
        if (!isInitialized) {
            (context.applicationContext as? Application)?.let {
                // The file is set only when the application context is an Application; otherwise
                // preferences stays uninitialized.
                preferences = it.getSharedPreferences(
                    "preferences", Context.MODE_PRIVATE,
                )
            }
        }
    }
}
