// Stand-in for zhpan's IndicatorView (com.zhpan.indicator, shipped with BannerViewPager 2.x), not served by
// any registry here: a row of page marks, the current one in the checked colour and width. Style 0 draws
// circles (diameter = width); any other style draws rounded bars (width x height). A BannerViewPager
// drives it (page count, current page, and the look set through the pager's setIndicator* calls).
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int pageSize;
    private int currentPosition;
    private int style;
    private int normalColor = Color.parseColor("#8CFFFFFF");
    private int checkedColor = Color.WHITE;
    private int normalWidth;
    private int checkedWidth;
    private int sliderHeight;
    private int gap;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int dp8 = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
        normalWidth = dp8;
        checkedWidth = dp8;
        sliderHeight = dp8;
        gap = dp8;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    /**
     * The checked mark only jumps to the new position; the library's IndicatorView also has slide
     * modes that move it along as the page scrolls.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();
    }

    public void setIndicatorStyle(int style) {
        this.style = style;
        requestLayout();
        invalidate();
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        requestLayout();
        invalidate();
    }

    public void setSliderHeight(int sliderHeight) {
        this.sliderHeight = sliderHeight;
        requestLayout();
        invalidate();
    }

    public void setSliderGap(int gap) {
        this.gap = gap;
        requestLayout();
        invalidate();
    }

    /** Takes over another indicator's look (when a pager switches to this one). */
    public void copyStyleFrom(IndicatorView other) {
        style = other.style;
        normalColor = other.normalColor;
        checkedColor = other.checkedColor;
        normalWidth = other.normalWidth;
        checkedWidth = other.checkedWidth;
        sliderHeight = other.sliderHeight;
        gap = other.gap;
        requestLayout();
        invalidate();
    }

    private int markHeight() {
        return style == 0 ? Math.max(normalWidth, checkedWidth) : sliderHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (pageSize > 0) {
            width = normalWidth * (pageSize - 1) + checkedWidth + gap * (pageSize - 1);
        }
        width += getPaddingLeft() + getPaddingRight();
        int height = markHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize <= 1) {
            return;
        }
        int content = normalWidth * (pageSize - 1) + checkedWidth + gap * (pageSize - 1);
        float left = getPaddingLeft() + Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - content) / 2f);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == currentPosition;
            int w = checked ? checkedWidth : normalWidth;
            paint.setColor(checked ? checkedColor : normalColor);
            if (style == 0) {
                canvas.drawCircle(left + w / 2f, centerY, w / 2f, paint);
            } else {
                rect.set(left, centerY - sliderHeight / 2f, left + w, centerY + sliderHeight / 2f);
                canvas.drawRoundRect(rect, sliderHeight / 2f, sliderHeight / 2f, paint);
            }
            left += w + gap;
        }
    }
}
