/*
 * Stores WorkName records and finds the names linked to a work spec id.
 */
package uz.myid.android.sdk;

import androidx.work.impl.model.WorkName;

import java.util.List;

public interface WorkNameStore {
    List findWorkNames(String workSpecId);

    void insertWorkName(WorkName workName);
}
