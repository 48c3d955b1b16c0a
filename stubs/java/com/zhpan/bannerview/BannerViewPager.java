// Stand-in for zhpan BannerViewPager 2.x (com.zhpan.bannerview), not served by any registry here: a
// ViewPager2 whose pages come from create(list), each page made by the HolderCreator's ViewHolder (its
// layout inflated, then onBind). A tap on a page goes to the OnPageClickListener with its position. The
// current page is shown by an IndicatorView: the one given to setIndicatorView, else a built-in one at
// the bottom (setIndicatorVisibility applies to that one; gravity 0 centre, 1 start, 2 end). Indicator
// settings (style, colours, widths, height, gap) go to whichever indicator is used. A page style other
// than 0 shows revealWidth of the neighbouring pages at each side; pageMargin is the space between pages.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages here neither loop nor turn by themselves, whereas the library's BannerViewPager loops and
 * auto-plays by default.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BannerViewPager<T, VH extends ViewHolder> extends FrameLayout {

    private final ViewPager2 viewPager;
    private final IndicatorView builtInIndicator;
    private IndicatorView indicator;
    private final List<T> data = new ArrayList<>();
    private HolderCreator<VH> holderCreator;
    private OnPageClickListener onPageClickListener;
    private int pageStyle;
    private int revealWidth;
    private int pageMargin;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        builtInIndicator = new IndicatorView(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = BannerUtils.dp2px(10);
        addView(builtInIndicator, indicatorParams);
        indicator = builtInIndicator;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentPosition(position);
            }
        });
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        builtInIndicator.setVisibility(visibility);
        return this;
    }

    /** Uses the given indicator (laid out by the app) instead of the built-in one. */
    public BannerViewPager<T, VH> setIndicatorView(IndicatorView indicatorView) {
        if (indicatorView != builtInIndicator) {
            builtInIndicator.setVisibility(GONE);
            indicatorView.copyStyleFrom(indicator);
        }
        indicator = indicatorView;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) builtInIndicator.getLayoutParams();
        int horizontal = gravity == 1 ? Gravity.START : gravity == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        builtInIndicator.setLayoutParams(params);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        indicator.setIndicatorStyle(style);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int height) {
        indicator.setSliderHeight(height);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGap(int gap) {
        indicator.setSliderGap(gap);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorWidth(int normalWidth, int checkedWidth) {
        indicator.setSliderWidth(normalWidth, checkedWidth);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorColor(int normalColor, int checkedColor) {
        indicator.setSliderColor(normalColor, checkedColor);
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
        return this;
    }

    /** Shows the given items as pages, from the first. */
    public void create(List<T> list) {
        if (holderCreator == null) {
            throw new NullPointerException("You must set HolderCreator for BannerViewPager");
        }
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        if (pageStyle != 0 && revealWidth > 0) {
            int padding = revealWidth + pageMargin;
            pages.setPadding(padding, 0, padding, 0);
            pages.setClipToPadding(false);
            viewPager.setOffscreenPageLimit(1);
        } else {
            pages.setPadding(0, 0, 0, 0);
        }
        viewPager.setPageTransformer(pageMargin > 0 ? new MarginPageTransformer(pageMargin) : null);
        viewPager.setAdapter(new PageAdapter());
        indicator.setPageSize(data.size());
        indicator.setCurrentPosition(0);
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private static final class PageHolder extends RecyclerView.ViewHolder {
        final ViewHolder holder;

        PageHolder(View itemView, ViewHolder holder) {
            super(itemView);
            this.holder = holder;
        }
    }

    private final class PageAdapter extends RecyclerView.Adapter<PageHolder> {

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VH holder = holderCreator.createViewHolder();
            View view = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
            // ViewPager2 needs pages that fill it.
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final PageHolder pageHolder = new PageHolder(view, holder);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = pageHolder.getBindingAdapterPosition();
                    if (onPageClickListener != null && position != RecyclerView.NO_POSITION) {
                        onPageClickListener.onPageClick(position);
                    }
                }
            });
            return pageHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder pageHolder, int position) {
            pageHolder.holder.onBind(pageHolder.itemView, data.get(position), position, data.size());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
