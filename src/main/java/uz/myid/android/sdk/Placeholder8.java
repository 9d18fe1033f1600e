/*
 * Empty final class with no members or behaviour.
 */
package uz.myid.android.sdk;

public final class Placeholder8 {

}
