/*
 * Closeable detector contract: runTask starts work on an InputImage and returns a Play services
 * Task, and close is annotated to run on ON_DESTROY when the object observes a lifecycle.
 */
package uz.myid.android.sdk;

import com.google.mlkit.vision.common.InputImage;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;

import java.io.Closeable;

public interface TaskApi extends Closeable, ModuleApi, OptionalModuleApi {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();

    Task runTask(InputImage inputImage);
}
