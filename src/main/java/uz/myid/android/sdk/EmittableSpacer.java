/*
 * A spacer node in an emittable tree that carries nothing but a modifier. copy builds a new spacer
 * holding the same modifier reference, and toString reports that modifier.
 */
package uz.myid.android.sdk;

public final class EmittableSpacer implements Emittable {
    /**
     * Starts as ComposeModifier.Companion until setModifier replaces it.
     */
    public ComposeModifier modifier = ComposeModifier.Companion;

    @Override // uz.myid.android.sdk.Emittable
    public ComposeModifier getModifier() {
        return this.modifier;
    }

    @Override // uz.myid.android.sdk.Emittable
    public void setModifier(ComposeModifier composeModifier) {
        this.modifier = composeModifier;
    }

    @Override // uz.myid.android.sdk.Emittable
    public Emittable copy() {
        EmittableSpacer emittableSpacer = new EmittableSpacer();
        emittableSpacer.setModifier(getModifier());
        return emittableSpacer;
    }

    @Override
    public String toString() {
        return "EmittableSpacer(modifier=" + getModifier() + ")";
    }
}
