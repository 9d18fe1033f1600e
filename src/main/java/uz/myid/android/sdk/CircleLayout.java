/*
 * Lays out child views on circles around a center view using ConstraintLayout circular
 * constraints. The constructor inflates the center content, installs a white shape background and
 * reads the radius attribute. arrangeChildren groups children by their layer tag, picks each
 * layer's radius through radiusForTag, spaces the children evenly by angle in a ConstraintSet and
 * applies it. Adding or removing children defers that rebuild to the view's handler through
 * scheduleLayout, while finishing inflation and setRadius rebuild at once.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Layout that arranges its children in a circle around a center point.
 */
public abstract class CircleLayout extends ConstraintLayout {

    /**
     * Kept so setBackgroundColor can change only the fill of the background installed by the
     * constructor.
     */
    public ShapeBackgroundDrawable shapeDrawable;

    /**
     * Base radius in pixels, used as is for every layer except 2; it is 0 when the attribute is
     * absent.
     */
    public int radius;

    /**
     * A single shared instance lets scheduleLayout cancel a pending post before reposting, so a
     * burst of adds or removes triggers one rebuild.
     */
    public final Runnable layoutRunnable;

    /**
     * 返回某个 View 是否跳过移动
     *
     * @param childView 子控件
     * @return 是否跳过
     */
    public static boolean isSkipView(View childView) {
        // Calling equals on the literal makes a null tag return false.
        return "skip".equals(childView.getTag());
    }

    /**
     * Constructor.
     *
     * @param context The context.
     * @param attrs   The attributes.
     * @param defStyleAttr A default style for this view.
     */
    public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated first so the view with the circleCenter id exists as the anchor of every circle
        // constraint.
        layoutInflater.inflate(LayoutIds4.circleContent, this);
        setBackground(createBackground());
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.circleLayout, defStyleAttr, 0);
        radius = typedArray.getDimensionPixelSize(StyleableIds.circleLayoutRadius, 0);
        layoutRunnable = this::arrangeChildren;
        typedArray.recycle();
    }

    public final Drawable createBackground() {
        shapeDrawable = new ShapeBackgroundDrawable();
        shapeDrawable.setCornerSize(new CornerFraction(0.5f));
        shapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        return shapeDrawable;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        arrangeChildren();
    }

    /** 刷新当前布局中子控件的位置 */
    public void arrangeChildren() {
        final ConstraintSet set = new ConstraintSet();
        // Cloning keeps the children's current constraints; only the circle constraints set below
        // are overwritten.
        set.clone(this);
        // 获取全部非圆心的子控件
        final Map<Integer, List<View>> map = new HashMap<>();
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getId() == ViewIds4.circleCenter || isSkipView(child)) continue;
            // A tag under circleLayer that is not an Integer throws ClassCastException here.
            Integer layer = (Integer) child.getTag(ViewIds4.circleLayer);
            if (layer == null) {
                // Untagged children fall into layer 1, which gets the full radius.
                layer = 1;
            }
            // 按层级将其归类
            if (!map.containsKey(layer)) {
                map.put(layer, new ArrayList<>());
            }
            // noinspection ConstantConditions
            map.get(layer).add(child);
        }
        // 为每层的子控件建立环形约束，并按照此数据摆放子控件
        for (Map.Entry<Integer, List<View>> entry : map.entrySet()) {
            placeOnCircle(entry.getValue(), set, radiusForTag(entry.getKey()));
        }
        set.applyTo(this);
    }

    public final void scheduleLayout() {
        // The handler is null while the view is not attached, and then no rebuild is scheduled.
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(layoutRunnable);
            handler.post(layoutRunnable);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // ConstraintSet 按 ID 建立约束，没有 ID 的子控件生成一个
        if (child.getId() == View.NO_ID) {
            // Constraints are keyed by id, so a child without one could not be placed.
            child.setId(View.generateViewId());
        }
        scheduleLayout();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        arrangeChildren();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        scheduleLayout();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolors the shape so the background's corner shape is kept.
        shapeDrawable.setFillColor(ColorStateList.valueOf(color));
    }

    /** 按照指定 radius 将一系列 View 放置在圆周位置 */
    public final void placeOnCircle(List<View> viewList, ConstraintSet set, int radius) {
        float angel = 0;
        for (View view : viewList) {
            set.constrainCircle(view.getId(), ViewIds4.circleCenter, radius, angel);
            // Three views get angles 0, 120 and 240 degrees; an empty list never enters the loop,
            // so there is no division by zero.
            angel += 360f / viewList.size();
        }
    }

    /**
     * The method gets radius for each views layer separately. By default uses default radius.
     *
     * @param layer the layer of tag view.
     * @return the radius for layer.
     */
    public int radiusForTag(final int layer) {
        final int scaledRadius;
        if (layer == 2) {
            // With radius 300, layer 2 gets round(198.0) = 198.
            scaledRadius = Math.round(radius * 0.66f);
        } else {
            scaledRadius = radius;
        }
        return scaledRadius;
    }
}
