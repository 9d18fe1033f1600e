/*
 * Gate reporting whether it is open and whether it allows a BalanceState2.
 */
package uz.myid.android.sdk;

public interface ConsentGate {

    boolean isOpen();

    boolean allows(BalanceState2 beat);
}
