/*
 * Five party roles; allRoles returns a fresh array of them in declaration order.
 */
package uz.myid.android.sdk;

public enum PartyRole {
    INTERNAL,
    SERVER,
    CLIENT,
    PRODUCER,
    CONSUMER;

    public static PartyRole[] allRoles() {
        return new PartyRole[]{INTERNAL, SERVER, CLIENT, PRODUCER, CONSUMER};
    }
}
