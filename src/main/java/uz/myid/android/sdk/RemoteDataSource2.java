/*
 * Kotlin-style suspending upload API: the continuation resumes with a String, and the Object
 * return can be the coroutine suspension marker.
 */
package uz.myid.android.sdk;

import android.content.Context;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RemoteDataSource2 {
    Object sendData(Context context, String image, String videoUrl, long fileLength, List<Point3> points, Continuation<? super String> continuation);

    Object sendDataWithRetry(Context context, String image, String videoUrl, long fileLength, List<Point3> points, Continuation<? super String> continuation);
}
