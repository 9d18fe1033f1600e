/*
 * View model that stores one ActivityResultHandler in a volatile field, so a value set on one
 * thread is seen by readers on others; clearJob sets it to null.
 */
package uz.myid.android.sdk;

public final class JobHolder extends BaseViewModel4 implements JobOwner {
    public volatile ActivityResultHandler job;

    public JobHolder() {
    }

    @Override
    public void clearJob() {
        setJob(null);
    }

    @Override
    public ActivityResultHandler getJob() {
        return job;
    }

    @Override
    public void setJob(ActivityResultHandler job) {
        this.job = job;
    }
}
