/*
 * Declares file access by context and path: a direct File lookup plus a suspending load that takes
 * a Kotlin continuation.
 */
package uz.myid.android.sdk;

import android.content.Context;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface FileStorage {
    File getFile(Context context, String filePath);

    Object loadFile(Context context, String filePath, Continuation $completion);
}
