/*
 * Holds a ChainNode state; the default reduce ignores its inputs and returns null.
 */
package uz.myid.android.sdk;

public interface StateHolder8 {
    ChainNode getState();

    void setState(ChainNode state);

    default ChainNode reduce(ChainNode prev, ChainNode current, ChainNode stateProcess) {
        return null;
    }
}
