/*
 * Supplies Play services Tasks, one requested with a refresh flag and one from getId.
 */
package uz.myid.android.sdk;

import com.google.android.gms.tasks.Task;

public interface TaskIdProvider {

    Task requestTask(boolean refresh);

    Task getId();
}
