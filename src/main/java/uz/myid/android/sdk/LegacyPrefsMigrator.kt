/*
 * Moves data out of a legacy SharedPreferences file as an ActionStep. needsMigration checks the
 * caller's predicate and then whether any tracked key, or any entry at all, is still present.
 * migrate hands the migrator a LegacyPrefsView over the tracked keys. deleteLegacyKeys removes
 * them and deletes the whole file once it is empty.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.SharedPreferences

public class LegacyPrefsMigrator(
  prefsProvider: () -> SharedPreferences,
  keys: Set<String>,
  shouldMigrate: suspend (Any?) -> Boolean,
  migrator: suspend (LegacyPrefsView, Any?) -> Any?,
  appContext: Context?,
  prefsName: String?,
) : ActionStep {
  public constructor(
    context: Context,
    prefsName: String,
    keys: Set<String> = LegacyPrefsKeys.allKeys(),
    shouldMigrate: suspend (Any?) -> Boolean = { true },
    migrator: suspend (LegacyPrefsView, Any?) -> Any?,
  ) : this(
    prefsProvider = { context.getSharedPreferences(prefsName, 0) },
    keys = keys,
    shouldMigrate = shouldMigrate,
    migrator = migrator,
    appContext = context,
    prefsName = prefsName
  )

  /**
   * The preferences file is opened on first use, not at construction.
   */
  private val prefs: SharedPreferences by lazy(prefsProvider)

  private val shouldMigrate: suspend (Any?) -> Boolean = shouldMigrate

  private val migrator: suspend (LegacyPrefsView, Any?) -> Any? = migrator

  // null stands for every key of the preferences file
  internal val legacyKeys: MutableSet<String>? = if (keys === LegacyPrefsKeys.allKeys()) null else keys.toMutableSet()

  private val appContext: Context? = appContext

  private val prefsName: String? = prefsName

  override suspend fun needsMigration(currentInfo: Any?): Boolean {
    if (!shouldMigrate(currentInfo)) return false

    val keys = legacyKeys
    return if (keys == null) prefs.all.isNotEmpty() else keys.any { prefs.contains(it) }
  }

  public override suspend fun deleteLegacyKeys(): Unit {
    val editor = prefs.edit()
    val keys = legacyKeys
    if (keys == null) {
      editor.clear()
    } else {
      keys.forEach { key -> editor.remove(key) }
    }
    // commit writes synchronously and returns false on failure. That failure is raised as an
    // IOException.
    if (!editor.commit()) {
      SneakyThrower.throwIoException("Unable to delete migrated keys from SharedPreferences.")
    }
    if (prefs.all.isEmpty()) {
      val context = appContext
      val name = prefsName
      // The primary constructor can pass a null context or name, and then an empty file is left on
      // disk.
      if (context != null && name != null) {
        deleteLegacyPrefsFile(context, name)
      }
    }

    // After clearing, an explicit key set is empty, so needsMigration returns false from then on.
    // The null all-keys case is unaffected.
    legacyKeys?.clear()
  }

  override suspend fun migrate(currentInfo: Any?): Any? = migrator(LegacyPrefsView(prefs, legacyKeys), currentInfo)

  private fun deleteLegacyPrefsFile(context: Context, prefsName: String): Unit {
    PrefsDeleter.deletePrefsFile(context, prefsName)
  }

  private object PrefsDeleter {
    @JvmStatic
    public fun deletePrefsFile(context: Context, prefsName: String): Boolean = context.deleteSharedPreferences(prefsName)
  }
}
