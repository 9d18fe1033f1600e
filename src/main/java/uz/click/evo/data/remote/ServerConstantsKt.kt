/*
 * Declares two negative error codes as top-level constants, which Java reaches through the
 * ServerConstantsKt class.
 */
@file:JvmName("ServerConstantsKt")

package uz.click.evo.data.remote

const val TIMEOUT_REPORT_ERROR = -9991

const val SERVER_REPORT_ERROR = -9992
