/*
 * Both methods build an nal(580) through c from the context, name prefix, name suffix and data
 * list, then finish it with the suffix and timestamp; only c receives the prefix. sendData returns
 * the result of i directly. sendDataWithRetry instead calls h with an extra true flag and passes
 * that result, together with the fixed AUTHORITY, to FileProvider.h.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.core.content.FileProvider

internal class ShareFileProvider : RemoteDataSource2 {

    override suspend fun sendData(
        context: Context,
        fileNamePrefix: String,
        fileNameSuffix: String,
        timestamp: Long,
        dataStream: List<Any>
    ): Any {
        return nal(580)
            .c(context, fileNamePrefix, fileNameSuffix, dataStream)
            .i(context, fileNameSuffix, timestamp)
    }

    override suspend fun sendDataWithRetry(
        context: Context,
        fileNamePrefix: String,
        fileNameSuffix: String,
        timestamp: Long,
        dataStream: List<Any>
    ): Any {
        return FileProvider.h(
            context,
            AUTHORITY,
            nal(580)
                .c(context, fileNamePrefix, fileNameSuffix, dataStream)
                .h(context, fileNameSuffix, timestamp, true)
        )
    }

    companion object {
        private const val AUTHORITY: String = "air.com.ssdsoftwaresolutions.clickuz.provider"
    }
}
