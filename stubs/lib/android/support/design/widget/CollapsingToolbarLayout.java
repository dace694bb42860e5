// Stand-in for the design library's CollapsingToolbarLayout (not served by any registry):
// a FrameLayout that keeps a title and draws it over its children at the bottom start
// edge, the way the expanded layout shows it; it does not collapse on scroll.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {

    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence title;

    public CollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextSize(28 * getResources().getDisplayMetrics().scaledDensity);
        setWillNotDraw(false);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        invalidate();
    }

    public CharSequence getTitle() {
        return title;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (title != null) {
            float margin = 16 * getResources().getDisplayMetrics().density;
            canvas.drawText(title.toString(), margin, getHeight() - margin, titlePaint);
        }
    }
}
