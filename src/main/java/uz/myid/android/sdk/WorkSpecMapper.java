/*
 * Converts a WorkManager WorkSpec into its id paired with its generation.
 */
package uz.myid.android.sdk;

import androidx.work.impl.model.WorkSpec;

public abstract class WorkSpecMapper {
    public static final GenerationalWorkId toWorkSpecModel(WorkSpec spec) {
        return new GenerationalWorkId(spec.id, spec.getGeneration());
    }
}
