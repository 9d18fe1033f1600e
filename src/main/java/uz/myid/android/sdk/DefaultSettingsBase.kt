/*
 * Declares an internal sealed base type that extends FontFamily2, passing false to its
 * constructor.
 */
package uz.myid.android.sdk

internal sealed class DefaultSettingsBase : FontFamily2(false)
