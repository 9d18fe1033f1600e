/*
 * Pairs two channel handles and, as a PairFactory, builds a new ChannelState from them in
 * first-then-second order on each call.
 */
package uz.myid.android.sdk;

public final class ChannelPair implements PairFactory {
    public final ChannelHandle first;
    public final ChannelHandle second;

    public ChannelPair(ChannelHandle first, ChannelHandle second) {
        this.first = first;
        this.second = second;
    }

    @Override // uz.myid.android.sdk.PairFactory
    public final ChannelState toChannelState() {
        return new ChannelState(this.first, this.second);
    }
}
