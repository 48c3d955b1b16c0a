/*
 * Wires an inflated layout to its fragment. The constructor looks up each id under source, casts
 * the view to the field's type and stores it on the fragment. For clickable views it also sets a
 * listener that forwards to the fragment's onViewClicked and keeps the view in a private field
 * here. unbind undoes both: it nulls the fragment's view fields, then strips the listeners and
 * drops this class's own references. The constructor and unbind must be kept as matching sets,
 * because an id bound in one and not reset in the other leaves a view or listener attached after
 * teardown.
 */
package com.valbevan.insurance.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tencent.smtt.sdk.WebView;
import com.valbevan.insurance.R;
import com.valbevan.insurance.view.HorizontalListView;
import com.valbevan.insurance.view.LotteryListView;
import com.valbevan.insurance.view.NumberRollingView;
import com.valbevan.insurance.view.bannerviewpager.BannerViewPager;
import com.valbevan.insurance.view.bannerviewpager.indicator.DotIndicator;
import com.zhpan.indicator.IndicatorView;

/**
 * Binds the views of the fragment's layout to its fields and routes the clickable ones to
 * onViewClicked. One instance serves one inflated view tree, and unbind may be called only once.
 */
public class IndexFragmentnew_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. The constructor sets it and unbind nulls it, and unbind uses
   * that null state to detect a second call.
   */
  private IndexFragmentnew target;

  /**
   * One private view field exists for each view wired to onViewClicked. unbind needs it to remove
   * the listener, even where the fragment holds the same view in its own field.
   */
  private View llIndexSearchHeadView;

  private View ivIndexMsgView;

  private View rlSearchHeadView;

  private View llIndexTopViewView;

  private View ivTopNewsView;

  private View tvBottomConView;

  private View tvBottomInfoView;

  private View tvBottomXukeView;

  private View tvBottomAboutView;

  private View ivSpGuwenView;

  private View ivSpAiView;

  private View btnInsPlanView;

  private View btnInsPlanFamView;

  private View btnInsPlanLoginView;

  private View llComMoreView;

  private View llContinuesView;

  private View llFamMoreView;

  private View llInsOrderView;

  private View llLipeiView;

  private View llNewsMoreView;

  private View llVipServiceView;

  private View llYouxuanSearchHeadView;

  private View ivYouxuanMsgView;

  /**
   * This view and the next three are wired for clicks only, with no fragment field, so these
   * references are the only handle unbind has to clear their listeners.
   */
  private View svIndexServiceView;

  private View ivIndexServiceView;

  private View svTopNewsView;

  private View indexConinsCloseView;

  /**
   * Touches views and sets listeners, so it must run on the main thread. Lookups run top to bottom
   * against source. The first id that is missing or has the wrong class throws
   * IllegalStateException. Fields and listeners set before that point stay in place, because no
   * binding object is returned that could unbind them.
   */
  @UiThread
  public IndexFragmentnew_ViewBinding(final IndexFragmentnew target, View source) {
    this.target = target;

    // Reused for every clickable view. It holds the untyped lookup so one reference can be cast
    // for the fragment, saved for unbind and given a listener.
    View view;
    // findRequiredViewAsType finds the id under source and casts it in one step. The quoted
    // description is used only to build the error message if either step fails.
    target.fl_index_logo = Utils.findRequiredViewAsType(source, R.id.fl_index_logo, "field 'fl_index_logo'", FrameLayout.class);
    target.rl_index_parent = Utils.findRequiredViewAsType(source, R.id.rl_index_parent, "field 'rl_index_parent'", FrameLayout.class);
    target.ll_index_head_nor = Utils.findRequiredViewAsType(source, R.id.ll_index_head_nor, "field 'll_index_head_nor'", LinearLayout.class);
    target.rl_home = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rl_home'", RelativeLayout.class);
    target.ll_index_heads = Utils.findRequiredViewAsType(source, R.id.ll_index_heads, "field 'll_index_heads'", LinearLayout.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    // The field name differs from the id here (tab_top goes into tabTop). The description names
    // the field so a failure points at the right member.
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", TabLayout.class);
    // Clickable views take two steps: an untyped lookup whose description names both the field and
    // the method, then castView. For example, the LinearLayout found at ll_index_search_head ends
    // up as the same object in target.llIndexSearchHead and in llIndexSearchHeadView.
    view = Utils.findRequiredView(source, R.id.ll_index_search_head, "field 'llIndexSearchHead' and method 'onViewClicked'");
    target.llIndexSearchHead = Utils.castView(view, R.id.ll_index_search_head, "field 'llIndexSearchHead'", LinearLayout.class);
    llIndexSearchHeadView = view;
    // ButterKnife's DebouncingOnClickListener keeps one shared enabled flag. A click on any bound
    // view therefore blocks clicks on all of them until the main thread runs the posted task that
    // re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the constructor's final target, so the listener keeps the fragment reachable from
        // the view until unbind removes it. The clicked view is passed on, so onViewClicked has to
        // pick the behavior for each source from that argument.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_index_msg, "field 'ivIndexMsg' and method 'onViewClicked'");
    target.ivIndexMsg = Utils.castView(view, R.id.iv_index_msg, "field 'ivIndexMsg'", ImageView.class);
    ivIndexMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain fields like this one use the one-step lookup and get no listener and no private
    // reference here.
    target.tvIndexSearchKeywords = Utils.findRequiredViewAsType(source, R.id.tv_index_search_keywords, "field 'tvIndexSearchKeywords'", TextView.class);
    // Same two-step pattern as above. This container and its search row are separate click sources
    // that both reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_search_head, "field 'rlSearchHead' and method 'onViewClicked'");
    target.rlSearchHead = Utils.castView(view, R.id.rl_search_head, "field 'rlSearchHead'", RelativeLayout.class);
    rlSearchHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_index_top_view, "field 'llIndexTopView' and method 'onViewClicked'");
    target.llIndexTopView = Utils.castView(view, R.id.ll_index_top_view, "field 'llIndexTopView'", LinearLayout.class);
    llIndexTopViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl_line_parent = Utils.findRequiredViewAsType(source, R.id.rl_line_parent, "field 'rl_line_parent'", RelativeLayout.class);
    // Bound as a plain View, so no cast is made and any view class at rv_line is accepted.
    target.rv_line = Utils.findRequiredView(source, R.id.rv_line, "field 'rv_line'");
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.rvFamIndex = Utils.findRequiredViewAsType(source, R.id.rv_fam_index, "field 'rvFamIndex'", RecyclerView.class);
    target.rvNewsTop = Utils.findRequiredViewAsType(source, R.id.rv_news_top, "field 'rvNewsTop'", RecyclerView.class);
    target.rvCom = Utils.findRequiredViewAsType(source, R.id.rv_com, "field 'rvCom'", RecyclerView.class);
    target.rvFam = Utils.findRequiredViewAsType(source, R.id.rv_fam, "field 'rvFam'", RecyclerView.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    // The id dot_view feeds the field dotIndicator. Renaming either the id or the field means
    // changing this line to match.
    target.dotIndicator = Utils.findRequiredViewAsType(source, R.id.dot_view, "field 'dotIndicator'", DotIndicator.class);
    target.iv_tab_top_img = Utils.findRequiredViewAsType(source, R.id.iv_tab_top_img, "field 'iv_tab_top_img'", SimpleDraweeView.class);
    target.tv_tab_bottom_title = Utils.findRequiredViewAsType(source, R.id.tv_tab_bottom_title, "field 'tv_tab_bottom_title'", TextView.class);
    target.tv_tab_top_info = Utils.findRequiredViewAsType(source, R.id.tv_tab_top_info, "field 'tv_tab_top_info'", TextView.class);
    target.iv_bottom_pro = Utils.findRequiredViewAsType(source, R.id.iv_bottom_pro, "field 'iv_bottom_pro'", SimpleDraweeView.class);
    // tab_wv is cast to the WebView class imported from com.tencent.smtt.sdk, not the platform
    // android.webkit WebView. The layout must declare that class or castView throws.
    target.tab_wv = Utils.findRequiredViewAsType(source, R.id.tab_wv, "field 'tab_wv'", WebView.class);
    target.view_index_bottom = Utils.findRequiredView(source, R.id.view_index_bottom, "field 'view_index_bottom'");
    target.ll_index_bottom = Utils.findRequiredViewAsType(source, R.id.ll_index_bottom, "field 'll_index_bottom'", LinearLayout.class);
    target.tvGuwenTitle = Utils.findRequiredViewAsType(source, R.id.tv_guwen_title, "field 'tvGuwenTitle'", TextView.class);
    target.tvGuwenInfo = Utils.findRequiredViewAsType(source, R.id.tv_guwen_info, "field 'tvGuwenInfo'", TextView.class);
    target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tvVipTitle'", TextView.class);
    target.tvContinuesTitle = Utils.findRequiredViewAsType(source, R.id.tv_continues_title, "field 'tvContinuesTitle'", TextView.class);
    target.tvInsOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_ins_order_title, "field 'tvInsOrderTitle'", TextView.class);
    target.tvLipeiTitle = Utils.findRequiredViewAsType(source, R.id.tv_lipei_title, "field 'tvLipeiTitle'", TextView.class);
    target.tvAiTitle = Utils.findRequiredViewAsType(source, R.id.tv_ai_title, "field 'tvAiTitle'", TextView.class);
    target.tvAiInfo = Utils.findRequiredViewAsType(source, R.id.tv_ai_info, "field 'tvAiInfo'", TextView.class);
    target.tvTopNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_news_title, "field 'tvTopNewsTitle'", TextView.class);
    target.tvTopNewsSee = Utils.findRequiredViewAsType(source, R.id.tv_top_news_see, "field 'tvTopNewsSee'", TextView.class);
    target.tvTopNewsType = Utils.findRequiredViewAsType(source, R.id.tv_top_news_type, "field 'tvTopNewsType'", TextView.class);
    target.ivTopNewsType = Utils.findRequiredViewAsType(source, R.id.iv_top_news_type, "field 'ivTopNewsType'", ImageView.class);
    // The top news image is both a typed SimpleDraweeView field and a click source, unlike the
    // news title and type views just above it.
    view = Utils.findRequiredView(source, R.id.iv_top_news, "field 'ivTopNews' and method 'onViewClicked'");
    target.ivTopNews = Utils.castView(view, R.id.iv_top_news, "field 'ivTopNews'", SimpleDraweeView.class);
    ivTopNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvComYear = Utils.findRequiredViewAsType(source, R.id.tv_com_year, "field 'tvComYear'", TextView.class);
    // The four bottom text links that follow are all TextViews wired to onViewClicked. Each gets
    // its own private field so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.tv_bottom_con, "field 'tvBottomCon' and method 'onViewClicked'");
    target.tvBottomCon = Utils.castView(view, R.id.tv_bottom_con, "field 'tvBottomCon'", TextView.class);
    tvBottomConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_info, "field 'tvBottomInfo' and method 'onViewClicked'");
    target.tvBottomInfo = Utils.castView(view, R.id.tv_bottom_info, "field 'tvBottomInfo'", TextView.class);
    tvBottomInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_xuke, "field 'tvBottomXuke' and method 'onViewClicked'");
    target.tvBottomXuke = Utils.castView(view, R.id.tv_bottom_xuke, "field 'tvBottomXuke'", TextView.class);
    tvBottomXukeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_about, "field 'tvBottomAbout' and method 'onViewClicked'");
    target.tvBottomAbout = Utils.castView(view, R.id.tv_bottom_about, "field 'tvBottomAbout'", TextView.class);
    tvBottomAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both image entries are SimpleDraweeView fields and click sources. Their title and info
    // TextViews bound earlier are plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.iv_sp_guwen, "field 'ivSpGuwen' and method 'onViewClicked'");
    target.ivSpGuwen = Utils.castView(view, R.id.iv_sp_guwen, "field 'ivSpGuwen'", SimpleDraweeView.class);
    ivSpGuwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sp_ai, "field 'ivSpAi' and method 'onViewClicked'");
    target.ivSpAi = Utils.castView(view, R.id.iv_sp_ai, "field 'ivSpAi'", SimpleDraweeView.class);
    ivSpAiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three plan buttons get listeners. The plan layouts bound after them (llInsPlan through
    // llInsPlanPlan) are plain fields with no click handling.
    view = Utils.findRequiredView(source, R.id.btn_ins_plan, "field 'btnInsPlan' and method 'onViewClicked'");
    target.btnInsPlan = Utils.castView(view, R.id.btn_ins_plan, "field 'btnInsPlan'", TextView.class);
    btnInsPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ins_plan_fam, "field 'btnInsPlanFam' and method 'onViewClicked'");
    target.btnInsPlanFam = Utils.castView(view, R.id.btn_ins_plan_fam, "field 'btnInsPlanFam'", TextView.class);
    btnInsPlanFamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ins_plan_login, "field 'btnInsPlanLogin' and method 'onViewClicked'");
    target.btnInsPlanLogin = Utils.castView(view, R.id.btn_ins_plan_login, "field 'btnInsPlanLogin'", TextView.class);
    btnInsPlanLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // NumberRollingView is an app view, so the layout must hold that class or a subclass at these
    // ids or the cast fails.
    target.tvInsPlan = Utils.findRequiredViewAsType(source, R.id.tv_ins_plan, "field 'tvInsPlan'", NumberRollingView.class);
    target.tvInsPlanFam = Utils.findRequiredViewAsType(source, R.id.tv_ins_plan_fam, "field 'tvInsPlanFam'", NumberRollingView.class);
    target.ivContinues = Utils.findRequiredViewAsType(source, R.id.iv_continues, "field 'ivContinues'", ImageView.class);
    target.ivVipService = Utils.findRequiredViewAsType(source, R.id.iv_vip_service, "field 'ivVipService'", ImageView.class);
    target.ivInsOrder = Utils.findRequiredViewAsType(source, R.id.iv_ins_order, "field 'ivInsOrder'", ImageView.class);
    target.ivLipei = Utils.findRequiredViewAsType(source, R.id.iv_lipei, "field 'ivLipei'", ImageView.class);
    // HorizontalListView and LotteryListView are app views; each id must hold that class or a
    // subclass.
    target.hl_top_tab = Utils.findRequiredViewAsType(source, R.id.hl_top_tab, "field 'hl_top_tab'", HorizontalListView.class);
    target.hl_center_tab = Utils.findRequiredViewAsType(source, R.id.hl_center_tab, "field 'hl_center_tab'", HorizontalListView.class);
    target.hl_fam_sel = Utils.findRequiredViewAsType(source, R.id.hl_fam_sel, "field 'hl_fam_sel'", HorizontalListView.class);
    target.hl_news_sel = Utils.findRequiredViewAsType(source, R.id.hl_news_sel, "field 'hl_news_sel'", HorizontalListView.class);
    target.list_fam = Utils.findRequiredViewAsType(source, R.id.list_fam, "field 'list_fam'", LotteryListView.class);
    target.list_news = Utils.findRequiredViewAsType(source, R.id.list_news, "field 'list_news'", LotteryListView.class);
    target.llInsPlan = Utils.findRequiredViewAsType(source, R.id.ll_ins_plan, "field 'llInsPlan'", LinearLayout.class);
    target.llInsPlanFam = Utils.findRequiredViewAsType(source, R.id.ll_ins_plan_fam, "field 'llInsPlanFam'", LinearLayout.class);
    target.llInsPlanFamily = Utils.findRequiredViewAsType(source, R.id.ll_ins_plan_family, "field 'llInsPlanFamily'", LinearLayout.class);
    target.llInsPlanLogin = Utils.findRequiredViewAsType(source, R.id.ll_ins_plan_login, "field 'llInsPlanLogin'", LinearLayout.class);
    target.llInsPlanLoginNo = Utils.findRequiredViewAsType(source, R.id.ll_ins_plan_login_no, "field 'llInsPlanLoginNo'", LinearLayout.class);
    target.llInsPlanPlan = Utils.findRequiredViewAsType(source, R.id.ll_ins_plan_plan, "field 'llInsPlanPlan'", LinearLayout.class);
    // The seven layouts from here to llVipService are click sources. Their matching icons and
    // titles bound earlier are plain fields.
    view = Utils.findRequiredView(source, R.id.ll_com_more, "field 'llComMore' and method 'onViewClicked'");
    target.llComMore = Utils.castView(view, R.id.ll_com_more, "field 'llComMore'", LinearLayout.class);
    llComMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_continues, "field 'llContinues' and method 'onViewClicked'");
    target.llContinues = Utils.castView(view, R.id.ll_continues, "field 'llContinues'", LinearLayout.class);
    llContinuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fam_more, "field 'llFamMore' and method 'onViewClicked'");
    target.llFamMore = Utils.castView(view, R.id.ll_fam_more, "field 'llFamMore'", LinearLayout.class);
    llFamMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ins_order, "field 'llInsOrder' and method 'onViewClicked'");
    target.llInsOrder = Utils.castView(view, R.id.ll_ins_order, "field 'llInsOrder'", LinearLayout.class);
    llInsOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lipei, "field 'llLipei' and method 'onViewClicked'");
    target.llLipei = Utils.castView(view, R.id.ll_lipei, "field 'llLipei'", LinearLayout.class);
    llLipeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news_more, "field 'llNewsMore' and method 'onViewClicked'");
    target.llNewsMore = Utils.castView(view, R.id.ll_news_more, "field 'llNewsMore'", LinearLayout.class);
    llNewsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_service, "field 'llVipService' and method 'onViewClicked'");
    target.llVipService = Utils.castView(view, R.id.ll_vip_service, "field 'llVipService'", LinearLayout.class);
    llVipServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Two classes named BannerViewPager are bound. The imported app class goes to banner_vp, and
    // the com.zhpan.bannerview class for banner_view is written out in full because a simple name
    // can be imported only once.
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_vp, "field 'bannerViewPager'", BannerViewPager.class);
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", com.zhpan.bannerview.BannerViewPager.class);
    target.indicator_view = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicator_view'", IndicatorView.class);
    target.tv_index_search_keywords_re = Utils.findRequiredViewAsType(source, R.id.tv_index_search_keywords_re, "field 'tv_index_search_keywords_re'", TextView.class);
    // Like rv_line, these two are untyped Views, so any class at those ids is accepted.
    target.view_index_web = Utils.findRequiredView(source, R.id.view_index_web, "field 'view_index_web'");
    target.view_youxuan = Utils.findRequiredView(source, R.id.view_youxuan, "field 'view_youxuan'");
    target.ll_youxuan = Utils.findRequiredViewAsType(source, R.id.ll_youxuan, "field 'll_youxuan'", LinearLayout.class);
    // This field name keeps the layout id's underscore form, so the description string uses it
    // too. Error messages will show ll_youxuan_search_head rather than a camel-case name.
    view = Utils.findRequiredView(source, R.id.ll_youxuan_search_head, "field 'll_youxuan_search_head' and method 'onViewClicked'");
    target.ll_youxuan_search_head = Utils.castView(view, R.id.ll_youxuan_search_head, "field 'll_youxuan_search_head'", LinearLayout.class);
    llYouxuanSearchHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_youxuan_search_keywords = Utils.findRequiredViewAsType(source, R.id.tv_youxuan_search_keywords, "field 'tv_youxuan_search_keywords'", TextView.class);
    target.rv_tab_pro = Utils.findRequiredViewAsType(source, R.id.rv_tab_pro, "field 'rv_tab_pro'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_youxuan_msg, "field 'iv_youxuan_msg' and method 'onViewClicked'");
    target.iv_youxuan_msg = Utils.castView(view, R.id.iv_youxuan_msg, "field 'iv_youxuan_msg'", ImageView.class);
    ivYouxuanMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The fl_index_conins group (container, text and button) is plain fields. Only the close
    // control bound at the end of the constructor takes clicks.
    target.fl_index_conins = Utils.findRequiredViewAsType(source, R.id.fl_index_conins, "field 'fl_index_conins'", FrameLayout.class);
    target.tv_index_conins = Utils.findRequiredViewAsType(source, R.id.tv_index_conins, "field 'tv_index_conins'", TextView.class);
    target.tv_index_conins_btn = Utils.findRequiredViewAsType(source, R.id.tv_index_conins_btn, "field 'tv_index_conins_btn'", TextView.class);
    target.sv_bottom = Utils.findRequiredViewAsType(source, R.id.sv_bottom, "field 'sv_bottom'", NestedScrollView.class);
    // A second TabLayout, separate from tabTop. Both are reset in unbind.
    target.tab_top_re = Utils.findRequiredViewAsType(source, R.id.tab_top_re, "field 'tab_top_re'", TabLayout.class);
    // From here on, views serve only clicks: the description names just the method, nothing is
    // cast and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.sv_index_service, "method 'onViewClicked'");
    svIndexServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_index_service, "method 'onViewClicked'");
    ivIndexServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_top_news, "method 'onViewClicked'");
    svTopNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last lookup. If any earlier lookup threw, none of the listeners after that point, including
    // this one, were set.
    view = Utils.findRequiredView(source, R.id.index_conins_close, "method 'onViewClicked'");
    indexConinsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragmentnew target = this.target;
    // A null target means unbind has already run; this is the only guard against repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, while the local copy keeps the fragment reachable for the field resets below.
    this.target = null;

    // Each view field the constructor set on the fragment is reset, so the fragment drops its
    // views. Fragment code that runs after unbind finds null here and must check for it.
    target.fl_index_logo = null;
    target.rl_index_parent = null;
    target.ll_index_head_nor = null;
    target.rl_home = null;
    target.ll_index_heads = null;
    target.app_bar_layout = null;
    target.tabTop = null;
    target.llIndexSearchHead = null;
    target.ivIndexMsg = null;
    target.tvIndexSearchKeywords = null;
    target.rlSearchHead = null;
    target.llIndexTopView = null;
    target.rl_line_parent = null;
    target.rv_line = null;
    target.seekbar = null;
    target.rvMenu = null;
    target.rvFamIndex = null;
    target.rvNewsTop = null;
    target.rvCom = null;
    target.rvFam = null;
    target.rvNews = null;
    target.rvHot = null;
    target.dotIndicator = null;
    target.iv_tab_top_img = null;
    target.tv_tab_bottom_title = null;
    target.tv_tab_top_info = null;
    target.iv_bottom_pro = null;
    target.tab_wv = null;
    target.view_index_bottom = null;
    target.ll_index_bottom = null;
    target.tvGuwenTitle = null;
    target.tvGuwenInfo = null;
    target.tvVipTitle = null;
    target.tvContinuesTitle = null;
    target.tvInsOrderTitle = null;
    target.tvLipeiTitle = null;
    target.tvAiTitle = null;
    target.tvAiInfo = null;
    target.tvTopNewsTitle = null;
    target.tvTopNewsSee = null;
    target.tvTopNewsType = null;
    target.ivTopNewsType = null;
    target.ivTopNews = null;
    target.tvComYear = null;
    target.tvBottomCon = null;
    target.tvBottomInfo = null;
    target.tvBottomXuke = null;
    target.tvBottomAbout = null;
    target.ivSpGuwen = null;
    target.ivSpAi = null;
    target.btnInsPlan = null;
    target.btnInsPlanFam = null;
    target.btnInsPlanLogin = null;
    target.tvInsPlan = null;
    target.tvInsPlanFam = null;
    target.ivContinues = null;
    target.ivVipService = null;
    target.ivInsOrder = null;
    target.ivLipei = null;
    target.hl_top_tab = null;
    target.hl_center_tab = null;
    target.hl_fam_sel = null;
    target.hl_news_sel = null;
    target.list_fam = null;
    target.list_news = null;
    target.llInsPlan = null;
    target.llInsPlanFam = null;
    target.llInsPlanFamily = null;
    target.llInsPlanLogin = null;
    target.llInsPlanLoginNo = null;
    target.llInsPlanPlan = null;
    target.llComMore = null;
    target.llContinues = null;
    target.llFamMore = null;
    target.llInsOrder = null;
    target.llLipei = null;
    target.llNewsMore = null;
    target.llVipService = null;
    target.bannerViewPager = null;
    target.banner_view = null;
    target.indicator_view = null;
    target.tv_index_search_keywords_re = null;
    target.view_index_web = null;
    target.view_youxuan = null;
    target.ll_youxuan = null;
    target.ll_youxuan_search_head = null;
    target.tv_youxuan_search_keywords = null;
    target.rv_tab_pro = null;
    target.iv_youxuan_msg = null;
    target.fl_index_conins = null;
    target.tv_index_conins = null;
    target.tv_index_conins_btn = null;
    target.sv_bottom = null;
    // This list must match the typed assignments in the constructor. A field added there and left
    // out here keeps its view after unbind.
    target.tab_top_re = null;

    // Removing each listener cuts the path from the view to the anonymous listener that holds
    // target. Nulling the field then drops this binding's own reference.
    llIndexSearchHeadView.setOnClickListener(null);
    llIndexSearchHeadView = null;
    ivIndexMsgView.setOnClickListener(null);
    ivIndexMsgView = null;
    rlSearchHeadView.setOnClickListener(null);
    rlSearchHeadView = null;
    llIndexTopViewView.setOnClickListener(null);
    llIndexTopViewView = null;
    ivTopNewsView.setOnClickListener(null);
    ivTopNewsView = null;
    tvBottomConView.setOnClickListener(null);
    tvBottomConView = null;
    tvBottomInfoView.setOnClickListener(null);
    tvBottomInfoView = null;
    tvBottomXukeView.setOnClickListener(null);
    tvBottomXukeView = null;
    tvBottomAboutView.setOnClickListener(null);
    tvBottomAboutView = null;
    ivSpGuwenView.setOnClickListener(null);
    ivSpGuwenView = null;
    ivSpAiView.setOnClickListener(null);
    ivSpAiView = null;
    btnInsPlanView.setOnClickListener(null);
    btnInsPlanView = null;
    btnInsPlanFamView.setOnClickListener(null);
    btnInsPlanFamView = null;
    btnInsPlanLoginView.setOnClickListener(null);
    btnInsPlanLoginView = null;
    llComMoreView.setOnClickListener(null);
    llComMoreView = null;
    llContinuesView.setOnClickListener(null);
    llContinuesView = null;
    llFamMoreView.setOnClickListener(null);
    llFamMoreView = null;
    llInsOrderView.setOnClickListener(null);
    llInsOrderView = null;
    llLipeiView.setOnClickListener(null);
    llLipeiView = null;
    llNewsMoreView.setOnClickListener(null);
    llNewsMoreView = null;
    llVipServiceView.setOnClickListener(null);
    llVipServiceView = null;
    llYouxuanSearchHeadView.setOnClickListener(null);
    llYouxuanSearchHeadView = null;
    ivYouxuanMsgView.setOnClickListener(null);
    ivYouxuanMsgView = null;
    // The four click-only views are cleared the same way as the others, since this binding holds
    // their only references.
    svIndexServiceView.setOnClickListener(null);
    svIndexServiceView = null;
    ivIndexServiceView.setOnClickListener(null);
    ivIndexServiceView = null;
    svTopNewsView.setOnClickListener(null);
    svTopNewsView = null;
    indexConinsCloseView.setOnClickListener(null);
    indexConinsCloseView = null;
  }
}
