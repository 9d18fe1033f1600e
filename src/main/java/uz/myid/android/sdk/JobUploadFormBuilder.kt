/*
 * Fills a Ktor multipart FormBuilder with an optional "job_id" text part and an optional "file"
 * part. Each part is appended only when its value is non-null, so an instance with both values
 * null adds nothing.
 */
package uz.myid.android.sdk

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.utils.io.core.writeFully
import kotlinx.io.Buffer

class JobUploadFormBuilder(
    val jobId: String?,
    val fileData: ByteArray?,
) : (FormBuilder) -> Unit {

    override fun invoke(builder: FormBuilder) {
        jobId?.let {
            builder.append("job_id", it)
        }

        // The bytes are copied into a kotlinx.io Buffer because the form part is appended from a
        // Buffer and not from the ByteArray.
        fileData?.let { data ->
            val buffer = Buffer().apply { writeFully(data) }
            builder.append(
                key = "file",
                value = buffer,
                headers = HeadersBuilder().apply {
                    append(HttpHeaders.ContentType, "application/zip")
                    // The filename embeds System.currentTimeMillis(), so two uploads within the
                    // same millisecond get the same name.
                    append(
                        HttpHeaders.ContentDisposition,
                        "filename=\"file_${System.currentTimeMillis()}.zip\""
                    )
                }.build(),
            )
        }
    }
}
