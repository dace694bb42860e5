// Stand-in for the design library's CollapsingToolbarLayout (not served by any registry):
// a FrameLayout that keeps a title and draws it over its children at the bottom start
// edge, the way the expanded layout shows it; it does not collapse on scroll.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {

    private static final float TITLE_TEXT_SIZE_SP = 28f;
    private static final float TITLE_MARGIN_DP = 16f;

    private final TextPaint titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private CharSequence title;

    public CollapsingToolbarLayout(Context context) {
        super(context);
        init();
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    public void setTitle(CharSequence title) {
        if (!TextUtils.equals(this.title, title)) {
            this.title = title;
            setContentDescription(title);
            invalidate();
        }
    }

    public CharSequence getTitle() {
        return title;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (TextUtils.isEmpty(title)) {
            return;
        }
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TITLE_MARGIN_DP,
                getResources().getDisplayMetrics());
        float available = getWidth() - 2 * margin;
        if (available <= 0) {
            return;
        }
        CharSequence shown = TextUtils.ellipsize(title, titlePaint, available, TextUtils.TruncateAt.END);
        float x = getLayoutDirection() == LAYOUT_DIRECTION_RTL
                ? getWidth() - margin - titlePaint.measureText(shown, 0, shown.length())
                : margin;
        float y = getHeight() - margin - titlePaint.descent();
        canvas.drawText(shown, 0, shown.length(), x, y, titlePaint);
    }
}
