/*
 * Defines the module-internal log tag that SDUIBuilder uses when it logs launch failures.
 */
@file:JvmName("SDUIBuilderKt")

package uz.click.sdui.core

internal const val TAG = "SDUIBuilder"
