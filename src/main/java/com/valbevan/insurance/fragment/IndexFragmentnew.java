/*
 * Builds the app's home screen from server data and sends taps on it to web pages or native
 * screens. Each onResume fetches the index payload, an advertisement and, for a logged-in user, a
 * count of orders awaiting continued cover. parseIndexData fills the shared bean lists and
 * adapters one section at a time. Two tab rows, tabTop and tab_top_re, mirror each other and
 * switch between the home layout, an embedded web page and a per-section product list loaded by
 * GetIndexSelectData. Most item taps pass a URL to startIns, and the isHome flag set on tab
 * selection decides which header the collapsed app bar shows.
 */
package com.valbevan.insurance.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valbevan.insurance.R;
import com.valbevan.insurance.activity.LoginActivity;
import com.valbevan.insurance.activity.SearchActivity;
import com.valbevan.insurance.adapter.Index.CommonProAdapter;
import com.valbevan.insurance.adapter.Index.FamProductAdapter;
import com.valbevan.insurance.adapter.Index.IndexBannerHolder;
import com.valbevan.insurance.adapter.Index.IndexCompanyAdapter;
import com.valbevan.insurance.adapter.Index.IndexFamProjectAdapter;
import com.valbevan.insurance.adapter.Index.IndexFamSelectAdapter;
import com.valbevan.insurance.adapter.Index.IndexFamSelectsAdapter;
import com.valbevan.insurance.adapter.Index.IndexMenuAdapter;
import com.valbevan.insurance.adapter.Index.IndexNewsListAdapter;
import com.valbevan.insurance.adapter.Index.IndexNewsSelectAdapter;
import com.valbevan.insurance.adapter.Index.IndexNewsSelectsAdapter;
import com.valbevan.insurance.adapter.Index.IndexTabAdapter;
import com.valbevan.insurance.adapter.Index.IndexYouxuanAdapter;
import com.valbevan.insurance.adapter.Index.NewsListAdapter;
import com.valbevan.insurance.adapter.Index.YouxuanDutyAdapter;
import com.valbevan.insurance.adapter.Index.YouxuanHighlightAdapter;
import com.valbevan.insurance.bean.CommonProListBean;
import com.valbevan.insurance.bean.Index.BannerBean;
import com.valbevan.insurance.bean.Index.IndexBean;
import com.valbevan.insurance.bean.Index.IndexComBean;
import com.valbevan.insurance.bean.Index.IndexFamBean;
import com.valbevan.insurance.bean.Index.IndexFamListBean;
import com.valbevan.insurance.bean.Index.IndexFamProjectBean;
import com.valbevan.insurance.bean.Index.IndexHotBean;
import com.valbevan.insurance.bean.Index.IndexHotListBean;
import com.valbevan.insurance.bean.Index.IndexInsPlanBean;
import com.valbevan.insurance.bean.Index.IndexMenuBean;
import com.valbevan.insurance.bean.Index.IndexNewsBean;
import com.valbevan.insurance.bean.Index.IndexNewsListBean;
import com.valbevan.insurance.bean.Index.IndexNewsTopBean;
import com.valbevan.insurance.bean.Index.IndexServiceBean;
import com.valbevan.insurance.bean.Index.IndexYouxuanBean;
import com.valbevan.insurance.bean.Index.NewsBean;
import com.valbevan.insurance.bean.Index.YouXuanTopBean;
import com.valbevan.insurance.bean.Index.YouxuanBean;
import com.valbevan.insurance.bean.Index.YouxuanBeanList;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.InsService;
import com.valbevan.insurance.utils.SYConfigUtils;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;
import com.valbevan.insurance.view.HorizontalListView;
import com.valbevan.insurance.view.LotteryListView;
import com.valbevan.insurance.view.NumberRollingView;
import com.valbevan.insurance.view.bannerviewpager.BannerViewPager;
import com.valbevan.insurance.view.bannerviewpager.adapter.ViewHolder;
import com.valbevan.insurance.view.bannerviewpager.indicator.DotIndicator;
import com.zhpan.bannerview.utils.BannerUtils;
import com.zhpan.indicator.IndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * startIns and getStatusBarHeight are not declared in this class, so they are inherited through
 * BaseFragmentR.
 */
public class IndexFragmentnew extends BaseFragmentR {
    @BindView(R.id.fl_index_logo) FrameLayout fl_index_logo;
    @BindView(R.id.rl_index_parent) FrameLayout rl_index_parent;
    @BindView(R.id.ll_index_head_nor) LinearLayout ll_index_head_nor;
    @BindView(R.id.rl_home) RelativeLayout rl_home;
    @BindView(R.id.ll_index_heads) LinearLayout ll_index_heads;
    @BindView(R.id.app_bar_layout) AppBarLayout app_bar_layout;
    @BindView(R.id.tab_top) TabLayout tabTop;
    @BindView(R.id.ll_index_search_head) LinearLayout llIndexSearchHead;
    @BindView(R.id.iv_index_msg) ImageView ivIndexMsg;
    @BindView(R.id.tv_index_search_keywords) TextView tvIndexSearchKeywords;
    @BindView(R.id.rl_search_head) RelativeLayout rlSearchHead;
    @BindView(R.id.ll_index_top_view) LinearLayout llIndexTopView;
    @BindView(R.id.rl_line_parent) RelativeLayout rl_line_parent;
    @BindView(R.id.rv_line) View rv_line;
    @BindView(R.id.seekbar) SeekBar seekbar;
    @BindView(R.id.rv_menu) RecyclerView rvMenu;
    @BindView(R.id.rv_fam_index) RecyclerView rvFamIndex;
    @BindView(R.id.rv_news_top) RecyclerView rvNewsTop;
    @BindView(R.id.rv_com) RecyclerView rvCom;
    @BindView(R.id.rv_fam) RecyclerView rvFam;
    @BindView(R.id.rv_news) RecyclerView rvNews;
    @BindView(R.id.rv_hot) RecyclerView rvHot;
    @BindView(R.id.dot_view) DotIndicator dotIndicator;
    @BindView(R.id.iv_tab_top_img) SimpleDraweeView iv_tab_top_img;
    @BindView(R.id.tv_tab_bottom_title) TextView tv_tab_bottom_title;
    @BindView(R.id.tv_tab_top_info) TextView tv_tab_top_info;
    @BindView(R.id.iv_bottom_pro) SimpleDraweeView iv_bottom_pro;
    @BindView(R.id.tab_wv) WebView tab_wv;
    @BindView(R.id.view_index_bottom) View view_index_bottom;
    @BindView(R.id.ll_index_bottom) LinearLayout ll_index_bottom;
    @BindView(R.id.tv_guwen_title) TextView tvGuwenTitle;
    @BindView(R.id.tv_guwen_info) TextView tvGuwenInfo;
    @BindView(R.id.tv_vip_title) TextView tvVipTitle;
    @BindView(R.id.tv_continues_title) TextView tvContinuesTitle;
    @BindView(R.id.tv_ins_order_title) TextView tvInsOrderTitle;
    @BindView(R.id.tv_lipei_title) TextView tvLipeiTitle;
    @BindView(R.id.tv_ai_title) TextView tvAiTitle;
    @BindView(R.id.tv_ai_info) TextView tvAiInfo;
    @BindView(R.id.tv_top_news_title) TextView tvTopNewsTitle;
    @BindView(R.id.tv_top_news_see) TextView tvTopNewsSee;
    @BindView(R.id.tv_top_news_type) TextView tvTopNewsType;
    @BindView(R.id.iv_top_news_type) ImageView ivTopNewsType;
    @BindView(R.id.iv_top_news) SimpleDraweeView ivTopNews;
    @BindView(R.id.tv_com_year) TextView tvComYear;
    @BindView(R.id.tv_bottom_con) TextView tvBottomCon;
    @BindView(R.id.tv_bottom_info) TextView tvBottomInfo;
    @BindView(R.id.tv_bottom_xuke) TextView tvBottomXuke;
    @BindView(R.id.tv_bottom_about) TextView tvBottomAbout;
    @BindView(R.id.iv_sp_guwen) SimpleDraweeView ivSpGuwen;
    @BindView(R.id.iv_sp_ai) SimpleDraweeView ivSpAi;
    @BindView(R.id.btn_ins_plan) TextView btnInsPlan;
    @BindView(R.id.btn_ins_plan_fam) TextView btnInsPlanFam;
    @BindView(R.id.btn_ins_plan_login) TextView btnInsPlanLogin;
    @BindView(R.id.tv_ins_plan) NumberRollingView tvInsPlan;
    @BindView(R.id.tv_ins_plan_fam) NumberRollingView tvInsPlanFam;
    @BindView(R.id.iv_continues) ImageView ivContinues;
    @BindView(R.id.iv_vip_service) ImageView ivVipService;
    @BindView(R.id.iv_ins_order) ImageView ivInsOrder;
    @BindView(R.id.iv_lipei) ImageView ivLipei;
    /**
     * hl_top_tab and hl_center_tab show the same hot-product labels through one shared tabAdapter,
     * so a single selection state drives the highlight in both rows.
     */
    @BindView(R.id.hl_top_tab) HorizontalListView hl_top_tab;
    @BindView(R.id.hl_center_tab) HorizontalListView hl_center_tab;
    @BindView(R.id.hl_fam_sel) HorizontalListView hl_fam_sel;
    @BindView(R.id.hl_news_sel) HorizontalListView hl_news_sel;
    @BindView(R.id.list_fam) LotteryListView list_fam;
    @BindView(R.id.list_news) LotteryListView list_news;
    @BindView(R.id.ll_ins_plan) LinearLayout llInsPlan;
    @BindView(R.id.ll_ins_plan_fam) LinearLayout llInsPlanFam;
    @BindView(R.id.ll_ins_plan_family) LinearLayout llInsPlanFamily;
    @BindView(R.id.ll_ins_plan_login) LinearLayout llInsPlanLogin;
    @BindView(R.id.ll_ins_plan_login_no) LinearLayout llInsPlanLoginNo;
    @BindView(R.id.ll_ins_plan_plan) LinearLayout llInsPlanPlan;
    @BindView(R.id.ll_com_more) LinearLayout llComMore;
    @BindView(R.id.ll_continues) LinearLayout llContinues;
    @BindView(R.id.ll_fam_more) LinearLayout llFamMore;
    @BindView(R.id.ll_ins_order) LinearLayout llInsOrder;
    @BindView(R.id.ll_lipei) LinearLayout llLipei;
    @BindView(R.id.ll_news_more) LinearLayout llNewsMore;
    @BindView(R.id.ll_vip_service) LinearLayout llVipService;
    @BindView(R.id.banner_vp) BannerViewPager bannerViewPager;
    /**
     * This zhpan banner is the one setBannerData configures, with its page dots drawn in the
     * separate indicator_view.
     */
    @BindView(R.id.banner_view) com.zhpan.bannerview.BannerViewPager banner_view;
    @BindView(R.id.indicator_view) IndicatorView indicator_view;

    //youxuan
    @BindView(R.id.tv_index_search_keywords_re) TextView tv_index_search_keywords_re;
    @BindView(R.id.view_index_web) View view_index_web;
    @BindView(R.id.view_youxuan) View view_youxuan;
    @BindView(R.id.ll_youxuan) LinearLayout ll_youxuan;
    @BindView(R.id.ll_youxuan_search_head) LinearLayout ll_youxuan_search_head;
    @BindView(R.id.tv_youxuan_search_keywords) TextView tv_youxuan_search_keywords;
    @BindView(R.id.rv_tab_pro) RecyclerView rv_tab_pro;
    @BindView(R.id.iv_youxuan_msg) ImageView iv_youxuan_msg;
    @BindView(R.id.fl_index_conins) FrameLayout fl_index_conins;
    @BindView(R.id.tv_index_conins) TextView tv_index_conins;
    @BindView(R.id.tv_index_conins_btn) TextView tv_index_conins_btn;

    /**
     * The center-row tab listener scrolls this view back to the top after the product list
     * changes.
     */
    @BindView(R.id.sv_bottom) NestedScrollView sv_bottom;

    /**
     * Second copy of the top tab row, built with the same tabs as tabTop. Each row's listener
     * selects the matching position in the other, and only one row is visible at a time.
     */
    @BindView(R.id.tab_top_re) TabLayout tab_top_re;

    /**
     * Replaced by a new adapter on each setTablist call, so listeners set on an older instance
     * stop receiving events.
     */
    IndexYouxuanAdapter indexYouxuanAdapter;


    /**
     * Tab entries for both top tab rows. The first two entries are fixed and the rest come from
     * the "youxuan" array. The list is refilled in place, so setTopTab's listeners always read the
     * latest names and IDs.
     */
    List<IndexYouxuanBean> youxuanBeans = new ArrayList<>();

    /**
     * parseIndexData replaces several of these lists with new instances instead of refilling them,
     * then hands the new list to the matching adapter through setNewData. The empty list created
     * here only backs the adapter until the first successful load.
     */
    List<IndexMenuBean> menuBeans = new ArrayList<>();

    List<IndexFamProjectBean> famProjectBeans = new ArrayList<>();
    List<BannerBean> bannerBeans = new ArrayList<>();
    List<IndexNewsTopBean> newsTopBeans = new ArrayList<>();
    List<IndexNewsListBean> newsListBeans = new ArrayList<>();
    List<IndexComBean> comBeans = new ArrayList<>();
    List<IndexHotListBean> hotListBeans = new ArrayList<>();
    List<IndexHotListBean> topProBeans = new ArrayList<>();

    /**
     * Quick-service entries from "CommonList". Positions 0 to 5 are fixed slots that
     * setServiceData draws and onViewClicked opens, so both must keep the same order.
     */
    List<IndexServiceBean> serviceBeans = new ArrayList<>();
    List<IndexNewsBean> indexNewsBeans = new ArrayList<>();
    List<IndexFamListBean> indexFamListBeans = new ArrayList<>();
    List<YouxuanBean> youxuanBeanList = new ArrayList<>();
    /**
     * Stays null until the first successful index load, and onViewClicked checks for that before
     * reading the "more" URLs.
     */
    IndexBean indexBean;
    IndexFamSelectAdapter famSelectAdapter;
    IndexNewsSelectAdapter newsSelectAdapter;
    IndexFamProjectAdapter famProjectAdapter;
    IndexNewsListAdapter newsListAdapter;
    NewsListAdapter newsAdapter;
    IndexCompanyAdapter companyAdapter;
    CommonProAdapter proAdapter;
    IndexMenuAdapter menuAdapter;
    IndexTabAdapter tabAdapter;
    IndexInsPlanBean indexInsPlanBean;
    IndexFamSelectsAdapter indexFamSelectsAdapter;
    IndexNewsSelectsAdapter newsSelectsAdapter;
    FamProductAdapter famProductAdapter;

    /**
     * fProjectBeans, newsBeans and hotBeans are cleared and refilled in place, so the horizontal
     * adapters built on them in initData see new data after notifyDataSetChanged. ifbeans and
     * newsBeanList belong to setlistFam and setListNews, and proListBeans to setHotPro.
     */
    List<CommonProListBean> proListBeans = new ArrayList<>();
    List<IndexFamBean> fProjectBeans = new ArrayList<>();
    List<IndexFamListBean> ifbeans = new ArrayList<>();
    List<NewsBean> newsBeans = new ArrayList<>();
    List<IndexNewsBean> newsBeanList = new ArrayList<>();
    List<IndexHotBean> hotBeans = new ArrayList<>();

    /**
     * Minimum gap in milliseconds between two openings of the search screen. lastSearchOpened holds
     * the time of the last opening.
     */
    private static final int TIME_INTERVAL = 1000;
    private long lastSearchOpened = 0;

    /**
     * True while the tab named "首页" is selected. The app bar listener reads it to decide whether
     * the collapsed header also shows tab_top_re.
     */
    boolean isHome =  true;

    /**
     * Only inflates the layout. View binding and adapter setup wait for onViewCreated.
     */
    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index_home, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initData, because initData sets adapters and listeners on the
        // bound views.
        ButterKnife.bind(this, view);
        initData();
        // Pads the root by the height getStatusBarHeight reports for the host activity, keeping
        // the content clear of the status bar area.
        rl_index_parent.setPadding(0, getStatusBarHeight(getActivity()), 0, 0);
    }

    /**
     * Wires every list to its layout manager, adapter and click handler while the data lists are
     * still empty. Later loads only swap or refill the data, so these listeners stay in place for
     * the life of the view.
     */
    private void initData() {
        tvComYear.setText(
                "© 2008-" + Util.getCurrentYear() + " 示例公司");
        seekbar.setPadding(0, 0, 0, 0);
        seekbar.setThumbOffset(0);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvMenu.setLayoutManager(manager);
        menuAdapter = new IndexMenuAdapter(menuBeans);
        rvMenu.setAdapter(menuAdapter);
        // Moves rv_line along rl_line_parent as a custom scroll indicator for the horizontal menu.
        rvMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int barLength = rvMenu.computeHorizontalScrollExtent();//滑动条长度
                int max = rvMenu.computeHorizontalScrollRange();//滑动条可滑动的最大值，是所有内容的宽度
                int offset = rvMenu.computeHorizontalScrollOffset();//滑动条相对最左端的偏移量，也就是上一次滑动后点的位置

                // rate is the scroll progress of the menu, from 0 at the left edge to 1 at the
                // right edge. For example, an extent of 400, a range of 1000 and an offset of 300
                // give 300 / 600 = 0.5. A menu that fits the screen does not scroll and gives 0.
                float rate = max > barLength ? ((float) offset) / (max - barLength) : 0;

                // The travel distance is the parent width minus the indicator width, so at rate 1
                // the indicator's right edge meets the parent's. For example, a parent of 300 px,
                // a line of 60 px and a rate of 0.5 give a shift of 120 px.
                int viewWidth = rl_line_parent.getWidth() - rv_line.getWidth();
                rv_line.setTranslationX(viewWidth * rate);
            }
        });
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list last passed
                // in through setNewData.
                startIns(menuAdapter.getData().get(position).getDETAILURL());
            }
        });

        // The label row for family plans. A tap highlights that label and rebuilds list_fam from
        // the label's ProductList, which is held as raw JSON text.
        indexFamSelectsAdapter = new IndexFamSelectsAdapter(getActivity(),fProjectBeans);
        hl_fam_sel.setAdapter(indexFamSelectsAdapter);
        hl_fam_sel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // changeSelect has to run before notifyDataSetChanged so the redraw shows the new
                // highlight, and setlistFam then parses that label's products.
                indexFamSelectsAdapter.changeSelect(position);
                hl_fam_sel.setSelection(position);
                indexFamSelectsAdapter.notifyDataSetChanged();
                setlistFam(fProjectBeans.get(position).getProductList());
            }
        });

        // The label row for news works like the family row: a tap highlights the label and
        // rebuilds list_news from its NewsBaseList JSON text.
        newsSelectsAdapter = new IndexNewsSelectsAdapter(getActivity(),newsBeans);
        hl_news_sel.setAdapter(newsSelectsAdapter);
        hl_news_sel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                newsSelectsAdapter.changeSelect(position);
                hl_news_sel.setSelection(position);
                newsSelectsAdapter.notifyDataSetChanged();
                setListNews(newsBeans.get(position).getNewsBaseList());

            }
        });

        // A horizontal strip of family-plan labels fed by famProjectBeans. parseIndexData marks
        // its first entry as checked.
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        rvFamIndex.setLayoutManager(manager1);
        famSelectAdapter = new IndexFamSelectAdapter(famProjectBeans);
        rvFamIndex.setAdapter(famSelectAdapter);
        famSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        manager2.setOrientation(RecyclerView.HORIZONTAL);
        rvNewsTop.setLayoutManager(manager2);
        newsSelectAdapter = new IndexNewsSelectAdapter(newsListBeans);
        rvNewsTop.setAdapter(newsSelectAdapter);
        newsSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                }
                                            });

        // Insurer companies are shown three per row, and a tap opens the company's URL.
        rvCom.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        companyAdapter = new IndexCompanyAdapter(comBeans);
        rvCom.setAdapter(companyAdapter);
        companyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startIns(companyAdapter.getData().get(position).getURL());
            }
        });

        rvFam.setLayoutManager(new LinearLayoutManager(getActivity()));
        famProjectAdapter = new IndexFamProjectAdapter(indexFamListBeans);
        // Nested scrolling is turned off on the vertical lists so they scroll with the surrounding
        // page instead of on their own.
        rvFam.setNestedScrollingEnabled(false);
        rvFam.setAdapter(famProjectAdapter);
        famProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startIns(famProjectAdapter.getData().get(position).getDETAILURL());
            }
        });

        rvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsListAdapter = new IndexNewsListAdapter(indexNewsBeans);
        rvNews.setNestedScrollingEnabled(false);
        rvNews.setAdapter(newsListAdapter);
        newsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startIns(newsListAdapter.getData().get(position).getURL());
            }
        });

        rvHot.setLayoutManager(new LinearLayoutManager(getActivity()));
        proAdapter = new CommonProAdapter(proListBeans);
        rvHot.setNestedScrollingEnabled(false);
        rvHot.setAdapter(proAdapter);
        proAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startIns(proAdapter.getData().get(position).getDETAILURL());
            }
        });

        // One adapter serves both hot-product rows. Each row's listener updates the shared
        // selection and sets the other row's selection, which keeps the two in step.
        tabAdapter = new IndexTabAdapter(getActivity(),hotBeans);
        hl_top_tab.setAdapter(tabAdapter);
        hl_center_tab.setAdapter(tabAdapter);
        // A tap on the center row also scrolls sv_bottom back to the top so the new product list
        // starts in view. A tap on the top row does not scroll.
        hl_center_tab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tabAdapter.changeSelect(position);
                hl_top_tab.setSelection(position);
                tabAdapter.notifyDataSetChanged();
                setHotPro(hotBeans.get(position).getProductList());
                sv_bottom.smoothScrollTo(0, 0);

            }
        });
        hl_top_tab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tabAdapter.changeSelect(position);
                hl_center_tab.setSelection(position);
                tabAdapter.notifyDataSetChanged();
                setHotPro(hotBeans.get(position).getProductList());
            }
        });

        // The offset i is 0 when the app bar is fully expanded and minus its total scroll range
        // when fully collapsed, so curScroll is the distance collapsed so far.
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                int headLogoHeight = fl_index_logo.getHeight();
                int curScroll = 0 - i;
                Log.e("appBarLayout",
                        totalScrollRange + "|" + i + "|" + headLogoHeight + "|" + curScroll);
                // The compact header appears once the collapse passes ll_index_heads' own height.
                // With a height of 120 px and i of -150, curScroll is 150 and the header shows.
                // tab_top_re shows with it only off the home tab.
                if (curScroll >= ll_index_heads.getHeight()) {
                    ll_index_heads.setVisibility(View.VISIBLE);
                  if (isHome){
                      tab_top_re.setVisibility(View.GONE);
                  }else {
                      tab_top_re.setVisibility(View.VISIBLE);
                  }
                } else {
                    ll_index_heads.setVisibility(View.GONE);
                }
                // The bar is fully collapsed when range plus offset is zero, for example a range
                // of 600 and i of -600. Only then does the center tab row turn pure white.
                if (appBarLayout.getTotalScrollRange() + i == 0) {
                    hl_center_tab.setBackgroundColor(Color.WHITE);
                } else {
                    hl_center_tab.setBackgroundColor(Color.parseColor("#FAFAFA"));
                }
            }
        });

    }

    /**
     * Parses one family label's product array into ifbeans and shows it in list_fam. Each field is
     * read with getString, so a missing key in item k throws, leaving items 0 to k-1 in ifbeans
     * and skipping the notify call.
     */
    private void setlistFam(String str) {

        // A new adapter is attached on every call, over the same ifbeans list.
        famProductAdapter = new FamProductAdapter(getActivity(),ifbeans);
        list_fam.setAdapter(famProductAdapter);

        try {
            // If str is not a valid JSON array, parsing throws before the clear, and ifbeans keeps
            // the previous label's items.
            JSONArray productArray = new JSONArray(str);
            ifbeans.clear();
            for (int k = 0; k < productArray.length(); k++) {
                IndexFamListBean bean = new IndexFamListBean();
                JSONObject job1 = productArray.getJSONObject(k);
                bean.setTITLE(job1.getString("TITLE"));
                bean.setDES(job1.getString("DES"));
                bean.setDETAILURL(job1.getString("DETAILURL"));
                bean.setIMGURL(job1.getString("IMGURL"));
                bean.setPrice(job1.getString("Price"));
                bean.setName(job1.getString("Name"));
                bean.setPeriodtype(job1.getString("periodtype"));
                bean.setMembertype(job1.getString("membertype"));
                bean.setOprice(job1.getString("oprice"));
                bean.setTag(job1.getString("Tag"));
                bean.setIsspecial(job1.getString("Isspecial"));
                bean.setBigclasstitle(job1.getString("bigclasstitle"));
                bean.setBigclassdes(job1.getString("bigclassdes"));

                ifbeans.add(bean);
            }
            famProductAdapter.notifyDataSetChanged();

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The listener is set again on each call. The position indexes ifbeans, which matches the
        // rows the adapter shows.
        list_fam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startIns(ifbeans.get(position).getDETAILURL());
            }
        });

    }

    /**
     * Same pattern as setlistFam for news: a new adapter over newsBeanList, an in-place refill
     * from the JSON text, and a tap opening the item's URL. Any exception is caught and logged.
     */
    private void setListNews(String str){

        newsAdapter = new NewsListAdapter(getActivity(),newsBeanList);
        list_news.setAdapter(newsAdapter);

        try {
            JSONArray newsArray = new JSONArray(str);
            newsBeanList.clear();
            for (int k = 0; k < newsArray.length(); k++) {
                IndexNewsBean bean = new IndexNewsBean();
                JSONObject job1 = newsArray.getJSONObject(k);
                bean.setTITLE(job1.getString("TITLE"));
                bean.setLISTIMGURL(job1.getString("LISTIMGURL"));
                bean.setHITS(job1.getString("HITS"));
                bean.setURL(job1.getString("URL"));
                bean.setTYPE(job1.getString("TYPE"));
                newsBeanList.add(bean);
            }
            newsAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

        list_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startIns(newsBeanList.get(position).getURL());
            }
        });
    }

    /**
     * Hands the chosen family plan's products to rvFam's adapter. setNewData makes the given list
     * the adapter's data.
     */
    private void setSelectFam(List<IndexFamListBean> fam) {
        famProjectAdapter.setNewData(fam);
    }

    /**
     * Hands the chosen news group's articles to rvNews's adapter.
     */
    private void setSelectNews(List<IndexNewsBean> news) {
        newsListAdapter.setNewData(news);
    }

    /**
     * Builds one banner page by inflating item_banner_view and loading the string data as an image
     * URI into its SimpleDraweeView.
     */
    public class BannerViewHolder implements ViewHolder<String> {
        private boolean isRoundedCorner = true;

        public BannerViewHolder() {
        }

        public BannerViewHolder(boolean isRoundedCorner) {
            this.isRoundedCorner = isRoundedCorner;
        }

        @Override public View getView(Context context, int position, String data) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_view, null);
            SimpleDraweeView sd_banner = view.findViewById(R.id.banner_sdv);
            if (isRoundedCorner) {
                sd_banner.setImageURI(Uri.parse(data));
            } else {
                sd_banner.setImageURI(Uri.parse(data));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                }
            });
            return view;
        }
    }

    /**
     * 设置轮播图片
     *
     */
    private void setBannerData(List<BannerBean> bb) {
        // Configures banner_view and gives it bb as its pages. A page tap passes that banner's
        // ADPICURL to startIns, and the position indexes bb, the same list handed to create.
        banner_view.setIndicatorVisibility(View.GONE)
                .setIndicatorView(indicator_view)
                .setRevealWidth(BannerUtils.dp2px(10))
                .setPageStyle(2)
                .setIndicatorStyle(2)
                .setIndicatorHeight(BannerUtils.dp2px(2))
        .setIndicatorGravity(0)
                .setIndicatorGap(BannerUtils.dp2px(5))
                .setPageMargin(BannerUtils.dp2px(10))
                .setIndicatorWidth(BannerUtils.dp2px(15), BannerUtils.dp2px(10))
        .setIndicatorColor(Color.WHITE, Color.parseColor("#FF6A00"))
                .setHolderCreator(() -> new IndexBannerHolder())
                .setOnPageClickListener(position -> {
                    startIns(bb.get(position).getADPICURL());
                })
                .create(bb);
    }

    /**
     * Builds each tab row only once, while it has no tabs. Later loads leave titles and count
     * unchanged, but the listeners read beans, the refilled youxuanBeans list, at selection time.
     */
    private void setTopTab(List<IndexYouxuanBean> beans) {

        if (tabTop.getTabCount() == 0) {
            for (int i = 0; i < beans.size(); i++) {
                // Each tab uses a custom view so its title can switch between bold size 18 when
                // selected and normal size 15 when not.
                TabLayout.Tab tab = tabTop.newTab();
                View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_layout_view_index_top, null);
                TextView tabTitle = tabView.findViewById(R.id.tv_top_tab_title);
                tabTitle.setText(beans.get(i).getNAME());
                tab.setCustomView(tabView);
                tabTop.addTab(tab);
            }
            // addTab selects the first tab before the listener is attached, so onTabSelected never
            // runs for it. That is why its title is set bold here.
            TextView tvTitle = tabTop.getTabAt(0).getCustomView().findViewById(R.id.tv_top_tab_title);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tabTop.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabTop.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override public void onTabSelected(TabLayout.Tab tab) {
                    TextView selectTitle = tab.getCustomView().findViewById(R.id.tv_top_tab_title);
                    selectTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    selectTitle.setTextSize(18);
                    // Mirrors this selection onto the same position in tab_top_re. When that
                    // row's tab is already selected, this call is the mirror of a selection made
                    // there, whose listener does the work, so only the styling above runs here.
                    // Both rows must keep the same tab count and order, or this getTabAt returns
                    // null.
                    if (tab_top_re.getTabAt(tab.getPosition()).isSelected()) return;
                    tab_top_re.getTabAt(tab.getPosition()).select();
                    // Tabs are routed by name. "首页" shows the home layout, "专属顾问" shows the
                    // embedded web page, and any other tab loads its section by ID. The two fixed
                    // names come from the entries parseIndexData puts first.
                    String indexName = beans.get(tab.getPosition()).getNAME();
                    String fmlID = beans.get(tab.getPosition()).getID();
                    if (indexName.equals("首页")) {
                        isHome = true;
                        llIndexTopView.setVisibility(View.VISIBLE);
                        ll_index_bottom.setVisibility(View.VISIBLE);
                        sv_bottom.setVisibility(View.VISIBLE);
                        hl_center_tab.setVisibility(View.VISIBLE);
                        rl_home.setVisibility(View.VISIBLE);
                        ll_youxuan.setVisibility(View.GONE);
                        tabTop.setVisibility(View.VISIBLE);
                        tab_top_re.setVisibility(View.GONE);
                    } else if(indexName.equals("专属顾问")){
                        isHome = false;
                        view_index_web.setVisibility(View.VISIBLE);
                        view_youxuan.setVisibility(View.GONE);
                        ll_index_bottom.setVisibility(View.GONE);
                        rl_home.setVisibility(View.GONE);
                        ll_youxuan.setVisibility(View.VISIBLE);
                        tabTop.setVisibility(View.GONE);
                        tab_top_re.setVisibility(View.VISIBLE);
                       // The web view is set up again and reloaded each time this tab is chosen.
                       setTabWebView();
                    } else {
                        isHome = false;
                        view_index_web.setVisibility(View.GONE);
                        view_youxuan.setVisibility(View.VISIBLE);
                        ll_index_bottom.setVisibility(View.GONE);
                        rl_home.setVisibility(View.GONE);
                        ll_youxuan.setVisibility(View.VISIBLE);
                        tabTop.setVisibility(View.GONE);
                        tab_top_re.setVisibility(View.VISIBLE);
                        // The section content fills in only when the request returns, and until
                        // then the previous section's views stay on screen.
                        GetIndexSelectData(fmlID);
                    }
                }

                // The title returns to normal weight and size 15, the same as tabs that were never
                // selected.
                @Override public void onTabUnselected(TabLayout.Tab tab) {
                    TextView selectTitle = tab.getCustomView().findViewById(R.id.tv_top_tab_title);
                    selectTitle.setTypeface(Typeface.DEFAULT);
                    selectTitle.setTextSize(15);
                }

                @Override public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        // Same construction for tab_top_re, from the same beans and in the same order, which the
        // cross-selection in both listeners depends on.
        if (tab_top_re.getTabCount() == 0){
            for (int i = 0; i < beans.size(); i++) {
                TabLayout.Tab tab = tab_top_re.newTab();
                View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_layout_view_index_top, null);
                TextView tabTitle = tabView.findViewById(R.id.tv_top_tab_title);
                tabTitle.setText(beans.get(i).getNAME());
                tab.setCustomView(tabView);
                tab_top_re.addTab(tab);
            }
            TextView tvTitle = tab_top_re.getTabAt(0).getCustomView().findViewById(R.id.tv_top_tab_title);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tab_top_re.setTabMode(TabLayout.MODE_SCROLLABLE);
            tab_top_re.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override public void onTabSelected(TabLayout.Tab tab) {
                    TextView selectTitle = tab.getCustomView().findViewById(R.id.tv_top_tab_title);
                    selectTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    selectTitle.setTextSize(18);
                    // Counterpart of the mirroring in tabTop's listener: a mirrored selection
                    // only restyles, and the row that was tapped loads the tab.
                    if (tabTop.getTabAt(tab.getPosition()).isSelected()) return;
                    tabTop.getTabAt(tab.getPosition()).select();
                    String indexName = beans.get(tab.getPosition()).getNAME();
                    String fmlID = beans.get(tab.getPosition()).getID();
                    if (indexName.equals("首页")) {
                        isHome = true;
                        llIndexTopView.setVisibility(View.VISIBLE);
                        view_index_bottom.setVisibility(View.VISIBLE);
                        ll_index_bottom.setVisibility(View.VISIBLE);
                        rl_home.setVisibility(View.VISIBLE);
                        ll_youxuan.setVisibility(View.GONE);
                        tabTop.setVisibility(View.VISIBLE);
                        tab_top_re.setVisibility(View.GONE);
                    } else if(indexName.equals("专属顾问")){
                        isHome = false;
                        view_index_web.setVisibility(View.VISIBLE);
                        view_youxuan.setVisibility(View.GONE);
                        ll_index_bottom.setVisibility(View.GONE);
                        rl_home.setVisibility(View.GONE);
                        ll_youxuan.setVisibility(View.VISIBLE);
                        tabTop.setVisibility(View.GONE);
                        tab_top_re.setVisibility(View.VISIBLE);
                        setTabWebView();
                    } else {
                        isHome = false;
                        view_index_web.setVisibility(View.GONE);
                        view_youxuan.setVisibility(View.VISIBLE);
                        ll_index_bottom.setVisibility(View.GONE);
                        rl_home.setVisibility(View.GONE);
                        ll_youxuan.setVisibility(View.VISIBLE);
                        tabTop.setVisibility(View.GONE);
                        tab_top_re.setVisibility(View.VISIBLE);
                    GetIndexSelectData(fmlID);
                    }
                }

                @Override public void onTabUnselected(TabLayout.Tab tab) {
                    TextView selectTitle = tab.getCustomView().findViewById(R.id.tv_top_tab_title);
                    selectTitle.setTypeface(Typeface.DEFAULT);
                    selectTitle.setTextSize(15);
                }

                @Override public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        }

    }

    private void setCenterTab(List<IndexHotListBean> beans) {
    }

    /**
     * Parses one hot label's product array into proListBeans in place. setNewData runs even if
     * parsing fails partway, so the list then shows the items added before the error.
     */
    private void setHotPro(String str) {
        try {
            JSONArray productArray = new JSONArray(str);
            proListBeans.clear();

            for (int k = 0; k < productArray.length(); k++) {
                CommonProListBean bean = new CommonProListBean();
                JSONObject job1 = productArray.getJSONObject(k);
                bean.setTITLE(job1.getString("TITLE"));
                bean.setDES(job1.getString("DES"));
                bean.setDETAILURL(job1.getString("DETAILURL"));
                bean.setIMGURL(job1.getString("IMGURL"));
                bean.setPrice(job1.getString("Price"));
                bean.setName(job1.getString("Name"));
                bean.setPeriodtype(job1.getString("periodtype"));
                bean.setMembertype(job1.getString("membertype"));
                bean.setOprice(job1.getString("oprice"));
                bean.setTag(job1.getString("Tag"));
                bean.setIsspecial(job1.getString("Isspecial"));

                proListBeans.add(bean);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        proAdapter.setNewData(proListBeans);
    }

    /**
     * The list needs at least six entries, and entry k always fills the same slot. Entries 0 and 1
     * load through Fresco views and entries 2 to 5 through Glide. A shorter list throws at the
     * first missing index, and parseIndexData's catch absorbs it.
     */
    private void setServiceData(List<IndexServiceBean> list) {
        ivSpGuwen.setImageURI(Uri.parse(list.get(0).getIMAGURL()));
        tvGuwenTitle.setText(list.get(0).getTITLE());
        tvGuwenInfo.setText(list.get(0).getTEXT());

        ivSpAi.setImageURI(Uri.parse(list.get(1).getIMAGURL()));
        tvAiTitle.setText(list.get(1).getTITLE());
        tvAiInfo.setText(list.get(1).getTEXT());

        Glide.with(ivVipService).load(list.get(2).getIMAGURL()).into(ivVipService);
        tvVipTitle.setText(list.get(2).getTITLE());

        Glide.with(ivContinues).load(list.get(3).getIMAGURL()).into(ivContinues);
        tvContinuesTitle.setText(list.get(3).getTITLE());

        Glide.with(ivInsOrder).load(list.get(4).getIMAGURL()).into(ivInsOrder);
        tvInsOrderTitle.setText(list.get(4).getTITLE());

        Glide.with(ivLipei).load(list.get(5).getIMAGURL()).into(ivLipei);
        tvLipeiTitle.setText(list.get(5).getTITLE());
    }

    /**
     * Draws the insurance-plan card. A logged-out user sees only the login prompt, and the message
     * icons keep their last image. When logged in, insuredcount 0 shows a button leading to
     * KspzUrl, otherwise the count leading to OrderUrl. For the plan, _isJoinPlan1 0 shows a join
     * button to JrUrl, _isOpen 0 shows an enable button to XqUrl, and otherwise the policy amount
     * leading to XqUrl.
     */
    private void setInsPlan(IndexInsPlanBean bean) {
        if (UserUtil.isLogin(getActivity())) {
            // Both message icons, on the home header and the section header, take the red variant
            // whenever messagecount is above zero.
            if (bean.getMessagecount() > 0) {
                ivIndexMsg.setImageResource(R.drawable.ic_in_index_msg_red);
                iv_youxuan_msg.setImageResource(R.drawable.ic_in_index_msg_red);
            } else {
                ivIndexMsg.setImageResource(R.drawable.ic_in_index_msg_nor);
                iv_youxuan_msg.setImageResource(R.drawable.ic_in_index_msg_nor);
            }
            llInsPlanLogin.setVisibility(View.VISIBLE);
            llInsPlanLoginNo.setVisibility(View.GONE);
            if (bean.getInsuredcount() == 0) {
                llInsPlanFamily.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        startIns(bean.getKspzUrl(), "0");
                    }
                });
                llInsPlanFam.setVisibility(View.GONE);
                btnInsPlanFam.setVisibility(View.VISIBLE);
            } else {
                llInsPlanFamily.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        startIns(bean.getOrderUrl(), "0");
                    }
                });
                llInsPlanFam.setVisibility(View.VISIBLE);
                btnInsPlanFam.setVisibility(View.GONE);
                // NumberRollingView takes its value as a string, so the count is joined with "".
                tvInsPlanFam.setContent(bean.getInsuredcount() + "");
            }
            //计划
            if (bean.get_isJoinPlan1() == 0) {  //是否加入计划
                llInsPlanPlan.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        startIns(bean.getJrUrl(), "0");
                    }
                });
                llInsPlan.setVisibility(View.GONE);
                btnInsPlan.setVisibility(View.VISIBLE);
                btnInsPlan.setText("加入送保额");
            } else {
                if (bean.get_isOpen() == 0) { //是否开启自动兑换
                    llInsPlan.setVisibility(View.GONE);
                    btnInsPlan.setVisibility(View.VISIBLE);
                    btnInsPlan.setText("开启自动兑换");
                    llInsPlanPlan.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            startIns(bean.getXqUrl(), "0");
                        }
                    });
                } else {
                    llInsPlan.setVisibility(View.VISIBLE);
                    btnInsPlan.setVisibility(View.GONE);
                    tvInsPlan.setContent(bean.getPolicyInsAmount() + "");
                    llInsPlanPlan.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            startIns(bean.getXqUrl(), "0");
                        }
                    });
                }

            }
        } else {
            llInsPlanLogin.setVisibility(View.GONE);
            llInsPlanLoginNo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Data is fetched again on every resume, so returning from a web page or from login refreshes
     * the screen. The continue-insurance check runs only for a logged-in user.
     */
    @Override public void onResume() {
        super.onResume();
        GetIndexData();
        getAdsInfo();
        if (UserUtil.isLogin(getActivity())){
            getContinueInsNum();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Flattens the sections into one adapter list of header rows, each followed by its products.
     * For two sections with 2 and 0 products the rows are header, product, product, header. Header
     * rows carry the section name and description, and product rows carry the product in t.
     */
    private void setTablist(List<YouxuanBean> sections) {

        List<YouxuanBeanList> beans = new ArrayList<>();
        for (int i = 0;i<sections.size();i++){
            beans.add(new YouxuanBeanList(true,sections.get(i).getStrictSelectionName(),sections.get(i).getStrictSelectionDescription()));
            if (sections.get(i).getStrictSelectionProductList().size()>0){
                for (int j = 0;j<sections.get(i).getStrictSelectionProductList().size();j++){
                    beans.add(new YouxuanBeanList
                            (sections.get(i).getStrictSelectionProductList().get(j)));
                }
            }
        }
        sortData(sections);

        // A fresh layout manager and adapter are attached each time a section loads.
        rv_tab_pro.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        indexYouxuanAdapter = new IndexYouxuanAdapter(beans);
        rv_tab_pro.setAdapter(indexYouxuanAdapter);
        indexYouxuanAdapter.setNewData(beans);
        indexYouxuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on header rows are ignored. A product row opens a detail page built from
                // its pid.
                if (!indexYouxuanAdapter.getData().get(position).isHeader){
                    String url = "https://m.insurer.example/ProductDetail/Detail?pid="+ indexYouxuanAdapter.getData().get(position).t.getPid();
                    startIns(url);
                }
            }
        });

        // The duty, news and highlight child taps read the product at the tapped row and open a
        // dialog or an article page for it.
        indexYouxuanAdapter.setOnItemDutyClick(new IndexYouxuanAdapter.onItemViewDutyClick() {
            @Override public void onItemChildDutyClick(int position) {
                setYouxuanDutyDialog(indexYouxuanAdapter.getData().get(position).t.getProductPost().getZmProSafeguardClassList());
            }
        });
        indexYouxuanAdapter.setOnItemNewsClick(new IndexYouxuanAdapter.onItemViewNewsClick() {
            @Override public void onItemChildNewsClick(int position) {
                String url="https://m.insurer.example/news/detail_"+indexYouxuanAdapter.getData().get(position).t.getProductPost().getStrategyDetailId()+"_5.htm";
                startIns(url);
            }
        });
        indexYouxuanAdapter.setOnItemSPClick(new IndexYouxuanAdapter.onItemViewSPClick() {
            @Override public void onItemChildSPClick(int position) {
                setYouxuanInsHighlightsDialog(indexYouxuanAdapter.getData().get(position).t.getProductPost().getCharacteristic());
            }
        });

    }
    /**
     * Builds a flat list of each section object followed by its product objects, skipping null or
     * empty product lists.
     */
    private List<Object> sortData(List<YouxuanBean> beans) {
        List<Object> list = new ArrayList<>();
        for (YouxuanBean bean : beans) {
            List<YouxuanBean.StrictSelectionProductList> products = bean.getStrictSelectionProductList();
            list.add(bean);
            if (products != null && products.size() > 0) {
                for (YouxuanBean.StrictSelectionProductList product : products) {
                    list.add(product);
                }
            }
        }
        return list;

    }

    /**
     * Requests the current advertisement. Only state "10200" is handled, and Result is parsed as
     * an object holding ImgUrl, Url and Id.
     */
    public void getAdsInfo() {
        OkGo.<String>get("https://interface.insurer.example/api/Advertisement").tag(("ADVERTISEMENT"))
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e("ADVERTISEMENT", data);
                        try {
                            JSONObject resultJson = new JSONObject(data);
                            String state = resultJson.getString("State");
                            String message = resultJson.getString("Message");
                            String content = resultJson.getString("Result");
                            if (state.equals("10200")) {
                                JSONObject indexAdsBean = new JSONObject(content);
                                String imgUrl = indexAdsBean.getString("ImgUrl");
                                String url = indexAdsBean.getString("Url");
                                int id = indexAdsBean.getInt("Id");

                                // show the ad at most once per day
                                if (id > 0) {
                                    // Today's date is saved before the dialog opens. A later
                                    // resume on the same day skips the ad even if it was closed at
                                    // once, and an empty stored date counts as not yet shown.
                                    if (TextUtils.isEmpty(UserUtil.getAdsDate(getActivity())) || !UserUtil.getAdsDate(getActivity()).equals(Util.getDate(new Date()))){
                                        UserUtil.saveAdsDate(getActivity(),Util.getDate(new Date()));
                                        showAdsDialog(id,url,imgUrl);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends the tapped ad's id as the id parameter. The reply is only logged and parsed.
     */
    private void UpdateADId(int id) {
        OkGo.<String>get("https://interface.insurer.example/api/UpdateAdvertisement").tag(("UPDATE_ADVERTISEMENT"))
                .headers("Authorization", InsService.parse())
                .params("id",id)
                .execute(new StringCallback() {
                    @Override public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e("UPDATE_ADVERTISEMENT", data.toString());
                        try {
                            JSONObject resultJson = new JSONObject(data);
                            String state = resultJson.getString("State");
                            String message = resultJson.getString("Message");
                            String content = resultJson.getString("Result");
                            if (state.equals("10200")) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void showAdsDialog(int id,String url,String imgUrl) {
        // A touch outside does not close the dialog. It closes only through the close icon or a
        // tap on the ad.
        Dialog dialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_ads);
        ImageView iv_ads = dialog.findViewById(R.id.iv_ads);
        ImageView iv_close = dialog.findViewById(R.id.iv_ads_close);
        Glide.with(getActivity()).load(imgUrl).into(iv_ads);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();

        });
        // A tap on the ad opens its URL, reports its id through UpdateADId, then dismisses the
        // dialog.
        iv_ads.setOnClickListener(v -> {
            startIns(url);
            UpdateADId(id);
            dialog.dismiss();
        });
        dialog.show();
    }
    /**
     * Prepares tab_wv for the "专属顾问" tab: sets the user agent and page settings, loads the page
     * and installs the URL routing client. The load is repeated each time the tab is selected.
     */
    private void setTabWebView() {

        WebSettings webSettings = tab_wv.getSettings();
        // The app marker and device UUID are appended to the WebView's own user agent so the page
        // can tell it runs inside the app. The string is rebuilt from getUserAgentString on each
        // call, cut before a marker an earlier call appended, so the marker appears once.
        String userAgent = StringUtils.substringBefore(webSettings.getUserAgentString(), "/UUID")+ "/UUID" + Util.getMyUUID(getActivity())+ "InsurerApp/Android/WxContract/unionpay/appversion_" + 54;

        webSettings.setUserAgentString(userAgent);
        // JavaScript must stay on for the script that onPageFinished injects.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (UserUtil.isLogin(this.getActivity())) {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            String opt = "";
            try {
                // For a logged-in user, opt is the user name, the current time in yyyy-MM-dd
                // HH:mm:ss and the user ID joined by "|", then encrypted with Util.EncryptAsDoNet
                // and Consts.DES_KEY. If encryption throws, opt stays "" and the URL carries an
                // empty opt.
                opt = Util.EncryptAsDoNet(UserUtil.getUser(this.getActivity()) + "|" + now + "|" + UserUtil.getUserID(this.getActivity()), Consts.DES_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String TabUrl = "https://m.insurer.example/topic/wxOnetoOneOrderCharge?type=1298&opt="+opt;
            tab_wv.loadUrl(TabUrl);
        }else {
            tab_wv.loadUrl("https://m.insurer.example/topic/wxOnetoOneOrderCharge?type=1298");
        }
        // The tab's web page may navigate on its own. Every URL is classified by its lowercased
        // form with the opt login parameter removed, and handed on as written, without opt.
        // Payment schemes go to external apps, a few listed pages stay in this WebView, the login
        // page opens native login, and everything else goes to startIns. Returning true keeps the
        // WebView from loading the URL itself.
        tab_wv.setWebViewClient(new WebViewClient() {
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent();
                Log.e("sss", url);
                // strip the encrypted login parameter before handling the url
                String urlWithoutOpt = "";
                // Everything from the first opt marker on is dropped, including any parameters
                // after it. For example, /p?a=1&opt=X&b=2 becomes /p?a=1, and /p?opt=X becomes /p.
                if (url.contains("?opt=")) {
                    urlWithoutOpt = StringUtils.substringBefore(url, "?opt=");
                } else if (url.contains("&opt=")) {
                    urlWithoutOpt = StringUtils.substringBefore(url, "&opt=");
                } else if (url.contains("?opt=") || url.contains("&opt=")) {
                    urlWithoutOpt = "";
                } else {
                    urlWithoutOpt = url;
                }
                // Payment app schemes are handed to the system through ACTION_VIEW using the
                // trimmed URL. Without an app for the scheme nothing opens and the tab stays.
                if (urlWithoutOpt.toLowerCase().startsWith("weixin://wap/pay?") || urlWithoutOpt.toLowerCase().startsWith(
                        "alipays://platformapi/startapp?")) {
                    // The payment link is opened through an ACTION_VIEW intent built from the
                    // trimmed URL.
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(urlWithoutOpt));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                    return true;
                } else if (urlWithoutOpt.toLowerCase()
                        .equals("https://m.insurer.example/topic/wxonetooneorder") || urlWithoutOpt.toLowerCase()
                        .contains(".insurer.example/wxpay/wxh5pay_yuyue") || urlWithoutOpt.toLowerCase()
                        .contains("wx.tenpay.com")) {

                    // These pages go to the default handling with the original url, opt still
                    // included.
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    // A URL starting with Consts.ZM_LOGIN_RE opens native login instead of a page.
                    // Consts.SIM_ISOK chooses between SYFlashLogin and LoginActivity with type
                    // "1".
                    if (urlWithoutOpt.toLowerCase().startsWith(Consts.ZM_LOGIN_RE)) {
                        if (Consts.SIM_ISOK) {
                            SYConfigUtils.SYFlashLogin(getActivity(), "type", "4", "fragment");
                        } else {
                            Intent i = new Intent(getActivity(), LoginActivity.class);
                            i.putExtra("type", "1");
                            startActivity(i);
                        }
                    } else {
                        startIns(urlWithoutOpt);
                    }

                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The view is hidden while a page loads and shown again in onPageFinished, after
                // the script that hides elements of class appshow has been queued.
                tab_wv.setVisibility(View.GONE);
            }

            @Override public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The first call defines myFunction, which uses jQuery's $ to hide every .appshow
                // element, and the second call runs it. It has an effect only on pages where $ is
                // defined.
                tab_wv.loadUrl("javascript:function myFunction(){$(\".appshow\").hide();}");
                tab_wv.loadUrl("javascript:myFunction()");
                tab_wv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills the section header from SceneDetail's image and description, and the bottom article
     * card from the StrictSelectionNews fields.
     */
    private void setYouxuanViewData(YouXuanTopBean bean) {
        iv_tab_top_img.setImageURI(Uri.parse(bean.getSceneDetail().getIMG()));
        tv_tab_top_info.setText(bean.getSceneDetail().getDESCRIPTION());
        // The article page URL is built from StrictSelectionNewsID with a "_1.htm" suffix, while
        // the card image comes from StrictSelectionNewsURL.
        String bottom_url = "https://m.insurer.example/news/detail_"
                +bean.getStrictSelectionNewsID()
                +"_1.htm";
        iv_bottom_pro.setImageURI(Uri.parse(bean.getStrictSelectionNewsURL()));
        tv_tab_bottom_title.setText(bean.getStrictSelectionNewsTitle());
        iv_bottom_pro.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startIns(bottom_url);
            }
        });
    }

    private void setYouxuanInsHighlightsDialog(String highlights) {
        // Reduces the highlight HTML to plain items: item boundaries become "=" and each
        // heading-paragraph boundary becomes "#". For example, <ul class='pro-ld-box
        // clearfix'><li><span class='ld-nums'>1</span><h4>A</h4><p>x</p></li><li><span
        // class='ld-nums'>2</span><h4>B</h4><p>y</p></li></ul> ends as 1A#x=2B#y.
        highlights = highlights .replace("<ul class='pro-ld-box clearfix'><li><span class='ld-nums'>", "");
        highlights = highlights.replace("</li></ul>", "");
        highlights = highlights.replaceAll("</li><li><span class='ld-nums'>", "=");
        highlights = highlights.replaceAll("</p>", "");
        highlights = highlights.replaceAll("</span><h4>", "");
        highlights = highlights.replaceAll("</h4><p>", "#");
        List<String> itemList = new ArrayList<String>();
        // Splitting on "=" leaves one string per highlight, such as "1A#x" and "2B#y", which
        // YouxuanHighlightAdapter receives.
        String[] items = highlights.split("=");
        for (String s:items){
            itemList.add(s);
        }
        // The highlight and duty dialogs share the dialog_index_youxuan_list layout and differ
        // only in their title and adapter.
        Dialog dialog = new Dialog(this.getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_index_youxuan_list);
        TextView tv_title = dialog.findViewById(R.id.tv_dialog_title);
        RelativeLayout rl_close = dialog.findViewById(R.id.rl_dialog_close);
        RecyclerView rv_zy = dialog.findViewById(R.id.rv_dialog);
        rv_zy.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        YouxuanHighlightAdapter adapter = new YouxuanHighlightAdapter(itemList);
        rv_zy.setAdapter(adapter);
        adapter.setNewData(itemList);
        tv_title.setText("产品亮点");
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Lists the product's safeguard classes in the shared list dialog, titled "保障责任".
     */
    private void setYouxuanDutyDialog(List<YouxuanBean.StrictSelectionProductList.ProductPost.ZmProSafeguardClassList> list) {
        Dialog dialog = new Dialog(this.getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_index_youxuan_list);
        TextView tv_title = dialog.findViewById(R.id.tv_dialog_title);
        RelativeLayout rl_close = dialog.findViewById(R.id.rl_dialog_close);
        RecyclerView rv_zy = dialog.findViewById(R.id.rv_dialog);
        rv_zy.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        YouxuanDutyAdapter adapter = new YouxuanDutyAdapter(list);
        rv_zy.setAdapter(adapter);
        adapter.setNewData(list);
        tv_title.setText("保障责任");
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Fetches the index payload for the current user name. Only state "10200" reaches
     * parseIndexData, and a JSONException in the envelope is only logged.
     */
    private void GetIndexData() {
        OkGo.<String>get("https://interface.insurer.example/api/GetIndex2020")
                .params("userName", UserUtil.getUser(getActivity()))
                .tag(("GetIndex2020"))
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e("GET_INDEX", data.toString());
                        try {
                            JSONObject resultJson = new JSONObject(data);
                            String state = resultJson.getString("State");
                            String msg = resultJson.getString("Message");
                            String content = resultJson.getString("Result");
                            if (state.equals("10200")) {
                                // Every null value in the result is turned into an empty JSON
                                // string before parsing, so null fields reach the beans as "";
                                // the letters null inside a text stay. Only state "10200" is
                                // handled. Any other state is dropped with no change on screen.
                                parseIndexData(content.replaceAll("([:\\[,]\\s*)null(?=\\s*[,}\\]])", "$1\"\""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Loads one section's content by its tab ID, sent as StrictSelectID.
     */
    private void GetIndexSelectData(String id) {
        OkGo.<String>get("https://interface.insurer.example/api/StrictSelectionData")
                .params("StrictSelectID", id)
                .tag(("StrictSelectionData"))
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e("GET_INDEX", data.toString());
                        try {
                            JSONObject resultJson = new JSONObject(data);
                            String state = resultJson.getString("State");
                            String msg = resultJson.getString("Message");
                            String content = resultJson.getString("Result");
                            if (state.equals("10200")) {
                                // This applies the same null rewrite as GetIndexData:
                                // {"a":null,"b":[null,1]} becomes {"a":"","b":["",1]}. The word
                                // null inside a string stays, because a match needs ":", "[" or
                                // "," before it and ",", "}" or "]" after it.
                                parseIndexSelectData(content.replaceAll("([:\\[,]\\s*)null(?=\\s*[,}\\]])", "$1\"\""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Fetches how many orders await continued cover. The user name is encrypted and appended to
     * the query string as is. If encryption throws, an empty userName is sent.
     */
    public void getContinueInsNum() {
        String user = "";
        try {
            user = Util.EncryptAsDoNet(
                    UserUtil.getUser(getActivity()),
                    Consts.DES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "https://interface.insurer.example/api/ContinuousIns";
        OkGo.<String>get(url + "?userName=" + user).tag(("IndexNew"))
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e("CONTINUOUSINS", data.toString());
                        try {
                            JSONObject resultJson = new JSONObject(data);
                            String state = resultJson.getString("State");
                            String msg = resultJson.getString("Message");
                            String info = resultJson.getString("Result");
                            if (state.equals("10200")) {
                                // A reply whose message contains "出现错误" is ignored even with state
                                // "10200".
                                if (!msg.contains("出现错误")) {
                                    JSONObject contentJson = new JSONObject(info);
                                    int number = contentJson.getInt("number");
                                    String url = contentJson.getString("url");
                                    // show the reminder at most once per day
                                    if (number>0 && TextUtils.isEmpty(UserUtil.getContinueDate(getActivity()))){
                                        // With no stored date the banner shows and today's date is
                                        // saved. The next branch handles a stored date other than
                                        // today, so a count of 3 with yesterday's date shows "3个"
                                        // once today.
                                        UserUtil.saveContinueDate(getActivity(), Util.getDate(new Date()));
                                        fl_index_conins.setVisibility(View.VISIBLE);
                                        tv_index_conins.setText(Html.fromHtml("您有<font color='#FFF600'>"+number+"个</font>订单待连续投保"));
                                        tv_index_conins_btn.setOnClickListener(new View.OnClickListener() {
                                            @Override public void onClick(View v) {
                                                startIns(url);
                                                fl_index_conins.setVisibility(View.GONE);
                                            }
                                        });

                                    }else if (number>0 && !TextUtils.isEmpty(UserUtil.getContinueDate(getActivity())) && !UserUtil.getContinueDate(
                                            getActivity()).equals(Util.getDate(new Date()))){
                                        // Reached only when the stored date differs from today. On
                                        // the same day neither branch runs and the banner stays
                                        // hidden.
                                        UserUtil.saveContinueDate(getActivity(), Util.getDate(new Date()));
                                        fl_index_conins.setVisibility(View.VISIBLE);
                                        tv_index_conins.setText(Html.fromHtml("您有<font color='#FFF600'>"+number+"个</font>订单待连续投保"));
                                        tv_index_conins_btn.setOnClickListener(new View.OnClickListener() {
                                            @Override public void onClick(View v) {
                                                fl_index_conins.setVisibility(View.GONE);
                                                startIns(url);
                                            }
                                        });

                                    }

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @OnClick({ R.id.ll_index_top_view, R.id.ll_continues, R.id.ll_vip_service, R.id.ll_ins_order,
            R.id.ll_lipei, R.id.iv_index_msg, R.id.ll_index_search_head, R.id.rl_search_head,
            R.id.sv_index_service, R.id.iv_index_service, R.id.sv_top_news, R.id.iv_top_news,
            R.id.tv_bottom_con, R.id.tv_bottom_info, R.id.tv_bottom_about, R.id.tv_bottom_xuke,
            R.id.iv_sp_guwen, R.id.iv_sp_ai, R.id.ll_fam_more, R.id.ll_news_more, R.id.ll_com_more,
            R.id.btn_ins_plan, R.id.btn_ins_plan_fam, R.id.btn_ins_plan_login,
    R.id.ll_youxuan_search_head,R.id.iv_youxuan_msg,R.id.index_conins_close})
    public void onViewClicked(View view) {
        // Each bound view id has its own action. Ids in the annotation without a case below fall
        // through the switch with no action.
        switch (view.getId()) {
            case R.id.btn_ins_plan_login:

                // Consts.SIM_ISOK picks the login flow: SYFlashLogin with no target URL, or
                // LoginActivity with type "0".
                if (Consts.SIM_ISOK){
                    SYConfigUtils.SYFlashLogin(getActivity(), "url", "", "fragment");
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }
                break;
                case R.id.index_conins_close:
                    fl_index_conins.setVisibility(View.GONE);
                    break;
            case R.id.iv_index_msg:
            case R.id.iv_youxuan_msg:
                // A logged-in user goes straight to the message page. Otherwise login starts with
                // that page's URL passed along, through SYFlashLogin or LoginActivity with type
                // "5".
                if (UserUtil.isLogin(getActivity())) {
                    startIns("https://m.insurer.example/message/tuisongactivity");
                }else {
                    if (Consts.SIM_ISOK){
                        SYConfigUtils.SYFlashLogin(getActivity(), "url", "https://m.insurer.example/message/tuisongactivity", "fragment");
                    }else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("type", "5");
                        intent.putExtra("url", "https://m.insurer.example/message/tuisongactivity");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_com_more:
                // The "more" links are read from indexBean, and each one is skipped when the load
                // has not succeeded yet or the URL is empty.
                if (indexBean != null && !TextUtils.isEmpty(indexBean.getCompanyMoreUrl())) {
                    startIns(indexBean.getCompanyMoreUrl());
                }
                break;
            case R.id.ll_fam_more:
                if (indexBean != null && !TextUtils.isEmpty(indexBean.getJtfaurl())) {
                    startIns(indexBean.getJtfaurl());
                }
                break;
            case R.id.ll_news_more:
                if (indexBean != null && !TextUtils.isEmpty(indexBean.getNewsMoreUrl())) {
                    startIns(indexBean.getNewsMoreUrl());
                }
                break;
            case R.id.iv_index_service:
                startIns("https://service.insurer.example/webchat/chat.aspx?siteid=666666");
                break;
            case R.id.iv_sp_guwen:
                // Each service slot first checks the list is long enough for its index, 0 to 5,
                // the same indexes setServiceData uses.
                if (serviceBeans.size() > 0) {
                    startIns(serviceBeans.get(0).getURL(), "0");
                }
                break;
            case R.id.iv_sp_ai:
                if (serviceBeans.size() > 1) {
                    startIns(serviceBeans.get(1).getURL(), "0");
                }
                break;
            case R.id.iv_top_news:
                if (newsTopBeans.size() > 0) {
                    startIns(newsTopBeans.get(0).getURL());
                }
                break;
            case R.id.ll_vip_service:
                if (serviceBeans.size() > 2) {
                    startIns(serviceBeans.get(2).getURL(), "0");
                }
                break;
            case R.id.ll_continues:
                if (serviceBeans.size() > 3) {
                    startIns(serviceBeans.get(3).getURL(), "0");
                }
                break;
            case R.id.ll_ins_order:
                if (serviceBeans.size() > 4) {
                    startIns(serviceBeans.get(4).getURL(), "0");
                }
                break;
            case R.id.ll_lipei:
                if (serviceBeans.size() > 5) {
                    startIns(serviceBeans.get(5).getURL(), "0");
                }
                break;
            case R.id.rl_search_head:
            case R.id.ll_index_search_head:
            case R.id.ll_youxuan_search_head:
                // ignore repeated taps within TIME_INTERVAL
                long currentTime = System.currentTimeMillis();
                // lastSearchOpened starts at 0, so the first tap always opens search. With
                // TIME_INTERVAL at 1000 ms, taps at t and t + 800 ms open search once, and a tap
                // at t + 1200 ms opens it again.
                if ((currentTime - lastSearchOpened) > TIME_INTERVAL) {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("Key", "");
                    intent.putExtra("Type", "index");
                    startActivity(intent);
                    lastSearchOpened = currentTime;
                }
                break;
            case R.id.tv_bottom_about:
                startIns("https://m.insurer.example/SettionMore/Information");
                break;
            case R.id.tv_bottom_con:
                startIns("https://m.insurer.example/CallMe.html");
                break;
            case R.id.tv_bottom_info:
                startIns("https://m.insurer.example/SettionMore/Privacynotic");
                break;
            case R.id.tv_bottom_xuke:
                startIns("https://m.insurer.example/SettionMore/Aboutus");
                break;
        }
    }

    /**
     * Handles each section only when its key is present. A single try covers them all, so an
     * exception in one section skips every later section of that load. For example, a bad
     * BannerList leaves NewsList through CommonList showing the previous data.
     */
    private void parseIndexData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The whole response is also bound to IndexBean. onViewClicked reads the "more" URLs
            // from it, so those taps do nothing until one load has succeeded.
            indexBean = JSON.parseObject(data, IndexBean.class);
            // The search hint goes to all three search headers and is also stored in the static
            // Consts.SEARCH_KEY.
            tvIndexSearchKeywords.setText(indexBean.getSearchTag());
            tv_index_search_keywords_re.setText(indexBean.getSearchTag());
            tv_youxuan_search_keywords.setText(indexBean.getSearchTag());
            Consts.SEARCH_KEY = indexBean.getSearchTag();

            if (jsonObject.has("zsgw")) {
                JSONObject zsgwjObject = jsonObject.getJSONObject("zsgw");
            }

            if (jsonObject.has("youxuan")){
                JSONArray youxuanArray = jsonObject.getJSONArray("youxuan");
                youxuanBeans.clear();
                // The two fixed tabs, IDs "0" and "1", always come first and the server's sections
                // follow, so three sections make five tabs. setTopTab relies on these names to
                // choose the view.
                IndexYouxuanBean bean0 = new IndexYouxuanBean("0","首页");
                IndexYouxuanBean bean1 = new IndexYouxuanBean("1","专属顾问");
                youxuanBeans.add(bean0);
                youxuanBeans.add(bean1);
                Log.e("youxuan", youxuanBeans.size()+"");
                for (int i=0;i<youxuanArray.length();i++){
                    IndexYouxuanBean bean = new IndexYouxuanBean("","");
                    bean.setNAME(youxuanArray.getJSONObject(i).getString("NAME"));
                    bean.setID(youxuanArray.getJSONObject(i).getString("ID"));
                    youxuanBeans.add(bean);
                }
                setTopTab(youxuanBeans);
            }

            if (jsonObject.has("QuickList")) {
                menuBeans.clear();
                // A new list replaces menuBeans, and setNewData hands it to menuAdapter.
                menuBeans = JSON.parseArray(jsonObject.getString("QuickList"), IndexMenuBean.class);
                menuAdapter.setNewData(menuBeans);
            }
            if (jsonObject.has("jtfa")) {
                famProjectBeans.clear();
                famProjectBeans = JSON.parseArray(jsonObject.getString("jtfa"),
                        IndexFamProjectBean.class);
                famSelectAdapter.setNewData(famProjectBeans);

                fProjectBeans.clear();
                JSONArray famArray = jsonObject.getJSONArray("jtfa");
                for (int i=0;i<famArray.length();i++){
                    IndexFamBean bean = new IndexFamBean();
                    bean.setLABEL(famArray.getJSONObject(i).getString("LABEL"));
                    // getString on an array value returns the array's JSON text, which setlistFam
                    // parses again when the label is chosen.
                    bean.setProductList(famArray.getJSONObject(i).getString("ProductList"));
                    fProjectBeans.add(bean);
                }
                // Each load resets the family label row to the first label and shows that label's
                // products.
                if (fProjectBeans.size()>0){
                    hl_fam_sel.setSelection(0);
                    indexFamSelectsAdapter.changeSelect(0);
                    indexFamSelectsAdapter.notifyDataSetChanged();
                    setlistFam(fProjectBeans.get(0).getProductList());
                }

                // The first plan in the horizontal strip is checked, and its product list becomes
                // rvFam's data through setSelectFam.
                if (famProjectBeans.size() > 0) {
                    famProjectBeans.get(0).setCheck(true);
                    famSelectAdapter.notifyDataSetChanged();
                    indexFamListBeans.clear();
                    indexFamListBeans = famProjectBeans.get(0).getProductList();
                    setSelectFam(indexFamListBeans);
                }
            }
            if (jsonObject.has("BannerList")) {
                bannerBeans.clear();
                bannerBeans = JSON.parseArray(jsonObject.getString("BannerList"), BannerBean.class);
                setBannerData(bannerBeans);
            }
            if (jsonObject.has("NewsList")) {
                newsTopBeans.clear();
                newsTopBeans = JSON.parseArray(
                        jsonObject.getJSONObject("NewsList").getString("NewsBaseList"),
                        IndexNewsTopBean.class);
                if (newsTopBeans.size() > 0) {
                    // TYPE "0" and "1" show the type label and icon with different text and
                    // drawable, and "2" hides both. Any other value leaves them as the previous
                    // load set them.
                    if (newsTopBeans.get(0).getTYPE().equals("0")) {
                        tvTopNewsType.setVisibility(View.VISIBLE);
                        ivTopNewsType.setVisibility(View.VISIBLE);
                        tvTopNewsType.setText("视频");
                        ivTopNewsType.setImageResource(R.drawable.ic_in_news_vedio);
                    } else if (newsTopBeans.get(0).getTYPE().equals("1")) {
                        tvTopNewsType.setVisibility(View.VISIBLE);
                        ivTopNewsType.setVisibility(View.VISIBLE);
                        tvTopNewsType.setText("音频");
                        ivTopNewsType.setImageResource(R.drawable.ic_in_news_audio);
                    } else if (newsTopBeans.get(0).getTYPE().equals("2")) {
                        tvTopNewsType.setVisibility(View.GONE);
                        ivTopNewsType.setVisibility(View.GONE);
                    }
                    ivTopNews.setImageURI(Uri.parse(newsTopBeans.get(0).getINDEXIMGURL()));
                    tvTopNewsTitle.setText(newsTopBeans.get(0).getTITLE());
                    tvTopNewsSee.setText(newsTopBeans.get(0).getHITS());
                }

            }
            if (jsonObject.has("NewsChildList")) {
                newsListBeans.clear();
                newsListBeans = JSON.parseArray(jsonObject.getString("NewsChildList"),
                        IndexNewsListBean.class);
                newsSelectAdapter.setNewData(newsListBeans);

                JSONArray newsArray = jsonObject.getJSONArray("NewsChildList");
                newsBeans.clear();
                for (int i=0;i<newsArray.length();i++){
                    NewsBean bean = new NewsBean();
                    bean.setLable(newsArray.getJSONObject(i).getString("lable"));
                    bean.setNewsBaseList(newsArray.getJSONObject(i).getString("NewsBaseList"));
                    newsBeans.add(bean);
                }
                if (newsBeans.size()>0){
                    hl_news_sel.setSelection(0);
                    newsSelectsAdapter.changeSelect(0);
                    newsSelectsAdapter.notifyDataSetChanged();
                    setListNews(newsBeans.get(0).getNewsBaseList());
                }

                if (newsListBeans.size() > 0) {
                    newsListBeans.get(0).setCheck(true);
                    newsSelectAdapter.notifyDataSetChanged();
                    indexNewsBeans = newsListBeans.get(0).getNewsBaseList();
                    setSelectNews(indexNewsBeans);
                }
            }
            if (jsonObject.has("CompanyList")) {
                comBeans.clear();
                comBeans = JSON.parseArray(jsonObject.getString("CompanyList"), IndexComBean.class);
                companyAdapter.setNewData(comBeans);
            }
            if (jsonObject.has("HotList")) {
                hotListBeans.clear();
                topProBeans.clear();
                // HotList is read three times. hotBeans keeps each label's ProductList as JSON
                // text so setHotPro can parse it when that label is tapped.
                topProBeans = JSON.parseArray(jsonObject.getString("HotList"),
                        IndexHotListBean.class);
                hotListBeans = JSON.parseArray(jsonObject.getString("HotList"),
                        IndexHotListBean.class);
                JSONArray hotArray = jsonObject.getJSONArray("HotList");
                hotBeans.clear();
                for (int i=0;i<hotArray.length();i++){
                    IndexHotBean bean = new IndexHotBean();
                    bean.setLABEL(hotArray.getJSONObject(i).getString("LABEL"));
                    bean.setSECONDLABEL(hotArray.getJSONObject(i).getString("SECONDLABEL"));
                    bean.setProductList(hotArray.getJSONObject(i).getString("ProductList"));
                    hotBeans.add(bean);
                }
                // Both hot rows return to the first label, and its products fill rvHot.
                if (hotBeans.size()>0) {
                    hl_center_tab.setSelection(0);
                    hl_top_tab.setSelection(0);
                    tabAdapter.changeSelect(0);
                    tabAdapter.notifyDataSetChanged();
                    setHotPro(hotBeans.get(0).getProductList());
                }
            }

            if (jsonObject.has("plan")) {
                // Without a "plan" key the plan card and message icons keep their previous state.
                indexInsPlanBean = JSON.parseObject(jsonObject.getString("plan"), IndexInsPlanBean.class);
                setInsPlan(indexInsPlanBean);
            }
            if (jsonObject.has("CommonList")) {
                serviceBeans.clear();
                serviceBeans = JSON.parseArray(jsonObject.getString("CommonList"),
                        IndexServiceBean.class);
                // An empty CommonList skips setServiceData, so the service views keep their old
                // content while serviceBeans is now empty.
                if (serviceBeans.size() > 0) {
                    setServiceData(serviceBeans);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseIndexSelectData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The whole Result is also bound to YouXuanTopBean, whose scene and article fields
            // fill the section header before the product list.
            YouXuanTopBean bean = JSON.parseObject(data,YouXuanTopBean.class);
            setYouxuanViewData(bean);

            // The product list is rebuilt only when StrictSelectionSmallList is present. Otherwise
            // the previous section's rows remain.
            if (jsonObject.has("StrictSelectionSmallList")){
                youxuanBeanList.clear();
                youxuanBeanList = JSON.parseArray(jsonObject.getString("StrictSelectionSmallList"),
                        YouxuanBean.class);
                setTablist(youxuanBeanList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
