/*
 * Builds a Json instance that ignores unknown keys and accepts lenient input.
 */
package uz.myid.android.sdk

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object JsonConfig {
  fun configureJson(builder: JsonBuilder) {
    builder.ignoreUnknownKeys = true
    builder.isLenient = true
  }
  
  fun createJson(): Json =
    Json {
      configureJson(this)
    }
}
