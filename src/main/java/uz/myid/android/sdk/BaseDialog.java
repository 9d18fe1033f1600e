/*
 * Abstract base for dialogs that adds nothing to BaseComponent.
 */
package uz.myid.android.sdk;

public abstract class BaseDialog extends BaseComponent {
}
