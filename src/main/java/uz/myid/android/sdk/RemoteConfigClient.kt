package uz.myid.android.sdk

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Remote config values by key. The remote config service is not served here: nothing is fetched,
 * so a key reads its default (false, 0, "") unless a value was set.
 */
@Singleton
class RemoteConfigClient @Inject constructor() {
    private val values = HashMap<String, Any>()

    fun setValue(key: String, value: Any) {
        values[key] = value
    }

    fun getBoolean(key: String): Boolean = values[key] as? Boolean ?: false

    fun getNumber(key: String): Long = (values[key] as? Number)?.toLong() ?: 0L

    fun getString(key: String): String = values[key] as? String ?: ""

    /** Completes at once with false: no newer config was activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun activate(): Task<Boolean> = Tasks.forResult(false)
}

/** A pushed config update (the keys that changed). */
class ConfigUpdate(val updatedKeys: Set<String>)

class ConfigException(message: String) : Exception(message)

interface ConfigUpdateCallback {
    fun onConfigUpdated(configUpdate: ConfigUpdate)

    fun onConfigError(exception: ConfigException)
}
