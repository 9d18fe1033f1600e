package uz.myid.android.sdk;

import com.google.android.gms.tasks.Task;

/**
 * Contract for objects that expose a Google Play services Task through getTask.
 */
public interface TaskProvider {
    Task getTask();
}
