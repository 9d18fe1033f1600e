// Stand-in for CircleIndicator (me.relex.circleindicator; the library is not served here): a row of
// dots, one per page of the ViewPager it is set to, the current page's dot opaque, the others faint.
package me.relex.circleindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CircleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot;
    private ViewPager viewPager;
    private int count;
    private int current;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
            count = adapter == null ? 0 : adapter.getCount();
            current = viewPager == null ? 0 : Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0));
            requestLayout();
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dot = 5 * context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
    }

    /** Follows the pager: as many dots as its adapter has pages, the selected one marked. */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(pageListener);
        this.viewPager = viewPager;
        if (viewPager != null) viewPager.addOnPageChangeListener(pageListener);
        dataSetObserver.onChanged();
    }

    /** To register on the pager's adapter, so the dots follow changes of its page count. */
    public DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    public int getDotCount() {
        return count;
    }

    public int getSelectedDot() {
        return current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (count * dot * 4);
        int h = (int) (dot * 4);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = (getWidth() - count * dot * 4) / 2f + dot * 2;
        for (int i = 0; i < count; i++) {
            paint.setAlpha(i == current ? 255 : 100);
            canvas.drawCircle(start + i * dot * 4, getHeight() / 2f, dot, paint);
        }
    }
}
