/*
 * Header names for authorization and SDK versions, private to this file.
 */
package uz.click.sdui.data.network

private const val AUTH_HEADER = "Authorization"

private const val SDK_VERSION = "SDK-version"

private const val SERVICE_UI_VERSION = "SDK-Service-UI-version"
