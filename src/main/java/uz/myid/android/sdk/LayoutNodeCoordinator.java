/*
 * Read-write contract for a layout node's constraints, layout direction, density, measured size,
 * measure result and the CanvasHolder it delegates to.
 */
package uz.myid.android.sdk;

public interface LayoutNodeCoordinator {
    void setConstraints(AnimationRef constraints);
  zcd getLayoutDirection();
  uf7 getDensity();
  AnimationRef getConstraints();
  void setLayoutDirection(zcd value);
  void setDensity(uf7 value);
  long getMeasuredSize();
  void setMeasuredSize(long value);

  MeasureResultScope getMeasureResult();

  CanvasHolder getDelegate();
  void setDelegate(CanvasHolder delegate);
}
