/*
 * Empty abstract base class that declares no fields or methods.
 */
package uz.myid.android.sdk;

public abstract class BaseState {

}
