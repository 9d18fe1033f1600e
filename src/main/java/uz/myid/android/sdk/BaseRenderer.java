/*
 * Abstract lifecycle-aware renderer that takes a listener, presenter and adapter and creates its
 * view.
 */
package uz.myid.android.sdk;

public abstract class BaseRenderer implements LifecycleCallbacks {

    public abstract void setListener(LayoutCoords listener);

    public abstract void setPresenter(TextLayoutInfo presenter);

    public abstract void setAdapter(DrawTarget adapter);

    public abstract Modifier3 createView();

}
