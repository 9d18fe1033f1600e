/*
 * Modifier action that keeps itself in the stage list of its current SuspendFetcher while it is
 * attached. switchSource takes it out of the old source's stages before adding it to the new one.
 * Only a StagedSuspendChain source has such a list; any other source is simply stored.
 */
package uz.myid.android.sdk;

public final class SwitchableObserver extends Modifier2.AbstractAction {
    public boolean enabled;
    public SuspendFetcher source;

    public SwitchableObserver(SuspendFetcher suspendFetcher) {
        this.source = suspendFetcher;
    }

    public final void unsubscribe() {
        SuspendFetcher suspendFetcher = this.source;
        if (suspendFetcher instanceof StagedSuspendChain) {
            ((StagedSuspendChain) suspendFetcher).getStages().remove(this);
        }
    }

    @Override
    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Unsubscribing first means the observer is never in the stage lists of two sources at once.
     */
    public final void switchSource(SuspendFetcher suspendFetcher) {
        unsubscribe();
        if (suspendFetcher instanceof StagedSuspendChain) {
            ((StagedSuspendChain) suspendFetcher).getStages().add(this);
        }
        this.source = suspendFetcher;
    }

    @Override
    public void onAttach() {
        // Re-registers with the current source on every attach; onDetach removes it again.
        switchSource(this.source);
    }

    @Override
    public void onDetach() {
        unsubscribe();
    }
}
