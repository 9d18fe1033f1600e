/*
 * Analytics events for TAF initialize and verify errors; each case builds its params map once at
 * construction, always putting the error under the ACTION key.
 */
package uz.myid.android.sdk

sealed interface TafErrorShowEvent : AnalyticsEvent {
  data class TafInitializeErrorShow(val error: String, val deviceId: String?) : TafErrorShowEvent {
    override val eventName = "taf_initialize_errors_show"
    override val params: Map<String, String> = buildMap {
      put(AnalyticsParam.ACTION.key, error)
      // A null deviceId leaves out the NEWS_ID entry, so the map then holds only ACTION.
      if (deviceId != null) {
        put(AnalyticsParam.NEWS_ID.key, deviceId)
      }
    }
  }

  data class TafVerifyErrorShow(val error: String, val deviceId: String?) : TafErrorShowEvent {
    override val eventName = "taf_verify_errors_show"
    override val params: Map<String, String> = buildMap {
      put(AnalyticsParam.ACTION.key, error)
      if (deviceId != null) {
        put(AnalyticsParam.NEWS_ID.key, deviceId)
      }
    }
  }
}
