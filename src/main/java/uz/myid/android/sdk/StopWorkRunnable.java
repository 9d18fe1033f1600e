/*
 * Stops one unit of work through the Processor when run. The foreground flag chooses
 * stopForegroundWork or stopWork, each given the token and start ID. The outcome is logged at
 * debug level together with the work spec ID.
 */
package uz.myid.android.sdk;

public final class StopWorkRunnable implements Runnable {
    public final boolean foreground;
    public final Processor processor;
    public final int startId;
    public final WorkToken token;

    public StopWorkRunnable(Processor processor, WorkToken workToken, boolean foreground, int startId) {
        this.processor = processor;
        this.token = workToken;
        this.foreground = foreground;
        this.startId = startId;
    }

    @Override
    public void run() {
        boolean stopped = this.foreground ? this.processor.stopForegroundWork(this.token, this.startId) : this.processor.stopWork(this.token, this.startId);
        Logs.get().debug(Logs.tagWithPrefix("StopWorkRunnable"), "StopWorkRunnable for " + this.token.getId().getWorkSpecId() + "; Processor.stopWork = " + stopped);
    }
}
