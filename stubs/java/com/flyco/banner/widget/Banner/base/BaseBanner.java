// Stand-in for FlycoBanner's BaseBanner (com.flyco.banner.widget.Banner.base), not served by any registry
// here: the base of the app's view.SimpleTextBanner. setSource takes the items (mDatas) and builds one
// page per item from the subclass's onCreateItemView(position); startScroll shows the pages in turn, one
// every 5 seconds, sliding up; a tap on a page goes to the OnItemClickL with the page's position.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {

    private static final int PERIOD_MS = 5000;

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();

    /**
     * Pages change only on the timer. The library's banner is built on a ViewPager, which can also
     * be swiped by finger; this one cannot.
     */
    private final ViewAnimator flipper;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            flipper.showNext();
            postDelayed(this, PERIOD_MS);
        }
    };
    private OnItemClickL onItemClickL;
    private boolean scrolling;

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        flipper = new ViewAnimator(context);
        flipper.setInAnimation(slide(1f, 0f));
        flipper.setOutAnimation(slide(0f, -1f));
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(450);
        return animation;
    }

    /** The page for mDatas.get(position). */
    public abstract View onCreateItemView(int position);

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : list;
        removeCallbacks(turnPage);
        scrolling = false;
        flipper.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            final int position = i;
            View item = onCreateItemView(position);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickL != null) {
                        onItemClickL.onItemClick(position);
                    }
                }
            });
            flipper.addView(item, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return (T) this;
    }

    /** Starts turning the pages (only when there is more than one). */
    public void startScroll() {
        removeCallbacks(turnPage);
        scrolling = mDatas.size() > 1;
        if (scrolling) {
            postDelayed(turnPage, PERIOD_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turnPage);
        if (scrolling) {
            postDelayed(turnPage, PERIOD_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }
}
