/*
 * Declares one suspending GET call to the header-enrichment endpoint, sending its three arguments
 * as the query parameters enrichment, network and sdkVersion.
 */
package uz.myid.android.sdk

internal interface HeaderEnrichmentApi {
  @HttpGet("api/accounts/v1/public/header-enrichment")
  suspend fun getHeaderEnrichment(
    @QueryParam("enrichment") applicationId: String,
    @QueryParam("network") usedWifi: Boolean,
    @QueryParam("sdkVersion") sdkVersion: String
  ): ConfirmResponse3<Void>
}
