/*
 * Drives the app's home screen. Each onResume fires getIndexData and getPlanBanner, plus
 * getContinueInsNum for a logged-in user, and their OkGo callbacks write straight into the views.
 * getIndexData passes the response to parseIndexData, or the cached copy from UserUtil when the
 * request or its checks fail; parseIndexData refills the shared model lists, notifies the adapters
 * built in initData and rewires the data-driven click handlers. onViewCreated must run initView,
 * then initData, then setOnClickLisenter, because later steps use the bound views and
 * parseIndexData relies on those adapters. Most taps end in startIns with a target URL, and the
 * share icons send a webpage message through the WX API.
 */
package com.valbevan.insurance.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbevan.insurance.R;
import com.valbevan.insurance.activity.InsrunceTypeActivity;
import com.valbevan.insurance.activity.LoginActivity;
import com.valbevan.insurance.activity.SearchActivity;
import com.valbevan.insurance.adapter.CompanysAdapter;
import com.valbevan.insurance.adapter.IndexAdapter;
import com.valbevan.insurance.adapter.IndexHlistAdapter;
import com.valbevan.insurance.adapter.ProductAdapter;
import com.valbevan.insurance.adapter.VipProductAdapter;
import com.valbevan.insurance.model.BannerListModel;
import com.valbevan.insurance.model.CommonListModel;
import com.valbevan.insurance.model.CompanyModel;
import com.valbevan.insurance.model.DjamModel;
import com.valbevan.insurance.model.HycpListModel;
import com.valbevan.insurance.model.IndexNewsModel;
import com.valbevan.insurance.model.ListIndexModel;
import com.valbevan.insurance.model.NewschildreModel;
import com.valbevan.insurance.model.ProductListModel;
import com.valbevan.insurance.utils.BitmapUtil;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.InsService;
import com.valbevan.insurance.utils.SYConfigUtils;
import com.valbevan.insurance.utils.StatusBarHelper;
import com.valbevan.insurance.utils.StatusBarUtil;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;
import com.valbevan.insurance.view.ActionSheetDialog;
import com.valbevan.insurance.view.HorizontalListView;
import com.valbevan.insurance.view.LotteryGridView;
import com.valbevan.insurance.view.LotteryListView;
import com.valbevan.insurance.view.NumberRollingView;
import com.valbevan.insurance.view.SimpleTextBanner;
import com.valbevan.insurance.view.bannerviewpager.adapter.ViewHolder;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexFragment extends BaseFragment {

    private IndicatorView indicatorView;
    private BannerViewPager<BannerListModel, com.valbevan.insurance.view.BannerViewHolder> mBannerVP;
    /**
     * Scratch fields used while parsing. Each loop iteration assigns a fresh model, fills it and
     * adds it to a list, so after a parse each field points only at the last item built.
     */
    private ProductListModel product;
    private ListIndexModel index;
    private CommonListModel common;
    private BannerListModel banner;
    private IndexNewsModel indexNews;
    private NewschildreModel newsc;
    private CompanyModel company;
    private DjamModel djam;
    private HycpListModel hycp;
    /**
     * These lists are created once and never reassigned. initData builds its adapters on these
     * same instances, so parseIndexData and showProducts must clear and refill them in place for
     * the adapters to see new data. Click handlers index into them by position.
     */
    private ArrayList<ListIndexModel> indexs = new ArrayList<>();
    private List<BannerListModel> banners = new ArrayList<>();
    private ArrayList<IndexNewsModel> indexNewsModels = new ArrayList<>();
    private ArrayList<NewschildreModel> news = new ArrayList<>();
    private ArrayList<CompanyModel> companys = new ArrayList<>();
    private ArrayList<DjamModel> djamModels = new ArrayList<>();
    private ArrayList<ProductListModel> products = new ArrayList<>();
    private ArrayList<HycpListModel> hycpListModels = new ArrayList<>();
    private ArrayList<HycpListModel> hycpListModelsND = new ArrayList<>();
    private ArrayList<CommonListModel> commons = new ArrayList<>();
    /**
     * Filled alongside banners with each ADPIC string, so index i here matches banners.get(i).
     */
    private ArrayList<String> bannerimg = new ArrayList<>();
    private LinearLayout ll_index, ll_top, ll_top_head, ll_index_search, ll_vip_more, ll_news_more, ll_com_more, ll_index_head, ll_head_search, ll_plan_d;
    private FrameLayout fl_plan_a, fl_plan_b, fl_plan_d, fl_plan_e, fl_plan_f, fl_top_news, fl_news_a, fl_news_b, fl_top_head, fl_index, fl_index_conins;

    private ImageView iv_top_share, iv_type_a, iv_type_b, iv_type_c, iv_top_news, iv_head_share, iv_index_ad, iv_index_service, iv_news_a_type, iv_news_b_type, iv_index_conins_close;
    private SimpleDraweeView iv_news_a, iv_news_b, iv_plan_a, iv_plan_b, iv_plan_d, iv_plan_e, iv_plan_f;
    private TextView tv_title_a, tv_title_b, tv_title_c, tv_sub_title_a, tv_sub_title_b, tv_sub_title_c,
            tv_top_news_title, tv_news_a_title, tv_news_b_title, tv_news_a_see, tv_news_b_see,
            tv_bottom_xuke, tv_bottom_about, tv_bottom_info, tv_bottom_con, tv_com_year,
            tv_news_a_type, tv_news_b_type, tv_search_a, tv_search_b, tv_index_conins, tv_index_conins_btn,
            tv_plan_a, tv_plan_b1, tv_plan_b2, tv_plan_d, tv_plan_e1, tv_plan_f1, tv_plan_f2;
    private NumberRollingView tv_plan_sum;
    private SimpleTextBanner stb_plan_f;
    private LotteryGridView gv_index, gv_com;
    private LotteryListView list_pro;

    private IndexAdapter indexAdapter;
    private CompanysAdapter companysAdapter;
    private ProductAdapter productAdapter;
    private IndexHlistAdapter hlistAdapter;
    private NestedScrollView sv;
    private HorizontalListView index_hl, head_hl;

    private CardView sl_service, sl_vip, sl_ai;

    private RecyclerView rv;

    /**
     * Scroll offset that a tap on the floating category strip scrolls back to. It stays 0 until
     * the first scroll event and is recomputed on every scroll change.
     */
    private int headlist_h = 0;

    @Override
    protected int setContentView() {
        // Layout resource returned to BaseFragment. Every id looked up in initView has to exist in
        // it, or the matching field stays null.
        return R.layout.fragment_index;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("index", "onCreate");
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("index", "onVCreate");
        // With RESH_HOT set, the first parseIndexData after a new view selects category 0 and
        // loads its products. It then clears the flag, so later refreshes from onResume keep the
        // user's chosen category.
        Consts.RESH_HOT = true;
        Consts.RESH_BAN = true;
        // Order matters: initView binds the fields that initData and setOnClickLisenter
        // dereference.
        initView(view);
        initData();
        setOnClickLisenter();
        // Top padding of the status bar height keeps the content below the status bar; the scroll
        // listener adds the same height to its header measurement.
        fl_index.setPadding(0, getStatusBarHeight(getMyActivity()), 0, 0);
    }

    /**
     * Binds each view field to its id in fragment_index. Nothing else in the fragment looks views
     * up, so this has to run before any adapter, listener or network callback touches a field.
     */
    private void initView(View view) {
        sv = view.findViewById(R.id.index_sv);
        ll_index = view.findViewById(R.id.ll_index);
        ll_top = view.findViewById(R.id.ll_index_top);
        ll_top_head = view.findViewById(R.id.ll_index_top_head);
        ll_index_search = view.findViewById(R.id.ll_index_search);
        ll_vip_more = view.findViewById(R.id.ll_vip_more);
        ll_news_more = view.findViewById(R.id.ll_news_more);
        ll_com_more = view.findViewById(R.id.ll_company_more);
        ll_index_head = view.findViewById(R.id.ll_index_head);
        ll_head_search = view.findViewById(R.id.ll_index_head_search);
        ll_plan_d = view.findViewById(R.id.ll_plan_d);
        fl_plan_a = view.findViewById(R.id.fl_plan_type_a);
        fl_plan_b = view.findViewById(R.id.fl_plan_type_b);
        fl_plan_d = view.findViewById(R.id.fl_plan_type_d);
        fl_plan_e = view.findViewById(R.id.fl_plan_type_e);
        fl_plan_f = view.findViewById(R.id.fl_plan_type_f);
        fl_top_news = view.findViewById(R.id.fl_top_news);
        fl_news_a = view.findViewById(R.id.fl_news_a);
        fl_news_b = view.findViewById(R.id.fl_news_b);
        fl_top_head = view.findViewById(R.id.fl_top_head);
        fl_index = view.findViewById(R.id.fl_index);
        fl_index_conins = view.findViewById(R.id.fl_index_conins);
        iv_top_share = view.findViewById(R.id.iv_top_share);
        iv_plan_a = view.findViewById(R.id.iv_plan_type_a);
        iv_plan_b = view.findViewById(R.id.iv_plan_type_b);
        iv_plan_d = view.findViewById(R.id.iv_plan_type_d);
        iv_plan_e = view.findViewById(R.id.iv_plan_type_e);
        iv_plan_f = view.findViewById(R.id.iv_plan_type_f);
        iv_type_a = view.findViewById(R.id.iv_type_a);
        iv_type_b = view.findViewById(R.id.iv_type_b);
        iv_type_c = view.findViewById(R.id.iv_type_c);
        iv_top_news = view.findViewById(R.id.iv_news_top);
        iv_news_a = view.findViewById(R.id.iv_news_a);
        iv_news_b = view.findViewById(R.id.iv_news_b);
        iv_index_ad = view.findViewById(R.id.iv_index_ad);
        iv_head_share = view.findViewById(R.id.iv_head_share);
        iv_index_service = view.findViewById(R.id.iv_index_service);
        iv_news_a_type = view.findViewById(R.id.iv_news_a_type);
        iv_news_b_type = view.findViewById(R.id.iv_news_b_type);
        iv_index_conins_close = view.findViewById(R.id.index_conins_close);
        stb_plan_f = view.findViewById(R.id.stb_plan_f);
        gv_index = view.findViewById(R.id.gv_index);
        gv_com = view.findViewById(R.id.gv_com);
        rv = view.findViewById(R.id.rv_vip);
        mBannerVP = view.findViewById(R.id.banner_view);
        indicatorView = view.findViewById(R.id.indicator_view);
        tv_search_a = view.findViewById(R.id.tv_search_a);
        tv_search_b = view.findViewById(R.id.tv_search_b);
        tv_title_a = view.findViewById(R.id.tv_type_title_a);
        tv_title_b = view.findViewById(R.id.tv_type_title_b);
        tv_title_c = view.findViewById(R.id.tv_type_title_c);
        tv_sub_title_a = view.findViewById(R.id.tv_type_sub_title_a);
        tv_sub_title_b = view.findViewById(R.id.tv_type_sub_title_b);
        tv_sub_title_c = view.findViewById(R.id.tv_type_sub_title_c);
        tv_top_news_title = view.findViewById(R.id.tv_news_top_title);
        tv_news_a_title = view.findViewById(R.id.tv_news_a_title);
        tv_news_b_title = view.findViewById(R.id.tv_news_b_title);
        tv_news_a_see = view.findViewById(R.id.tv_news_a_see);
        tv_news_b_see = view.findViewById(R.id.tv_news_b_see);
        tv_bottom_xuke = view.findViewById(R.id.tv_bottom_xuke);
        tv_bottom_about = view.findViewById(R.id.tv_bottom_about);
        tv_bottom_info = view.findViewById(R.id.tv_bottom_info);
        tv_bottom_con = view.findViewById(R.id.tv_bottom_con);
        tv_news_a_type = view.findViewById(R.id.tv_news_a_type);
        tv_news_b_type = view.findViewById(R.id.tv_news_b_type);
        tv_index_conins = view.findViewById(R.id.tv_index_conins);
        tv_index_conins_btn = view.findViewById(R.id.tv_index_conins_btn);
        tv_com_year = view.findViewById(R.id.tv_com_year);
        tv_plan_a = view.findViewById(R.id.tv_plan_a);
        tv_plan_b1 = view.findViewById(R.id.tv_plan_b1);
        tv_plan_b2 = view.findViewById(R.id.tv_plan_b2);
        tv_plan_d = view.findViewById(R.id.tv_plan_d);
        tv_plan_e1 = view.findViewById(R.id.tv_plan_e1);
        tv_plan_f1 = view.findViewById(R.id.tv_plan_f1);
        tv_plan_f2 = view.findViewById(R.id.tv_plan_f2);
        tv_plan_sum = view.findViewById(R.id.tv_plan_sum);
        index_hl = view.findViewById(R.id.index_hlist);
        head_hl = view.findViewById(R.id.head_hlist);
        list_pro = view.findViewById(R.id.list_product);
        sl_service = view.findViewById(R.id.sl_service);
        sl_vip = view.findViewById(R.id.sl_vip);
        sl_ai = view.findViewById(R.id.sl_ai);
    }

    /**
     * Attaches the click handlers whose targets are fixed. Handlers whose targets come from the
     * server are attached later, in parseIndexData and getContinueInsNum, each time new data
     * arrives.
     */
    private void setOnClickLisenter() {
        iv_head_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        iv_top_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        // The compact header search and the top search bar both open SearchActivity with an empty
        // Key and Type "index".
        ll_head_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), SearchActivity.class);
                it.putExtra("Key", "");
                it.putExtra("Type", "index");
                startActivity(it);
            }
        });
        ll_index_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), SearchActivity.class);
                it.putExtra("Key", "");
                it.putExtra("Type", "index");
                startActivity(it);
            }
        });
        ll_plan_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each fixed link goes through startIns, the same call the data-driven items use,
                // so a change there affects every link on this screen.
                startIns("https://m.broker.example/zxcredit/jkbaozhangxiangqing");
            }
        });
        tv_plan_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns("https://m.broker.example/policyplan/zmhealthproplan");
            }
        });
        tv_plan_b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns("https://m.broker.example/policyplan/zmhealthproplan");
            }
        });
        tv_plan_b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns("https://m.broker.example/zxcredit/jkbaozhangxiangqing");
            }
        });
        tv_plan_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns("https://m.broker.example/ZhongZhuan/UpgradeInsure");
            }
        });
        tv_plan_e1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // parseIndexData makes plan card E visible only for logged-out users, so this
                // handler routes to login and passes the plan page as the return url. It goes
                // through SYConfigUtils.SYFlashLogin when Consts.SIM_ISOK is true, otherwise
                // through LoginActivity with type "5". For a logged-in user the tap does nothing.
                if (!UserUtil.isLogin(getMyActivity())) {
                    if (Consts.SIM_ISOK) {
                        SYConfigUtils.SYFlashLogin(getMyActivity(), "url", "https://m.broker.example/policyplan/zmhealthproplan?joinfrom=59", "fragment");
                    } else {
                        Intent it = new Intent(getMyActivity(), LoginActivity.class);
                        it.putExtra("type", "5");
                        it.putExtra("url", "https://m.broker.example/policyplan/zmhealthproplan?joinfrom=59");
                        startActivity(it);
                    }
                }
            }
        });
        tv_plan_f1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns("https://m.broker.example/zxcredit/jkbaozhangxiangqing");
            }
        });
        tv_plan_f2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns("https://m.broker.example/zxcredit/jkbaozhangxiangqing");
            }
        });
        tv_bottom_xuke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The license image link is passed to startIns already percent-encoded.
                startIns("https://images.broker.example/images/%E4%BF%9D%E9%99%A9%E7%BB%8F%E7%BA%AA%E4%B8%9A%E5%8A%A1%E8%AE%B8%E5%8F%AF%E8%AF%81.jpg");
            }
        });
        tv_bottom_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIns("https://m.broker.example/SettionMore/Aboutus");
            }
        });
        tv_bottom_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIns("https://m.broker.example/SettionMore/Privacynotic");
            }
        });
        tv_bottom_con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIns("https://m.broker.example/CallMe.html");
            }
        });
        iv_index_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns("https://service.broker.example/mchat/mchat.aspx?siteid=666666");
            }
        });
        // Every plan card frame, A, B, D, E and F, opens the same plan page. The plan section of
        // parseIndexData decides which card is visible.
        fl_plan_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns("https://m.broker.example/policyplan/zmhealthproplan");
            }
        });
        fl_plan_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns("https://m.broker.example/policyplan/zmhealthproplan");
            }
        });
        fl_plan_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns("https://m.broker.example/policyplan/zmhealthproplan");
            }
        });
        fl_plan_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns("https://m.broker.example/policyplan/zmhealthproplan");
            }
        });
        fl_plan_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns("https://m.broker.example/policyplan/zmhealthproplan");
            }
        });
    }

    /**
     * Sets the footer year text, creates the adapters over the shared lists and installs the
     * scroll listener. It runs once per view, so the adapters live as long as the view and
     * parseIndexData only ever notifies them.
     */
    private void initData() {
        tv_com_year.setText("© 2008-" + Util.getCurrentYear() + " 示例保险经纪股份有限公司");
        indexAdapter = new IndexAdapter(getMyActivity(), indexs);
        gv_index.setAdapter(indexAdapter);
        gv_index.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes indexs directly because indexAdapter was built on that same
                // list.
                startIns(indexs.get(i).getDETAILURL());
            }
        });
        // One adapter serves both horizontal strips, so the selected index stored by changeSelect
        // shows in the inline strip and the floating copy at once. Each click handler also moves
        // the other strip with setSelection to keep their scroll positions in step.
        hlistAdapter = new IndexHlistAdapter(getMyActivity(), djamModels);
        index_hl.setAdapter(hlistAdapter);
        head_hl.setAdapter(hlistAdapter);
        index_hl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // PRODUCTLIST holds the JSON array text for the category; showProducts parses it
                // into the product list.
                String productStr = djamModels.get(i).getPRODUCTLIST();
                hlistAdapter.changeSelect(i);
                head_hl.setSelection(i);
                hlistAdapter.notifyDataSetChanged();
                // The selection is updated before the products are replaced, so the highlighted
                // category and the list below it change together.
                showProducts(productStr);
            }
        });
        head_hl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String productStr = djamModels.get(i).getPRODUCTLIST();
                hlistAdapter.changeSelect(i);
                index_hl.setSelection(i);
                hlistAdapter.notifyDataSetChanged();
                // A tap on the floating strip scrolls back to headlist_h, bringing the top of the
                // product list into view before its contents are replaced.
                sv.smoothScrollTo(0, headlist_h);
                showProducts(productStr);
            }
        });
        companysAdapter = new CompanysAdapter(getMyActivity(), companys);
        gv_com.setAdapter(companysAdapter);
        gv_com.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                startIns(companys.get(i).getURL());
            }
        });
        // With a horizontal GridLayoutManager the span count sets rows, not columns. Items fill
        // the top and then the bottom cell of each column, and columns scroll sideways. Example:
        // five products take three columns, with only one cell of the last filled.
        int rowCount = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(getMyActivity(), rowCount);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        // parseIndexData reaches this adapter through rv.getAdapter() after refilling
        // hycpListModels, and the click handler indexes that same list by position.
        BaseQuickAdapter<HycpListModel, BaseViewHolder> adapter = new VipProductAdapter(R.layout.item_vip_product_list, hycpListModels);
        //使用默认的动画效果
        adapter.openLoadAnimation();
        //设置item监听事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startIns(hycpListModels.get(position).getDETAILURL());
            }
        });
        rv.setAdapter(adapter);

        //滚动时切换顶部搜索栏，并控制悬浮分类列表的显示
        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // UNSPECIFIED specs measure each view at its natural height, ignoring the parent's
                // limits. Measuring on every scroll event keeps the thresholds right after new
                // data changes the list heights.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                fl_top_head.measure(w, h);
                ll_top.measure(w, h);
                list_pro.measure(w, h);
                head_hl.measure(w, h);
                // The status bar height is added because onViewCreated pads fl_index by it, so the
                // header covers that much more of the screen.
                int topheadhi = fl_top_head.getMeasuredHeight() + getStatusBarHeight(getMyActivity());
                int topHi = ll_top.getMeasuredHeight();
                int listhi = list_pro.getMeasuredHeight();
                // Target for the floating strip's tap: the top block height less twice the header
                // height. Example: topHi 1200 and topheadhi 160 give 880.
                headlist_h = topHi - topheadhi * 2;

                // Bottom edge of the product list in scroll coordinates, using the same double
                // header offset. Example: topHi 1200, listhi 900, topheadhi 160 gives listBottom
                // 1780. Past this point the floating category list hides again.
                int listBottom = topHi + listhi - topheadhi * 2;

                int offset = sv.getScrollY();
                // Once the view scrolls past one header height, the top header gives way to the
                // compact one. Scrolling back restores the top header and reloads its search hint
                // from Consts.SEARCH_KEY, which parseIndexData sets. Both branches set a white
                // status bar in light mode, so the status bar looks the same either way.
                if (offset > topheadhi) {
                    ll_top_head.setVisibility(View.GONE);
                    ll_index_head.setVisibility(View.VISIBLE);
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white));
                    StatusBarHelper.setStatusBarLightMode(getActivity());
                } else {
                    ll_index_head.setVisibility(View.GONE);
                    ll_top_head.setVisibility(View.VISIBLE);
                    tv_search_a.setText(Consts.SEARCH_KEY);
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white));
                    StatusBarHelper.setStatusBarLightMode(getActivity());
                }
                // The floating strip shows only while the offset is strictly between topHi and
                // listBottom. Example: with topHi 1200 and listBottom 1780, offsets 1201 through
                // 1779 show it, while 1200 and 1780 hide it.
                if (offset > topHi && offset < listBottom) {
                    head_hl.setVisibility(View.VISIBLE);
                } else {
                    head_hl.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initBanner() {
    }

    /**
     * Builds the banner pager from banners. parseIndexData calls it only when the list holds at
     * least one item, and calls it again on every later parse that has banners. The built-in
     * indicator is hidden while indicatorView stays attached, and each dp size goes through
     * BannerUtils.dp2px. A page click opens that banner's ADPICURL by position, so pages must stay
     * in the order of banners.
     */
    private void initBannerVP() {
        mBannerVP.setIndicatorVisibility(View.GONE)
                .setIndicatorView(indicatorView)
                .setRevealWidth(BannerUtils.dp2px(10))
                .setPageStyle(2)
                .setIndicatorStyle(2)
                .setIndicatorHeight(BannerUtils.dp2px(2))//Banner指示器的高度
                .setIndicatorGravity(0)
                .setIndicatorGap(BannerUtils.dp2px(5))
                .setPageMargin(BannerUtils.dp2px(10))
                .setIndicatorWidth(BannerUtils.dp2px(7), BannerUtils.dp2px(7))
                .setIndicatorColor(Color.parseColor("#AFC2FC"), Color.parseColor("#0C45F7"))
                .setHolderCreator(() -> new com.valbevan.insurance.view.BannerViewHolder())
                .setOnPageClickListener(position -> startIns(banners.get(position).getADPICURL()))
                .create(banners);
    }

    /**
     * Page holder that inflates item_banner_list and loads the data string into its image with
     * Glide, showing ic_ins_banner_default until the image arrives. isRoundedCorner defaults to
     * true and can be set through the second constructor. Its click handler opens
     * banners.get(position), so position must index banners.
     */
    public class BannerViewHolder implements ViewHolder<String> {
        private boolean isRoundedCorner = true;

        public BannerViewHolder() {
        }

        public BannerViewHolder(boolean isRoundedCorner) {
            this.isRoundedCorner = isRoundedCorner;
        }

        @Override
        public View getView(Context context, int position, String data) {
            // With a null root, the inflated layout gets no parent layout params at this point.
            View v = LayoutInflater.from(context).inflate(R.layout.item_banner_list, null);
            ImageView iv = v.findViewById(R.id.banner_iv);
            if (isRoundedCorner) {
                Glide.with(getMyActivity()).load(data).placeholder(R.drawable.ic_ins_banner_default).into(iv);
            } else {
                Glide.with(getMyActivity()).load(data).placeholder(R.drawable.ic_ins_banner_default).into(iv);
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startIns(banners.get(position).getADPICURL());
                }
            });
            return v;
        }
    }

    /**
     * Replaces the product list with the items in one category's JSON array text, setting a new
     * ProductAdapter on list_pro each call, always over the same products list. products is
     * cleared only after the array text parses, so malformed text leaves the old items in place. A
     * missing key in an element throws midway, which keeps the items parsed so far and skips
     * notifyDataSetChanged.
     */
    private void showProducts(String productList) {
        productAdapter = new ProductAdapter(getMyActivity(), products);
        list_pro.setAdapter(productAdapter);
        try {
            JSONArray jsonArray = new JSONArray(productList);
            products.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                product = new ProductListModel();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each element needs all twelve keys, since getString throws JSONException for a
                // missing one. Null values have already become "" when the text came from
                // parseIndexData.
                product.setTITLE(jsonObject.getString("TITLE"));
                product.setDES(jsonObject.getString("DES"));
                product.setDETAILURL(jsonObject.getString("DETAILURL"));
                product.setIMGURL(jsonObject.getString("IMGURL"));
                product.setPrice(jsonObject.getString("Price"));
                product.setLabel(jsonObject.getString("Label"));
                product.setName(jsonObject.getString("Name"));
                product.setPeriodtype(jsonObject.getString("periodtype"));
                product.setMembertype(jsonObject.getString("membertype"));
                product.setOprice(jsonObject.getString("oprice"));
                product.setTag(jsonObject.getString("Tag"));
                product.setIsspecial(jsonObject.getString("Isspecial"));
                products.add(product);
            }
            productAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The item handler is set again on each call and reads products by position, so it always
        // follows the latest list.
        list_pro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                startIns(products.get(i).getDETAILURL());
            }
        });
    }

    /**
     * Fetches the home screen JSON for the current user, with UserUtil.getUser appended to the
     * query unencoded. The request carries the tag "IndexNew" and the Authorization value from
     * InsService.parse(). A success needs State "10200" and a Message without the error phrase.
     * Any other state, a JSONException or a transport error falls back to the cached copy from
     * UserUtil.getIndexData, and nothing is shown if that cache is empty.
     */
    public void getIndexData() {
        String url = "https://interface.broker.example/api/IndexNew?userName=" + UserUtil.getUser(getActivity());
        OkGo.getInstance();
        OkGo.<String>get(url)
                .tag("IndexNew")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        Log.e("INDEX_NEW", json.toString());
                        try {
                            // State, Message and Result must all be present; a missing key throws
                            // and lands in the cache fallback below.
                            JSONObject obj = new JSONObject(json);
                            String state = obj.getString("State");
                            String message = obj.getString("Message");
                            String result = obj.getString("Result");
                            if (state.equals("10200") && !message.contains("出现错误")) {
                                // Every null value in the raw result text becomes an empty JSON
                                // string before it is saved and parsed. getString then yields ""
                                // rather than "null". The letters null inside a text stay. The
                                // cached copy is already rewritten, which is why the fallbacks
                                // below parse it as stored.
                                UserUtil.saveIndexData(getMyActivity(), result.replaceAll("([:\\[,]\\s*)null(?=\\s*[,}\\]])", "$1\"\""));
                                // Example of the rewrite: {"a":null,"b":[null]} becomes
                                // {"a":"","b":[""]}, while in "a":"null" a quote comes before the
                                // letters, so it stays as it is. parseIndexData thus sees the same
                                // text that was cached.
                                parseIndexData(result.replaceAll("([:\\[,]\\s*)null(?=\\s*[,}\\]])", "$1\"\""));
                            } else {
                                if (!TextUtils.isEmpty(UserUtil.getIndexData(getMyActivity()))) {
                                    parseIndexData(UserUtil.getIndexData(getMyActivity()));
                                }
                            }

                        } catch (JSONException e) {
                            if (!TextUtils.isEmpty(UserUtil.getIndexData(getMyActivity()))) {
                                parseIndexData(UserUtil.getIndexData(getMyActivity()));
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!TextUtils.isEmpty(UserUtil.getIndexData(getMyActivity()))) {
                            parseIndexData(UserUtil.getIndexData(getMyActivity()));
                        }
                    }
                });
    }

    /**
     * Fetches a single image URL and shows it on every plan card. Unlike getIndexData, this
     * response uses lowercase keys, checks only code "10200" and has no cache, so on any failure
     * the images stay as they were.
     */
    public void getPlanBanner() {
        String url = "https://m.portal.example/api/index/GetBannerByIp";
        OkGo.getInstance();
        OkGo.<String>get(url)
                .tag(url)
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        Log.e("PLAN_BAN", json.toString());
                        try {
                            JSONObject obj = new JSONObject(json);
                            String code = obj.getString("code");
                            // The message value is unused, but reading it makes the key required:
                            // without it getString throws and the images are not set.
                            obj.getString("message");
                            String result = obj.getString("result");
                            if (code.equals("10200")) {
                                try {
                                    // All five cards receive the same URI, since only the card
                                    // that parseIndexData makes visible is seen. If one call
                                    // throws IllegalArgumentException, the cards after it keep
                                    // their old image.
                                    iv_plan_a.setImageURI(Uri.parse(result));
                                    iv_plan_b.setImageURI(Uri.parse(result));
                                    iv_plan_d.setImageURI(Uri.parse(result));
                                    iv_plan_e.setImageURI(Uri.parse(result));
                                    iv_plan_f.setImageURI(Uri.parse(result));
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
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

    /**
     * Asks the server how many orders wait for continuous insurance and shows the reminder bar
     * with that count, at most once per day. onResume calls it only for a logged-in user. The user
     * name is encoded with Util.EncryptAsDoNet and Consts.DES_KEY; if that throws, uid stays ""
     * and the request is still sent with an empty userName.
     */
    public void getContinueInsNum() {
        String uid = "";
        try {
            uid = Util.EncryptAsDoNet(UserUtil.getUser(getActivity()), Consts.DES_KEY);
            Log.e("enc", uid + "```````eeeee```");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "https://interface.broker.example/api/ContinuousIns?userName=" + uid;
        OkGo.getInstance();
        OkGo.<String>get(url)
                .tag("IndexNew")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        Log.e("CONTINUOUSINS", json.toString());
                        try {
                            JSONObject obj = new JSONObject(json);
                            String state = obj.getString("State");
                            String message = obj.getString("Message");
                            String result = obj.getString("Result");

                            if (state.equals("10200") && !message.contains("出现错误")) {
                                // Result is itself JSON text, so it is parsed again; it must hold
                                // an int number and a string url.
                                JSONObject jsonObject = new JSONObject(result);
                                int num = jsonObject.getInt("number");
                                // This url is the reminder's target from the response, not the
                                // request address above, and the click handlers capture it.
                                String url = jsonObject.getString("url");
                                // The stored date decides whether the bar shows on a positive
                                // count. Example: with no stored date, or one from an earlier day,
                                // today is saved and the bar shows; a stored date equal to
                                // Util.getDate(new Date()) shows nothing. A count of 0 or less
                                // neither shows the bar nor saves a date.
                                if (num > 0) {
                                    if (TextUtils.isEmpty(UserUtil.getContinueDate(getMyActivity()))) {
                                        UserUtil.saveContinueDate(getMyActivity(), Util.getDate(new Date()));
                                        fl_index_conins.setVisibility(View.VISIBLE);
                                        // Html.fromHtml applies the font tag, so only the count
                                        // and its unit take the colour.
                                        tv_index_conins.setText(Html.fromHtml("您有<font color='#FFF600'>" + num + "个</font>订单待连续投保"));
                                        tv_index_conins_btn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                startIns(url);
                                                fl_index_conins.setVisibility(View.GONE);
                                            }
                                        });
                                        iv_index_conins_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                fl_index_conins.setVisibility(View.GONE);
                                            }
                                        });
                                    } else if (!TextUtils.isEmpty(UserUtil.getContinueDate(getMyActivity())) && !UserUtil.getContinueDate(getMyActivity()).equals(Util.getDate(new Date()))) {
                                        UserUtil.saveContinueDate(getMyActivity(), Util.getDate(new Date()));
                                        fl_index_conins.setVisibility(View.VISIBLE);
                                        tv_index_conins.setText(Html.fromHtml("您有<font color='#FFF600'>" + num + "个</font>订单待连续投保"));
                                        tv_index_conins_btn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                fl_index_conins.setVisibility(View.GONE);
                                                startIns(url);
                                            }
                                        });
                                        iv_index_conins_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                fl_index_conins.setVisibility(View.GONE);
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

    /**
     * Applies one home screen JSON object to the views, running each section only if its key is
     * present. The order is search hint, buttons, banners, news, company, categories, ad, plan,
     * member products, common cards and more links. Inside a section every field read is required,
     * and one try block covers all sections. The first missing field therefore stops the parse:
     * earlier sections keep their new data and later ones keep what they showed before.
     */
    private void parseIndexData(String s) {
        try {
            JSONObject obj = new JSONObject(s.toString());
            //得到搜索框默认词
            if (obj.has("IndexSearchTag")) {
                String key = obj.getString("IndexSearchTag");
                // The scroll listener restores tv_search_a from this shared value whenever the top
                // header comes back.
                Consts.SEARCH_KEY = key;
                tv_search_a.setText(key);
                tv_search_b.setText(key);
            }
            //得到首页按钮
            if (obj.has("listIndex")) {
                JSONArray indexArray = obj.getJSONArray("listIndex");
                indexs.clear();
                for (int i = 0; i < indexArray.length(); i++) {
                    index = new ListIndexModel();
                    JSONObject jsonObject = indexArray.getJSONObject(i);
                    index.setTITLE(jsonObject.getString("TITLE"));
                    index.setDETAILURL(jsonObject.getString("DETAILURL"));
                    index.setIMGURL(jsonObject.getString("IMGURL"));
                    indexs.add(index);
                }
                indexAdapter.notifyDataSetChanged();
            }

            //得到首页轮播图
            if (obj.has("bannerList")) {
                JSONArray bannerArray = obj.getJSONArray("bannerList");
                banners.clear();
                bannerimg.clear();
                for (int i = 0; i < bannerArray.length(); i++) {
                    banner = new BannerListModel();
                    JSONObject jsonObject = bannerArray.getJSONObject(i);
                    banner.setADDES(jsonObject.getString("ADDES"));
                    banner.setADPIC(jsonObject.getString("ADPIC"));
                    String pic = jsonObject.getString("ADPIC");
                    banner.setADPICURL(jsonObject.getString("ADPICURL"));
                    banners.add(banner);
                    bannerimg.add(pic);
                }
                // An empty bannerList clears the lists but keeps the pager built from a previous
                // parse.
                if (banners.size() > 0) {
                    initBanner();
                    initBannerVP();
                }
            }

            //得到资讯
            if (obj.has("news")) {
                JSONArray newsArray = obj.getJSONArray("news");
                indexNewsModels.clear();
                for (int i = 0; i < newsArray.length(); i++) {
                    indexNews = new IndexNewsModel();
                    JSONObject jsonObject = newsArray.getJSONObject(i);
                    indexNews.setTITLE(jsonObject.getString("TITLE"));
                    indexNews.setINDEXIMGURL(jsonObject.getString("INDEXIMGURL"));
                    indexNews.setLISTIMGURL(jsonObject.getString("LISTIMGURL"));
                    indexNews.setHITS(jsonObject.getString("HITS"));
                    indexNews.setURL(jsonObject.getString("URL"));
                    indexNewsModels.add(indexNews);
                }
                // Only the first item fills the top news card; the others are parsed but not shown
                // here.
                if (indexNewsModels.size() > 0) {
                    fl_top_news.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startIns(indexNewsModels.get(0).getURL());
                        }
                    });
                    try {
                        Glide.with(getMyActivity()).load(indexNewsModels.get(0).getINDEXIMGURL()).into(iv_top_news);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    tv_top_news_title.setText(indexNewsModels.get(0).getTITLE());
                }
            }

            if (obj.has("newschildre")) {
                JSONArray newsArray = obj.getJSONArray("newschildre");
                news.clear();
                for (int i = 0; i < newsArray.length(); i++) {
                    newsc = new NewschildreModel();
                    JSONObject jsonObject = newsArray.getJSONObject(i);
                    newsc.setTITLE(jsonObject.getString("TITLE"));
                    newsc.setLISTIMGURL(jsonObject.getString("LISTIMGURL"));
                    newsc.setHITS(jsonObject.getString("HITS"));
                    newsc.setURL(jsonObject.getString("URL"));
                    newsc.setTYPE(jsonObject.getString("TYPE"));
                    news.add(newsc);
                }
                // Both cards need at least two items; with one item or none, the cards keep their
                // old content.
                if (news.size() > 1) {
                    fl_news_a.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startIns(news.get(0).getURL());
                        }
                    });
                    fl_news_b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startIns(news.get(1).getURL());
                        }
                    });
                    try {
                        iv_news_a.setImageURI(Uri.parse(news.get(0).getLISTIMGURL()));
                        iv_news_b.setImageURI(Uri.parse(news.get(1).getLISTIMGURL()));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    tv_news_a_title.setText(news.get(0).getTITLE());
                    tv_news_b_title.setText(news.get(1).getTITLE());
                    // TYPE "0" and "1" each show the type label and icon with their own text and
                    // drawable, and "2" hides them. Any other value leaves them as the previous
                    // parse set them, and the second card follows the same rules.
                    if (news.get(0).getTYPE().equals("0")) {
                        tv_news_a_type.setVisibility(View.VISIBLE);
                        iv_news_a_type.setVisibility(View.VISIBLE);
                        tv_news_a_type.setText("视频");
                        iv_news_a_type.setImageResource(R.drawable.ic_in_news_vedio);
                    } else if (news.get(0).getTYPE().equals("1")) {
                        tv_news_a_type.setVisibility(View.VISIBLE);
                        iv_news_a_type.setVisibility(View.VISIBLE);
                        tv_news_a_type.setText("音频");
                        iv_news_a_type.setImageResource(R.drawable.ic_in_news_audio);
                    } else if (news.get(0).getTYPE().equals("2")) {
                        tv_news_a_type.setVisibility(View.GONE);
                        iv_news_a_type.setVisibility(View.GONE);
                    }
                    tv_news_a_see.setText(news.get(0).getHITS());
                    tv_news_b_see.setText(news.get(1).getHITS());
                    if (news.get(1).getTYPE().equals("0")) {
                        tv_news_b_type.setVisibility(View.VISIBLE);
                        iv_news_b_type.setVisibility(View.VISIBLE);
                        tv_news_b_type.setText("视频");
                        iv_news_b_type.setImageResource(R.drawable.ic_in_news_vedio);
                    } else if (news.get(1).getTYPE().equals("1")) {
                        tv_news_b_type.setVisibility(View.VISIBLE);
                        iv_news_b_type.setVisibility(View.VISIBLE);
                        tv_news_b_type.setText("音频");
                        iv_news_b_type.setImageResource(R.drawable.ic_in_news_audio);
                    } else if (news.get(1).getTYPE().equals("2")) {
                        tv_news_b_type.setVisibility(View.GONE);
                        iv_news_b_type.setVisibility(View.GONE);
                    }
                }
            }

            if (obj.has("company")) {
                JSONArray companyArray = obj.getJSONArray("company");
                companys.clear();
                for (int i = 0; i < companyArray.length(); i++) {
                    company = new CompanyModel();
                    JSONObject jsonObject = companyArray.getJSONObject(i);
                    company.setIMAGE(jsonObject.getString("IMAGE"));
                    company.setCOMPANYFULLNAME(jsonObject.getString("COMPANYFULLNAME"));
                    company.setURL(jsonObject.getString("URL"));
                    companys.add(company);
                }
                companysAdapter.notifyDataSetChanged();
            }

            if (obj.has("djam")) {
                JSONArray djamArray = obj.getJSONArray("djam");
                djamModels.clear();
                for (int i = 0; i < djamArray.length(); i++) {
                    djam = new DjamModel();
                    JSONObject jsonObject = djamArray.getJSONObject(i);
                    djam.setLABEL(jsonObject.getString("LABEL"));
                    djam.setPRODUCTLIST(jsonObject.getString("PRODUCTLIST"));
                    djamModels.add(djam);
                }
                // Both strips share hlistAdapter, so this one notify refreshes the inline and
                // floating labels.
                hlistAdapter.notifyDataSetChanged();

                // Only while RESH_HOT is set does the parse select category 0 and load its
                // products. Example: the first parse after onViewCreated shows category 0. A later
                // parse from onResume refreshes the strip labels but leaves list_pro showing what
                // the user last picked, even if that category's products changed.
                if (Consts.RESH_HOT) {
                    if (djamModels.size() > 0) {
                        showProducts(djamModels.get(0).getPRODUCTLIST());
                    }
                    index_hl.setSelection(0);
                    head_hl.setSelection(0);
                    hlistAdapter.changeSelect(0);
                    hlistAdapter.notifyDataSetChanged();
                    Consts.RESH_HOT = false;
                }
            }
            if (obj.has("ad")) {
                // getString returns the value as text, so an object yields its JSON and only an
                // empty string is skipped. Example: "ad":null is rewritten to "ad":"", and the
                // section leaves iv_index_ad as it was. A non-empty string that is not an object
                // throws on getJSONObject.
                if (obj.getString("ad").length() > 0) {
                    JSONObject addObj = obj.getJSONObject("ad");
                    String ad_url = addObj.getString("ADPICURL");
                    String ad_pic = addObj.getString("ADPIC");
                    // ADDES is not used, but this read makes it required like the other two keys.
                    addObj.getString("ADDES");
                    // An empty ADPIC hides the ad image; otherwise the image is shown, loaded and
                    // wired to ADPICURL.
                    if (!TextUtils.isEmpty(ad_pic)) {
                        iv_index_ad.setVisibility(View.VISIBLE);
                        try {
                            Glide.with(getMyActivity()).load(ad_pic).into(iv_index_ad);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        iv_index_ad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startIns(ad_url);
                            }
                        });
                    } else {
                        iv_index_ad.setVisibility(View.GONE);
                    }
                }
            }

            // Picks which of plan cards A, B, D, E and F to show; a logged-out user sees only E.
            // When logged in with _isJoinPlan1 "0", it shows A if _isJoinPlan0 is "0" and B
            // otherwise, both only when zxcreditcount is 0 or less; a positive count leaves the
            // cards as they were. Any other _isJoinPlan1 shows D when _isOpen is "1", else F.
            // Example: logged in with "0", "1" and an empty count gives B.
            if (obj.has("plan")) {
                JSONObject plan = obj.getJSONObject("plan");
                String pbe = plan.getString("pbe");
                String hpp = plan.getString("hpp");
                String _isOpen = plan.getString("_isOpen");
                String _isJoinPlan1 = plan.getString("_isJoinPlan1");
                String _isJoinPlan0 = plan.getString("_isJoinPlan0");
                String PolicyInsAmount = plan.getString("PolicyInsAmount");
                // pbe and hpp are inserted as text into the rotating labels used by card F.
                String pbe_str = "已获得保障金额 " + pbe + "亿元";
                String hpp_str = "已有 " + hpp + "人参加";
                List<String> lable = new ArrayList<>();
                lable.add("网上购物 最高50倍保障");
                lable.add(hpp_str);
                lable.add(pbe_str);
                if (!UserUtil.isLogin(getMyActivity())) {
                    fl_plan_a.setVisibility(View.GONE);
                    fl_plan_b.setVisibility(View.GONE);
                    fl_plan_d.setVisibility(View.GONE);
                    fl_plan_e.setVisibility(View.VISIBLE);
                    fl_plan_f.setVisibility(View.GONE);
                } else {
                    // A null count, rewritten to "" above, counts as 0.
                    String credit = plan.getString("zxcreditcount");
                    // zxcreditcount must be empty or integer text, since Integer.parseInt throws
                    // NumberFormatException for anything else.
                    int zxcreditcount = TextUtils.isEmpty(credit) ? 0 : Integer.parseInt(credit);
                    if (_isJoinPlan1.equals("0")) {
                        if (_isJoinPlan0.equals("0")) {
                            if (zxcreditcount <= 0) {
                                fl_plan_a.setVisibility(View.VISIBLE);
                                fl_plan_b.setVisibility(View.GONE);
                                fl_plan_d.setVisibility(View.GONE);
                                fl_plan_e.setVisibility(View.GONE);
                                fl_plan_f.setVisibility(View.GONE);
                            }
                        } else {
                            if (zxcreditcount <= 0) {
                                fl_plan_a.setVisibility(View.GONE);
                                fl_plan_b.setVisibility(View.VISIBLE);
                                fl_plan_d.setVisibility(View.GONE);
                                fl_plan_e.setVisibility(View.GONE);
                                fl_plan_f.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (_isOpen.equals("1")) {
                            fl_plan_a.setVisibility(View.GONE);
                            fl_plan_b.setVisibility(View.GONE);
                            fl_plan_d.setVisibility(View.VISIBLE);
                            fl_plan_e.setVisibility(View.GONE);
                            fl_plan_f.setVisibility(View.GONE);
                            // The rolling number shows PolicyInsAmount as given.
                            tv_plan_sum.setContent(PolicyInsAmount);
                        } else {
                            fl_plan_a.setVisibility(View.GONE);
                            fl_plan_b.setVisibility(View.GONE);
                            fl_plan_d.setVisibility(View.GONE);
                            fl_plan_e.setVisibility(View.GONE);
                            fl_plan_f.setVisibility(View.VISIBLE);
                            // The three labels rotate in list order, and tapping any of them opens
                            // the plan page.
                            stb_plan_f.setSource(lable).startScroll();
                            stb_plan_f.setOnItemClickL(new BaseBanner.OnItemClickL() {
                                @Override
                                public void onItemClick(int position) {
                                    startIns("https://m.broker.example/policyplan/zmhealthproplan");
                                }
                            });
                        }
                    }
                }
            }

            // Follows the same parse pattern as the other lists, with ten required keys per item;
            // hycpListModelsND is cleared along with the main list.
            if (obj.has("hycpList")) {
                JSONArray hycpArray = obj.getJSONArray("hycpList");
                Log.e("vip", hycpArray.toString());
                hycpListModels.clear();
                hycpListModelsND.clear();
                for (int i = 0; i < hycpArray.length(); i++) {
                    hycp = new HycpListModel();
                    JSONObject jsonObject = hycpArray.getJSONObject(i);
                    hycp.setTITLE(jsonObject.getString("TITLE"));
                    hycp.setDES(jsonObject.getString("DES"));
                    hycp.setName(jsonObject.getString("Name"));
                    hycp.setPrice(jsonObject.getString("Price"));
                    hycp.setDETAILURL(jsonObject.getString("DETAILURL"));
                    hycp.setIMGURL(jsonObject.getString("IMGURL"));
                    hycp.setPeriodtype(jsonObject.getString("periodtype"));
                    hycp.setMembertype(jsonObject.getString("membertype"));
                    hycp.setOprice(jsonObject.getString("oprice"));
                    hycp.setTag(jsonObject.getString("Tag"));
                    hycpListModels.add(hycp);
                }
                // rv.getAdapter() is the VipProductAdapter from initData, built on hycpListModels,
                // so this notify shows the refilled list.
                rv.getAdapter().notifyDataSetChanged();
            }


            if (obj.has("commonList")) {
                JSONArray comArray = obj.getJSONArray("commonList");
                commons.clear();
                for (int i = 0; i < comArray.length(); i++) {
                    common = new CommonListModel();
                    JSONObject jsonObject = comArray.getJSONObject(i);
                    common.setTEXT(jsonObject.getString("TEXT"));
                    common.setTITLE(jsonObject.getString("TITLE"));
                    common.setIMAGURL(jsonObject.getString("IMAGURL"));
                    common.setURL(jsonObject.getString("URL"));
                    commons.add(common);
                }
                // The three cards need at least three items. Only the first three are used, in
                // order; with fewer, the cards keep their old content.
                if (commons.size() > 2) {
                    sl_service.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startIns(commons.get(0).getURL());
                        }
                    });
                    sl_vip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startIns(commons.get(1).getURL());
                        }
                    });
                    sl_ai.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startIns(commons.get(2).getURL());
                        }
                    });
                    tv_title_a.setText(commons.get(0).getTITLE());
                    tv_title_b.setText(commons.get(1).getTITLE());
                    tv_title_c.setText(commons.get(2).getTITLE());
                    tv_sub_title_a.setText(commons.get(0).getTEXT());
                    tv_sub_title_b.setText(commons.get(1).getTEXT());
                    tv_sub_title_c.setText(commons.get(2).getTEXT());
                    // If one Glide call throws IllegalArgumentException, the images after it are
                    // not loaded.
                    try {
                        Glide.with(getMyActivity()).load(commons.get(0).getIMAGURL()).into(iv_type_a);
                        Glide.with(getMyActivity()).load(commons.get(1).getIMAGURL()).into(iv_type_b);
                        Glide.with(getMyActivity()).load(commons.get(2).getIMAGURL()).into(iv_type_c);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Each more link is wired only when its URL is non-empty, so a later empty value
            // leaves the previous handler in place.
            if (obj.has("moreUrl_hyzx")) {
                String url = obj.getString("moreUrl_hyzx");
                if (!TextUtils.isEmpty(url)) {
                    ll_vip_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startIns(url);
                        }
                    });
                }
            }
            if (obj.has("moreUrl_bxgl")) {
                String url = obj.getString("moreUrl_bxgl");
                if (!TextUtils.isEmpty(url)) {
                    ll_news_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startIns(url);
                        }
                    });
                }
            }
            if (obj.has("moreUrl_bxgs")) {
                String url = obj.getString("moreUrl_bxgs");
                if (!TextUtils.isEmpty(url)) {
                    // Unlike the other more links, the company link opens InsrunceTypeActivity
                    // with the url and type "commore" instead of calling startIns.
                    ll_com_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent it = new Intent(getMyActivity(), InsrunceTypeActivity.class);
                            it.putExtra("url", url);
                            it.putExtra("type", "commore");
                            startActivity(it);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("isVisibleToUser", isVisibleToUser + "------>");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("index", "onPause");
    }

    /**
     * Every resume starts the fetches again, so returning to the screen refreshes it; their
     * callbacks update the views whenever the responses arrive.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("index", "onResume");
        getIndexData();
        getPlanBanner();
        // getContinueInsNum sends the encoded user name, so it runs only when UserUtil reports a
        // login.
        if (UserUtil.isLogin(getMyActivity())) {
            getContinueInsNum();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("index", "onStop");
    }

    /**
     * Shows the share sheet. Index 3 counts as cancel and only shows a toast. Any other index
     * first loads the remote share image as a Bitmap through Glide, then calls share with it.
     */
    private void showShare() {
        new ActionSheetDialog(getActivity()).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .SetOnClickListerner(new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (which == 3) {
                            Toast.makeText(getActivity(), "取消分享", Toast.LENGTH_SHORT).show();
                        } else {
                            Glide.with(getMyActivity()).asBitmap().load("http://images.broker.example/wap/images/logo_app_share_20170113.jpg").into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    share(which, resource, true);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    // A failed image load still shares, passing hasThumb false so
                                    // share uses the bundled logo instead.
                                    share(which, null, false);
                                    super.onLoadFailed(errorDrawable);
                                }
                            });
                        }
                    }
                }).show();
    }

    /**
     * Builds and sends one webpage share. flag picks the scene, and hasThumb says whether thumb
     * holds the downloaded thumbnail. When hasThumb is false, thumb is ignored and may be null.
     */
    private void share(int flag, Bitmap thumb, Boolean hasThumb) {
        // Builds the webpage message and fills thumbData by scaling the chosen thumbnail with
        // BitmapUtil.zoomImage. The request goes through an API instance created with
        // Consts.WX_APP_ID on each call.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.valbevan.insurance&g_f=991653";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "您的好友邀请您下载示例网APP";
        msg.description = "示例网基于投保人的利益，优先好保险，1对1贴心定制保险方案，坚持做不强推不骚扰、有态度有经验的互联网保险平台。";
        if (hasThumb) {
            msg.thumbData = BitmapUtil.zoomImage(thumb, 100);
        } else {
            Bitmap share_thumb = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ic_ins_share_logo);
            msg.thumbData = BitmapUtil.zoomImage(share_thumb, 100);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id appends the current time in milliseconds, so shares made in different
        // milliseconds get distinct ids.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Flags 0, 1 and 2 map to the session, timeline and favorite scenes; any other flag leaves
        // req.scene at its default.
        if (flag == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (flag == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (flag == 2) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        WXAPIFactory.createWXAPI(getActivity(), Consts.WX_APP_ID).sendReq(req);
    }
}
