/*
 * Abstract base joining MainDispatcher with the Delay interface and adding no members.
 */
package uz.myid.android.sdk;

public abstract class AbstractSheetState extends MainDispatcher implements Delay {
}
