/*
 * Base type whose subclasses supply a modifier node through createModifierNode.
 */
package uz.myid.android.sdk;

public abstract class ComposeModifierBase implements EmptyMarker3 {


  public abstract ModifierNode createModifierNode();

}
