/*
 * Wraps a Modifier3, with or without an alignment; ReceiverAvatar uses the aligned form to place
 * its badge.
 */
package uz.myid.android.sdk;

public interface ModifierFactory {
    Modifier3 decorate(Modifier3 modifier);

    Modifier3 decorateAligned(Modifier3 modifier, Alignment2 alignment);
}
