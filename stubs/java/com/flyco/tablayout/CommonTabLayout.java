// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served by any registry here: a horizontal bar of
// equal-width tabs, each an icon above a title, built by setTabData. The current tab shows its selected
// icon and the selected text colour. A tap on another tab selects it and then calls onTabSelect; a tap on
// the current one calls onTabReselect; setCurrentTab selects without a callback. showMsg/hideMsg put a red
// badge (a count, or a dot for a count of 0 or less) at the icon's top-right corner, and setMsgMargin moves
// it by the given dp (left: to the right, bottom: downwards).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private static final int TEXT_SELECT_COLOR = Color.parseColor("#1976F5");
    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#999999");
    private static final float ICON_SIZE_DP = 22f;
    private static final float TEXT_SIZE_SP = 11f;
    private static final float BADGE_SIZE_DP = 16f;
    private static final float DOT_SIZE_DP = 8f;

    private final LinearLayout tabsContainer;
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private final ArrayList<ImageView> icons = new ArrayList<>();
    private final ArrayList<TextView> titles = new ArrayList<>();
    private final ArrayList<TextView> badges = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library reads its tl_ attributes (tl_textSelectColor, tl_iconHeight and the rest) from
     * attrs. This stub reads none of them, so colours and sizes are always the constants above.
     */
    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setClipChildren(false);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        tabsContainer.removeAllViews();
        icons.clear();
        titles.clear();
        badges.clear();
        for (int i = 0; i < tabEntities.size(); i++) {
            addTab(i, tabEntities.get(i));
        }
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabSelection();
    }

    private void addTab(final int position, CustomTabEntity entity) {
        Context context = getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconSize = dp(ICON_SIZE_DP);
        column.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView title = new TextView(context);
        title.setText(entity.getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        title.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(2f);
        column.addView(title, titleParams);

        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        badge.setGravity(Gravity.CENTER);
        badge.setIncludeFontPadding(false);
        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setColor(Color.parseColor("#F23030"));
        badgeBg.setCornerRadius(dp(BADGE_SIZE_DP) / 2f);
        badge.setBackground(badgeBg);
        badge.setVisibility(View.GONE);

        TabView tab = new TabView(context, column, icon, badge);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        icons.add(icon);
        titles.add(title);
        badges.add(badge);
    }

    /**
     * The library also draws an indicator line under the current tab; this stub draws none.
     */
    private void updateTabSelection() {
        for (int i = 0; i < tabEntities.size(); i++) {
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            icons.get(i).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            titles.get(i).setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            titles.get(i).setSelected(selected);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    /** Shows the badge of a tab: the count, "99+" above 99, or a plain dot for 0 or less. */
    public void showMsg(int position, int num) {
        TextView badge = badges.get(position);
        ViewGroup.LayoutParams lp = badge.getLayoutParams();
        if (num <= 0) {
            badge.setText("");
            badge.setPadding(0, 0, 0, 0);
            lp.width = dp(DOT_SIZE_DP);
            lp.height = dp(DOT_SIZE_DP);
        } else {
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
            badge.setPadding(dp(4f), 0, dp(4f), 0);
            badge.setMinWidth(dp(BADGE_SIZE_DP));
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = dp(BADGE_SIZE_DP);
        }
        badge.setLayoutParams(lp);
        badge.setVisibility(View.VISIBLE);
    }

    public void hideMsg(int position) {
        badges.get(position).setVisibility(View.GONE);
    }

    /** Moves a tab's badge from the icon's top-right corner by leftPadding dp right and bottomPadding dp down. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView badge = badges.get(position);
        badge.setTranslationX(dp(leftPadding));
        badge.setTranslationY(dp(bottomPadding));
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** One tab: the icon-and-title column centred, the badge laid at the icon's top-right corner. */
    private static final class TabView extends FrameLayout {

        private final View icon;
        private final View badge;

        TabView(Context context, View column, View icon, View badge) {
            super(context);
            this.icon = icon;
            this.badge = badge;
            setClipChildren(false);
            addView(column, new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            addView(badge, new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            View column = (View) icon.getParent();
            int badgeLeft = column.getLeft() + icon.getRight();
            int badgeTop = column.getTop() + icon.getTop();
            badge.layout(badgeLeft, badgeTop, badgeLeft + badge.getMeasuredWidth(), badgeTop + badge.getMeasuredHeight());
        }
    }
}
