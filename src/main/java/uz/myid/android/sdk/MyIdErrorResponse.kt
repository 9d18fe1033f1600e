/*
 * Pairs a MyIdException with the HttpResponse it came from.
 */
package uz.myid.android.sdk

import io.ktor.client.statement.HttpResponse
import uz.myid.android.sdk.capture.MyIdException

data class MyIdErrorResponse(val exception: MyIdException, val httpResponse: HttpResponse)
