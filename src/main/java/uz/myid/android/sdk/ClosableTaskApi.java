/*
 * Task-based image processing API that is released when the observed lifecycle reaches ON_DESTROY.
 */
package uz.myid.android.sdk;

import com.google.mlkit.vision.common.InputImage;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;

import java.io.Closeable;

public interface ClosableTaskApi<T> extends Closeable, LifecycleListener, OptionalModuleApi {
    Task<T> execute(InputImage inputImage);

    /**
     * Because of the lifecycle annotation, an observing lifecycle calls close on destroy without
     * an explicit call.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();

}
