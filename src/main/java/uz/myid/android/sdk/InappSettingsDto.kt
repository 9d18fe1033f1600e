/*
 * Carries three in-app display limits, each nullable so it can be absent.
 */
package uz.myid.android.sdk

internal data class InappSettingsDto(
  val maxInappsPerSession: Int?,
  val maxInappsPerDay: Int?,
  val minIntervalBetweenShows: Milliseconds?,
)
