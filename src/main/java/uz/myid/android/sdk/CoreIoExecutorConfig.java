/*
 * Declares one configuration option key as an interface constant, typed to hold an Executor.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;

public interface CoreIoExecutorConfig extends ConfigDelegate {
    CameraConfig2.Option ioExecutorKey = CameraConfig2.Option.create("camerax.core.io.ioExecutor", Executor.class);
}
