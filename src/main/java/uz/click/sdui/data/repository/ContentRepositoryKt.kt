/*
 * Header names that buildSdkHeaders writes into every request.
 */
package uz.click.sdui.data.repository

internal const val AUTH_HEADER = "Authorization"

internal const val SDK_VERSION = "SDK-version"

internal const val SERVICE_UI_VERSION = "SDK-Service-UI-version"
