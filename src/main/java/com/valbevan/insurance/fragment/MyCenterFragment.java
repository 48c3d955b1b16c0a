/*
 * Shows the logged-in user's personal center and refreshes it from three authorized GET requests
 * that onResume sends. The user index request fills the function, order and ad lists, and sets the
 * header, badge, banner and plan card. The overview request fills the insured-person strip and
 * picks its first person. The continuous-insurance request may raise a once-a-day reminder.
 * onCreate creates the lists, and initData wraps them in adapters. The parse methods then clear
 * and refill those same lists and notify. The selected person's fields are shared by the plan
 * link, the stats grid and the hide dialog.
 */
package com.valbevan.insurance.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.R;
import com.valbevan.insurance.activity.ReNameActivity;
import com.valbevan.insurance.activity.SettingActivity;
import com.valbevan.insurance.adapter.AdsAdapter;
import com.valbevan.insurance.adapter.FuncNAdapter;
import com.valbevan.insurance.adapter.HorListNAdapter;
import com.valbevan.insurance.adapter.OrderNAdapter;
import com.valbevan.insurance.adapter.OrderSumAdapter;
import com.valbevan.insurance.model.ADSModel;
import com.valbevan.insurance.model.FuncNModel;
import com.valbevan.insurance.model.OrderNModel;
import com.valbevan.insurance.model.OrderSumModel;
import com.valbevan.insurance.model.PersonOrderModel;
import com.valbevan.insurance.utils.InsService;
import com.valbevan.insurance.utils.StatusBarHelper;
import com.valbevan.insurance.utils.StatusBarUtil;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;
import com.valbevan.insurance.view.CircularProgressIndicator;
import com.valbevan.insurance.view.HorizontalListView;
import com.valbevan.insurance.view.ListScrollView;
import com.valbevan.insurance.view.LotteryGridView;
import com.valbevan.insurance.view.LotteryListView;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCenterFragment extends BaseFragment {
    private ImageView iv_vip;
    private ImageView iv_ad;
    private ImageButton btn_set;
    private ImageButton btn_msg;
    private TextView tv_top;
    private TextView tv_userName;
    private TextView tv_all_arder;
    private TextView tv_plan_see;
    private TextView tv_order_sum;
    private TextView tv_price_a;
    private TextView tv_price_b;
    private TextView tv_price_c;
    private TextView tv_price_d;
    private TextView tv_date_a;
    private TextView tv_date_b;
    private TextView tv_date_c;
    private TextView tv_date_d;
    private TextView tv_msg_red;
    private TextView tv_top_line;
    /**
     * Tapping this opens a confirmation dialog that hides whichever insured person is selected at
     * the moment of the tap.
     */
    private TextView tv_see_fa;
    private TextView tv_set_hide;//隐藏被保人

    private ListScrollView sv;

    private CardView card_order;
    private CardView card_plan;
    private CardView card_review;
    private CardView card_func;
    private LinearLayout card_ads;

    /**
     * Bound in initData to orderlist; item taps either open the item's link or go through the
     * reminder dialog, depending on hf_count.
     */
    private LotteryGridView Grid_order;
    /**
     * Gets a fresh OrderSumAdapter on every showPersonStats call and shows the selected person's
     * stats; it is hidden when that person has no entries.
     */
    private LotteryGridView Grid_ins;
    private LotteryGridView Grid_func;

    /**
     * Ring whose progress is set from the plan total in parseUserIndex through a stepped band
     * table, not in proportion to the total.
     */
    private CircularProgressIndicator crpv;

    private LinearLayout ll_order_a;
    private LinearLayout ll_order_b;
    private LinearLayout ll_order_c;
    private LinearLayout ll_order_d;
    private LinearLayout ll_order_e;
    private LinearLayout ll_user;
    private LinearLayout ll_user_top;
    /**
     * Placeholder shown instead of Grid_ins when the selected person's stats array is empty.
     */
    private LinearLayout ll_person;

    private View view_top_bar;
    private RelativeLayout rl_user;

    /**
     * Horizontal strip of insured persons backed by the person list; a tap changes the selection
     * and the stats grid.
     */
    private HorizontalListView hlist;

    //我的订单
    private OrderNModel orderNModel;
    /**
     * Assigned only in onCreate, and the adapter keeps a reference to it, so parseUserIndex must
     * clear and refill it in place rather than replace it.
     */
    private ArrayList<OrderNModel> orderlist = null;
    private OrderNAdapter orderAdapter;

    //我的顶部列表
    private PersonOrderModel personOrderModel;
    /**
     * Filled by parseOverView; index i here lines up with the strip's item positions used in its
     * click listener.
     */
    private ArrayList<PersonOrderModel> person = null;
    private HorListNAdapter horListNAdapter;

    //功能列表
    private FuncNModel funcNModel;
    private ArrayList<FuncNModel> func = null;
    private FuncNAdapter funcAdapter;

    //保单统计列表
    private OrderSumModel orderSumModel;
    /**
     * Shared by every OrderSumAdapter that showPersonStats creates, since each call builds a new
     * adapter around this same list.
     */
    private ArrayList<OrderSumModel> orderSum = null;
    private OrderSumAdapter orderSumAdapter;

    private LotteryListView list_ads;

    //广告列表
    private ADSModel adsModel;
    private ArrayList<ADSModel> ads = null;
    private AdsAdapter adsAdapter;

    /**
     * Jump link of the selected person, opened by tv_see_fa; it stays null until an overview reply
     * or a strip tap sets it, and startIns then receives null.
     */
    private String Url_fa = null;
    /**
     * These three, with Url_fa, describe one selected person and are always written together,
     * either from the first overview entry or from a strip tap.
     */
    private String person_id = null;//被保人ID
    private String person_code = null;//被保人code
    private String person_name = null;//被保人姓名
    /**
     * Written only when the "common" array holds an entry with the reminder title, so a later
     * reply without that entry leaves the old count in place; null or "0" means clicks open links
     * directly.
     */
    private String hf_count = null;//在线回访数量

    /**
     * The lists are created here, before any view exists, so initData can hand them to adapters,
     * and they persist if the view is rebuilt for the same fragment instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderlist = new ArrayList<>();
        person = new ArrayList<>();
        func = new ArrayList<>();
        orderSum = new ArrayList<>();
        ads = new ArrayList<>();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep an opaque status bar
        // and get only the padding below.
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            getMyActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // initView must run first, because initData and setListener dereference the view fields it
        // assigns.
        initView(view);
        initData();
        setListener();
        // Pushes the title row down by the status bar height so it is not drawn under the
        // translucent status bar.
        ll_user.setPadding(0, getStatusBarHeight(getMyActivity()), 0, 0);
    }

    private void setListener() {

        btn_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent(getActivity(),SettingActivity.class);
                startActivity(intent);
            }
        });
        // Url_fa is read when the tap happens, not when the listener is set, so the button follows
        // the latest person selection.
        tv_see_fa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns(Url_fa);
            }
        });
        tv_set_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHidePersonDialog();
            }
        });
        tv_userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ReName first asks the server about the user's identity and only opens this page
                // when the reply's flag is "3".
                ReName("https://m.insurer.example/setting");
            }
        });


    }

    /**
     * Looks up every view from the inflated layout and styles the progress ring; it must run
     * before anything that touches these fields.
     */
    private void initView(View view) {
        iv_vip = view.findViewById(R.id.iv_user_vip);
        iv_ad = view.findViewById(R.id.iv_ad_user);
        btn_set = view.findViewById(R.id.btn_user_setting);
        btn_msg = view.findViewById(R.id.btn_user_msg);

        tv_top = view.findViewById(R.id.tv_user_top);
        tv_userName = view.findViewById(R.id.tv_user_name);
        tv_all_arder = view.findViewById(R.id.tv_all_order);
        tv_plan_see = view.findViewById(R.id.tv_plan_see);
        tv_order_sum = view.findViewById(R.id.tv_ordersum);
        tv_price_a = view.findViewById(R.id.tv_price_a);
        tv_price_b = view.findViewById(R.id.tv_price_b);
        tv_price_c = view.findViewById(R.id.tv_price_c);
        tv_price_d = view.findViewById(R.id.tv_price_d);
        tv_date_a = view.findViewById(R.id.tv_date_a);
        tv_date_b = view.findViewById(R.id.tv_date_b);
        tv_date_c = view.findViewById(R.id.tv_date_c);
        tv_date_d = view.findViewById(R.id.tv_date_d);
        tv_see_fa = view.findViewById(R.id.tv_see_fa);
        tv_set_hide = view.findViewById(R.id.tv_set_hide);
        tv_msg_red = view.findViewById(R.id.user_msg_red);
        tv_top_line = view.findViewById(R.id.user_top_line);

        sv = view.findViewById(R.id.user_sv);

        card_order = view.findViewById(R.id.card_order);
        card_plan = view.findViewById(R.id.card_plan);
        card_review = view.findViewById(R.id.card_review);
        card_func = view.findViewById(R.id.card_func);
        card_ads = view.findViewById(R.id.card_ads);
        Grid_order = view.findViewById(R.id.Grid_order);
        Grid_ins = view.findViewById(R.id.Grid_ins);
        Grid_func = view.findViewById(R.id.Grid_func);

        crpv = view.findViewById(R.id.crpv);

        ll_order_a = view.findViewById(R.id.ll_order_a);
        ll_order_b = view.findViewById(R.id.ll_order_b);
        ll_order_c = view.findViewById(R.id.ll_order_c);
        ll_order_d = view.findViewById(R.id.ll_order_d);
        ll_order_e = view.findViewById(R.id.ll_order_e);

        ll_user = view.findViewById(R.id.ll_user_title);
        ll_user_top = view.findViewById(R.id.ll_user_top);

        hlist = view.findViewById(R.id.list_person);
        ll_person = view.findViewById(R.id.ll_person_default);

        view_top_bar = view.findViewById(R.id.view_top_bar);
        rl_user = view.findViewById(R.id.rl_user);

        list_ads = view.findViewById(R.id.list_ads);

        // Colors come from hex strings through Color.parseColor; both stroke widths are given in
        // dp, so the progress stroke is drawn thicker than its background track.
        crpv.setProgressBackgroundColor(Color.parseColor("#eeeeee"));
        crpv.setProgressColor(Color.parseColor("#1B80FD"));
        crpv.setProgressStrokeCap(0);
        crpv.setDotColor(Color.parseColor("#1B80FD"));
        crpv.setTextColor(0);
        crpv.setProgressBackgroundStrokeWidthDp(6);
        crpv.setProgressStrokeWidthDp(11);

    }

    private void initData() {
        // The adapter wraps orderlist itself, so later clear-and-fill passes plus
        // notifyDataSetChanged update the grid without a new adapter.
        orderAdapter = new OrderNAdapter(getMyActivity(), orderlist);//我的订单
        Grid_order.setAdapter(orderAdapter);
        Grid_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("huifang", hf_count + "hui");
                // Opens the tapped link directly when no reminders are pending or the item is
                // titled 报案理赔; otherwise the reminder dialog opens, carrying the item link. For
                // example, with hf_count "2" and a tap on any other item, the dialog appears.
                if (hf_count == null || hf_count.equals("0") || orderlist.get(i).getTitle().equals("报案理赔")) {
                    startIns(orderlist.get(i).getLinkUrl());
                } else {
                    showHuiFangDialog(orderlist.get(i).getLinkUrl());
                }
            }
        });

        funcAdapter = new FuncNAdapter(getMyActivity(), func);
        Grid_func.setAdapter(funcAdapter);
        Grid_func.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Function items always open their link directly; they never go through the
                // reminder dialog.
                startIns(func.get(i).getLinkUrl());
            }
        });


        horListNAdapter = new HorListNAdapter(getMyActivity(), person);
        hlist.setAdapter(horListNAdapter);

        hlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The person's "list" is a JSON array string of per-person policy stats, which
                // showPersonStats parses.
                String list0 = person.get(i).getList();
                // changeSelect records the tapped position in the adapter, and the notify redraws
                // the strip so the highlight moves.
                horListNAdapter.changeSelect(i);
                horListNAdapter.notifyDataSetChanged();

                // All four selection fields are overwritten together, so the hide dialog and
                // tv_see_fa act on the person just tapped.
                Url_fa = person.get(i).getJump();
                person_id = person.get(i).getUid();
                person_code = person.get(i).getIdcode();
                person_name = person.get(i).getChinesename();

                showPersonStats(list0);//选择被保人改变保单统计
            }
        });

        adsAdapter = new AdsAdapter(getMyActivity(), ads);
        list_ads.setAdapter(adsAdapter);
        list_ads.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Bottom ads open ADPICURL when tapped, the same field parseUserIndex copies from
                // each bottomad entry.
                startIns(ads.get(i).getADPICURL());
            }
        });

        // Runs on every scroll change; it re-measures the header with UNSPECIFIED specs to get its
        // natural height, then derives the fade and the color switch from sv's scroll offset.
        sv.setOnScrollListener(new ListScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(ListScrollView scrollView, int l, int t, int oldl, int oldt) {

                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                rl_user.measure(w, h);
                ll_user_top.measure(w, h);
                int statusbar_height = getStatusBarHeight(getMyActivity());


                // Threshold equals the header height plus the status bar height; below it the
                // header alpha is scrollY / Height × 255. For example, Height 200 and scrollY 50
                // give 0.25 × 255 = 63.75, and the cast truncates that to 63, while scrollY 200
                // gives 255.
                int Height = rl_user.getMeasuredHeight() + statusbar_height;
                int scrollY = sv.getScrollY();
                if (scrollY <= Height) {
                    //当滑动到指定位置之间的时候，修改颜色透明度  ，达到一个渐变的效果

                    rl_user.setBackgroundColor(Color.argb((int) ((float) scrollY / (float) Height * 255), 255, 255, 255));
                    view_top_bar.setBackgroundColor(Color.TRANSPARENT);
                    tv_top_line.setVisibility(View.GONE);
                } else {
                    rl_user.setBackgroundColor(Color.WHITE);
                    view_top_bar.setBackgroundColor(Color.WHITE);
                    tv_top_line.setVisibility(View.VISIBLE);
                }
                // This test is the exact complement of the one above, so the background switch and
                // the icon and status-bar switch always flip at the same offset: past Height the
                // dark icons, white light-mode status bar and black title apply, and at or below
                // it the light icons, translucent bar and hidden title apply.
                if (scrollY > Height) {
                    btn_msg.setImageResource(R.drawable.ic_in_u_msg_b);
                    btn_set.setImageResource(R.drawable.ic_in_u_set_b);
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white));//修改状态栏颜色
                    StatusBarHelper.setStatusBarLightMode(getActivity());//修改字体颜色    黑色
                    tv_top.setTextColor(Color.BLACK);

                } else {
                    btn_msg.setImageResource(R.drawable.ic_in_u_msg_s);
                    btn_set.setImageResource(R.drawable.ic_in_u_set_s);
                    StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), null);
                    tv_top.setTextColor(Color.TRANSPARENT);
                }
            }
        });

    }

    /**
     * 选择被保人时保单统计变化
     */
    private void showPersonStats(String stats) {
        // A new adapter is attached on each call, but it shares orderSum with earlier ones, so the
        // notify after refilling is what updates the grid.
        orderSumAdapter = new OrderSumAdapter(getMyActivity(), orderSum);//保单统计
        Grid_ins.setAdapter(orderSumAdapter);
        try {
            JSONArray arr = new JSONArray(stats);
            // Only the array length decides visibility. For example, "[]" shows the ll_person
            // placeholder and hides the grid, while any entry shows the grid.
            if (arr.length() > 0) {
                ll_person.setVisibility(View.GONE);
                Grid_ins.setVisibility(View.VISIBLE);
            } else {
                ll_person.setVisibility(View.VISIBLE);
                Grid_ins.setVisibility(View.GONE);
            }
            // The list is cleared only after stats parses as an array, so invalid JSON leaves the
            // previous stats in place. A bad entry partway through leaves the list partly refilled
            // without a notify.
            orderSum.clear();
            for (int j = 0; j < arr.length(); j++) {
                orderSumModel = new OrderSumModel();
                JSONObject obj1 = arr.getJSONObject(j);
                // Each entry needs title, imgUrl and count; a missing key throws JSONException,
                // which the catch below logs.
                orderSumModel.setTitle(obj1.getString("title"));
                orderSumModel.setImgUrl(obj1.getString("imgUrl"));
                orderSumModel.setCount(obj1.getString("count"));
                orderSum.add(orderSumModel);
            }
            orderSumAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    //查询注册个人主页
    private void GetUserIndex(String USERNAME) {
        // The user name is appended to the query exactly as given; the "UserIndex" tag names this
        // request in OkGo, and the Authorization header comes from InsService.parse().
        String url = "https://interface.insurer.example/api/UserIndex?USERNAME=" + USERNAME;
        OkGo.<String>get(url).tag("UserIndex").
                headers("Authorization", InsService.parse()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Every reply is an envelope with State, Message and Result. A missing key throws,
                // and the catch logs it. Only State "10200" passes Result, as text, on to
                // parseUserIndex, so any other state leaves the screen unchanged.
                String body = response.body().toString();
                Log.e("USER_INDEX", body.toString());
                try {
                    JSONObject obj = new JSONObject(body);
                    String state = obj.getString("State");//返回码
                    String message = obj.getString("Message");//返回结果
                    String result = obj.getString("Result");//data

                    if (state.equals("10200")) {//请求成功
                        parseUserIndex(result);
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
     * Handles the sections in a fixed order: common, myOrder, user, level, adv, healthproplan.
     * Each is skipped when its key is absent. All share one try, so a JSONException in one section
     * stops every section after it, and the views those sections fill keep their previous content.
     */
    private void parseUserIndex(String res) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(res.toString());
            if (obj.has("common")) {
                JSONArray commonArray = obj.getJSONArray("common");//功能列表
                // Each list is cleared only after its array has been read, so a reply without the
                // key keeps the old items, and an empty array empties the grid.
                func.clear();
                for (int i = 0; i < commonArray.length(); i++) {
                    funcNModel = new FuncNModel();
                    JSONObject obj1 = commonArray.getJSONObject(i);
                    funcNModel.setTitle(obj1.getString("title"));
                    funcNModel.setImgUrl(obj1.getString("imgUrl"));
                    funcNModel.setLinkUrl(obj1.getString("linkUrl"));
                    funcNModel.setCount(obj1.getString("count"));
                    // The reminder count is picked out by matching this title; the entry is still
                    // added to func like any other.
                    if (obj1.getString("title").equals("在线回访")) {
                        hf_count = obj1.getString("count");
                    }
                    func.add(funcNModel);
                }
                funcAdapter.notifyDataSetChanged();
            }
            if (obj.has("myOrder")) {
                JSONArray orderArray = obj.getJSONArray("myOrder");
                orderlist.clear();
                for (int i = 0; i < orderArray.length(); i++) {
                    orderNModel = new OrderNModel();
                    JSONObject obj1 = orderArray.getJSONObject(i);
                    orderNModel.setTitle(obj1.getString("title"));
                    orderNModel.setImgUrl(obj1.getString("imgUrl"));
                    orderNModel.setLinkUrl(obj1.getString("linkUrl"));
                    orderNModel.setCount(obj1.getString("count"));
                    orderlist.add(orderNModel);
                }
                orderAdapter.notifyDataSetChanged();
            }
            if (obj.has("user")) {
                JSONObject user = obj.getJSONObject("user");
                tv_userName.setText(user.getString("username"));//显示姓名
                String num_msg = user.getString("messagecount");
                // An empty count leaves the badge as it was; zero hides it and a positive number
                // shows it, while a negative number matches neither branch and also leaves it
                // unchanged.
                if (!TextUtils.isEmpty(num_msg)) {
                    int num = Integer.parseInt(num_msg);

                    if (num == 0) {
                        tv_msg_red.setVisibility(View.GONE);
                    } else if (num > 0) {
                        tv_msg_red.setVisibility(View.VISIBLE);

                    }
                }
                String url_msg = user.getString("tuisong_jump");
                // The listener is replaced on every reload and captures this reply's url_msg, so
                // the message button always opens the most recent link.
                btn_msg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startIns(url_msg);
                    }
                });
                String sum = user.getString("total");
                String url = user.getString("jump");
                // The total is inserted as text. For example, "5" reads 全部5个订单.
                tv_all_arder.setText("全部" + sum + "个订单");
                tv_all_arder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("huifang", hf_count + "hui");
                        // Same reminder rule as the order grid but with no title exception, so any
                        // pending count routes the all-orders link through the dialog.
                        if (hf_count == null || hf_count.equals("0")) {
                            startIns(url);
                        } else {
                            showHuiFangDialog(url);
                        }
                    }
                });
            }

            if (obj.has("level")) {
                JSONObject level = obj.getJSONObject("level");
                String url = level.getString("jump");
                String imgUrl = level.getString("href");

                // Glide.with throws IllegalArgumentException for a destroyed activity; catching it
                // here lets parsing go on to the click listener and the later sections.
                try {
                    Glide.with(getMyActivity()).load(imgUrl).into(iv_vip);
                } catch (IllegalArgumentException E) {
                    E.printStackTrace();
                }
                iv_vip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startIns(url);
                    }
                });

            }

            if (obj.has("adv")) {
                JSONObject adv = obj.getJSONObject("adv");//广告图


                // When adv is present, banner and bottomad must both be present, or the
                // JSONException skips the ad list and the healthproplan section.
                JSONObject topBanner = adv.getJSONObject("banner");
                String imgUrl = null;
                // An empty ADPIC hides the top banner and leaves its previous click listener in
                // place; a non-empty one shows the image and rebinds the click to ADPICURL.
                if (!TextUtils.isEmpty(topBanner.getString("ADPIC"))) {
                    imgUrl = topBanner.getString("ADPIC");
                    iv_ad.setVisibility(View.VISIBLE);
                    try {
                        Glide.with(getMyActivity()).load(imgUrl).into(iv_ad);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    String url = topBanner.getString("ADPICURL");
                    iv_ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startIns(url);
                        }
                    });
                } else {
                    iv_ad.setVisibility(View.GONE);
                }
                JSONArray bottomAds = adv.getJSONArray("bottomad");
                // The ad card is hidden for an empty array; the list is still cleared below, so no
                // old ads stay in the adapter.
                if (bottomAds.length() == 0) {
                    card_ads.setVisibility(View.GONE);
                } else {
                    card_ads.setVisibility(View.VISIBLE);

                }
                ads.clear();
                for (int i = 0; i < bottomAds.length(); i++) {
                    adsModel = new ADSModel();
                    JSONObject obj2 = bottomAds.getJSONObject(i);
                    adsModel.setADPIC(obj2.getString("ADPIC"));
                    adsModel.setADPICURL(obj2.getString("ADPICURL"));
                    adsModel.setOTHERIMG(obj2.getString("OTHERIMG"));
                    ads.add(adsModel);
                }
                adsAdapter.notifyDataSetChanged();

            }

            if (obj.has("healthproplan")) {
                JSONObject plan = obj.getJSONObject("healthproplan");//保单统计
                if (plan.has("list")) {
                    JSONArray planRows = plan.getJSONArray("list");
                    // Row count picks how many of the four price/date rows are filled, and the
                    // unused rows b to d are hidden. Row a is never hidden by this code. A count
                    // above four matches no branch, so card and rows keep their previous state
                    // while the total and ring below are still updated.
                    if (planRows.length() == 0) {
                        card_plan.setVisibility(View.GONE);
                    } else if (planRows.length() == 1) {
                        card_plan.setVisibility(View.VISIBLE);
                        JSONObject obj_date = planRows.getJSONObject(0);
                        tv_price_a.setText(obj_date.getString("price"));
                        tv_date_a.setText(obj_date.getString("Date"));
                        ll_order_b.setVisibility(View.GONE);
                        ll_order_c.setVisibility(View.GONE);
                        ll_order_d.setVisibility(View.GONE);
                    } else if (planRows.length() == 2) {
                        card_plan.setVisibility(View.VISIBLE);
                        JSONObject obj_date = planRows.getJSONObject(0);
                        tv_price_a.setText(obj_date.getString("price"));
                        tv_date_a.setText(obj_date.getString("Date"));

                        JSONObject obj_date1 = planRows.getJSONObject(1);
                        tv_price_b.setText(obj_date1.getString("price"));
                        tv_date_b.setText(obj_date1.getString("Date"));
                        ll_order_b.setVisibility(View.VISIBLE);
                        ll_order_c.setVisibility(View.GONE);
                        ll_order_d.setVisibility(View.GONE);
                    } else if (planRows.length() == 3) {
                        card_plan.setVisibility(View.VISIBLE);
                        JSONObject obj_date = planRows.getJSONObject(0);
                        tv_price_a.setText(obj_date.getString("price"));
                        tv_date_a.setText(obj_date.getString("Date"));

                        JSONObject obj_date1 = planRows.getJSONObject(1);
                        tv_price_b.setText(obj_date1.getString("price"));
                        tv_date_b.setText(obj_date1.getString("Date"));

                        JSONObject obj_date2 = planRows.getJSONObject(2);
                        tv_price_c.setText(obj_date2.getString("price"));
                        tv_date_c.setText(obj_date2.getString("Date"));
                        ll_order_b.setVisibility(View.VISIBLE);
                        ll_order_c.setVisibility(View.VISIBLE);
                        ll_order_d.setVisibility(View.GONE);

                    } else if (planRows.length() == 4) {
                        card_plan.setVisibility(View.VISIBLE);
                        JSONObject obj_date = planRows.getJSONObject(0);
                        tv_price_a.setText(obj_date.getString("price"));
                        tv_date_a.setText(obj_date.getString("Date"));

                        JSONObject obj_date1 = planRows.getJSONObject(1);
                        tv_price_b.setText(obj_date1.getString("price"));
                        tv_date_b.setText(obj_date1.getString("Date"));

                        JSONObject obj_date2 = planRows.getJSONObject(2);
                        tv_price_c.setText(obj_date2.getString("price"));
                        tv_date_c.setText(obj_date2.getString("Date"));

                        JSONObject obj_date3 = planRows.getJSONObject(3);
                        tv_price_d.setText(obj_date3.getString("price"));
                        tv_date_d.setText(obj_date3.getString("Date"));
                        ll_order_b.setVisibility(View.VISIBLE);
                        ll_order_c.setVisibility(View.VISIBLE);
                        ll_order_d.setVisibility(View.VISIBLE);
                    }

                    // The text is shown as received, commas included, while the number below is
                    // parsed with commas removed. For example, "12,345" shows as written and
                    // becomes 12345.
                    tv_order_sum.setText(plan.getString("sum"));

                    // Maps the total to a stepped progress band. For example, 12345 gives 39 and
                    // 1234567 gives 89, and 2500000 or more fills the ring. A total on a band's
                    // lower edge, such as 10000, belongs to that band.
                    int sum = Integer.parseInt(plan.getString("sum").replaceAll(",", ""));

                    // A negative total matches none of the bands, so the ring keeps its previous
                    // progress.
                    if (sum == 0) {
                        crpv.setCurrentProgress(0);

                    } else if (sum > 0 && sum < 10000) {

                        crpv.setCurrentProgress(19);

                    } else if (sum >= 10000 && sum < 30000) {

                        crpv.setCurrentProgress(39);

                    } else if (sum >= 30000 && sum < 100000) {

                        crpv.setCurrentProgress(56);

                    } else if (sum >= 100000 && sum < 300000) {

                        crpv.setCurrentProgress(69);

                    } else if (sum >= 300000 && sum < 1000000) {

                        crpv.setCurrentProgress(81);

                    } else if (sum >= 1000000 && sum < 2000000) {

                        crpv.setCurrentProgress(89);

                    } else if (sum >= 2000000 && sum < 2500000) {

                        crpv.setCurrentProgress(97);

                    } else if (sum >= 2500000) {

                        crpv.setCurrentProgress(100);

                    }

                    // Rebound on each load so the view-plan button follows the latest reply's
                    // link.
                    String url_plan = plan.getString("jump");
                    tv_plan_see.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startIns(url_plan);
                        }
                    });
                } else {
                    card_plan.setVisibility(View.GONE);

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    //查询我的回访顶部列表
    private void GetOverView(String USERNAME) {
        // Same envelope handling as GetUserIndex, under the "Overview" tag; only State "10200"
        // passes Result on to parseOverView.
        String url = "https://interface.insurer.example/api/Overview?USERNAME=" + USERNAME;
        OkGo.<String>get(url).tag("Overview").
                headers("Authorization", InsService.parse()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().toString();
                Log.e("OVER_VIEW", body.toString());
                try {
                    JSONObject obj = new JSONObject(body);
                    String state = obj.getString("State");//返回码
                    String message = obj.getString("Message");//返回结果
                    String result = obj.getString("Result");//data

                    if (state.equals("10200")) {//请求成功
                        parseOverView(result);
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
     * "orderinisured" is required, and its absence throws and is logged. An empty array hides the
     * review card but keeps the old person list and selection. A non-empty one rebuilds the list
     * and selects the first entry.
     */
    private void parseOverView(String res) {
        JSONObject obj;
        try {
            obj = new JSONObject(res);
            JSONArray arr1 = obj.getJSONArray("orderinisured");

            if (arr1.length() > 0) {
                card_review.setVisibility(View.VISIBLE);
                person.clear();

                for (int i = 0; i < arr1.length(); i++) {
                    personOrderModel = new PersonOrderModel();
                    // Each entry needs all six keys; one missing key aborts the rebuild after
                    // person was cleared, so the strip may hold only the entries read so far.
                    JSONObject obj2 = arr1.getJSONObject(i);
                    personOrderModel.setId(obj2.getString("id"));
                    personOrderModel.setUid(obj2.getString("uid"));
                    personOrderModel.setChinesename(obj2.getString("chinesename"));
                    personOrderModel.setIdcode(obj2.getString("idcode"));
                    personOrderModel.setJump(obj2.getString("jump"));
                    personOrderModel.setList(obj2.getString("list"));
                    person.add(personOrderModel);
                }

                // At this point person holds exactly arr1.length() entries, more than zero, so the
                // first entry becomes the default selection and its stats are shown.
                if (person.size() > 0) {
                    showPersonStats(person.get(0).getList());
                    Url_fa = person.get(0).getJump();
                    person_id = person.get(0).getUid();
                    person_code = person.get(0).getIdcode();
                    person_name = person.get(0).getChinesename();
                }
                horListNAdapter.notifyDataSetChanged();
                // Scrolls the strip back to its first item so the view matches the default
                // selection made above.
                hlist.setSelection(0);
            } else {
                card_review.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 隐藏被保人提示弹窗
     */
    private void showHidePersonDialog() {

        // The dialog cannot be dismissed by back or an outside tap; only its two buttons close it.
        Dialog dialog = new Dialog(getMyActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_hide_person_tips);

        TextView cancel = dialog.findViewById(R.id.hide_person_cancel);
        TextView ok = dialog.findViewById(R.id.hide_person_ok);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the person currently selected in person_id, person_name and person_code.
                GetHidePerson(person_id, person_name, person_code);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //隐藏被保人
    private void GetHidePerson(String uid, String userName, String code) {
        // The three values are concatenated into the query as they stand, so they come from the
        // person selected when the dialog's OK was pressed.
        String url = "https://interface.insurer.example/api/HidePerson?id=" + uid + "&userName=" + userName + "&identityCode=" + code;
        OkGo.<String>get(url).tag("HidePerson").
                headers("Authorization", InsService.parse()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().toString();
                Log.e("HIDE_PERSON", body.toString());
                try {
                    JSONObject obj = new JSONObject(body);
                    String state = obj.getString("State");//返回码
                    String message = obj.getString("Message");//返回结果
                    String result = obj.getString("Result");//data

                    // On success the overview is fetched again, which rebuilds the strip and
                    // resets the selection to the first remaining person.
                    if (state.equals("10200")) {//请求成功
                        showToast("隐藏成功");
                        GetOverView(UserUtil.getUser(getMyActivity()));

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

    /*
    进入改名页
     */
    private void ReName(final String urls) {
        // If encryption throws, enc keeps its empty initial value and the request is still sent
        // with it.
        String enc = "";

        try {
            enc = Util.EncryptAsDoNet(UserUtil.getUserName(getMyActivity()), Consts.DES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "https://interface.insurer.example/api/JudgeIdentity?USERNAME=" + enc;
        OkGo.<String>get(url).tag("JudgeIdentity")
                .headers("Authorization", InsService.parse()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().toString();
                Log.e("JUDGE_IDENTITY", body.toString());
                try {
                    JSONObject obj = new JSONObject(body);
                    String state = obj.getString("State");//返回码
                    String message = obj.getString("Message");//返回结果
                    String result = obj.getString("Result");//data

                    // Result is parsed a second time here because it arrives as a nested JSON
                    // string that holds the flag.
                    if (state.equals("10200")) {//请求成功
                        JSONObject resultObj = new JSONObject(result);
                        String flag = resultObj.getString("flag");

                        // Flag "3" opens the given page. Any other flag opens ReNameActivity,
                        // passing the whole Result text as "data" and "My" as "Type".
                        if (flag.equals("3")) {
                            startIns(urls);
                        } else {
                            Intent intent = new Intent(getMyActivity(), ReNameActivity.class);
                            intent.putExtra("data", result);
                            intent.putExtra("Type", "My");
                            startActivity(intent);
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
     * Called from onResume. It encrypts the value from UserUtil.getUser, where ReName uses
     * getUserName, and sends it under the "IndexNew" tag.
     */
    public void getContinueInsNum() {
        String enc = "";
        try {
            enc = Util.EncryptAsDoNet(UserUtil.getUser(getActivity()), Consts.DES_KEY);
            Log.e("enc", enc + "```````eeeee```");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "https://interface.insurer.example/api/ContinuousIns?userName=" + enc;
        OkGo.<String>get(url).tag("IndexNew")
                .headers("Authorization", InsService.parse()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body1 = response.body().toString();
                Log.e("CONTINUOUSINS", body1.toString());
                try {
                    JSONObject obj1 = new JSONObject(body1);
                    String state = obj1.getString("State");
                    String msg = obj1.getString("Message");
                    String res = obj1.getString("Result");

                    // Both conditions must hold: State "10200" and a Message that does not contain
                    // 出现错误; otherwise no dialog is shown.
                    if (state.equals("10200") && !msg.contains("出现错误")) {
                        JSONObject resObj = new JSONObject(res);

                        int number = resObj.getInt("number");
                        String url = resObj.getString("url");
                        // 每天最多提示一次
                        if (number > 0 && TextUtils.isEmpty(UserUtil.getContinueDate(getMyActivity()))) {
                            UserUtil.saveContinueDate(getMyActivity(), Util.getDate(new Date()));
                            showHuiFangReDialog(url, number);
                        } else if (number > 0 && !TextUtils.isEmpty(UserUtil.getContinueDate(getMyActivity()))) {
                            if (!UserUtil.getContinueDate(getMyActivity()).equals(Util.getDate(new Date()))) {
                                UserUtil.saveContinueDate(getMyActivity(), Util.getDate(new Date()));
                                showHuiFangReDialog(url, number);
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
     * Shares its layout with showHuiFangDialog but fills in the count message. Here cancel only
     * closes, and OK opens the given link.
     */
    private void showHuiFangReDialog(final String url_order, int number) {

        Dialog dialog = new Dialog(getMyActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_daihuifang_tips);

        TextView dialog_info = dialog.findViewById(R.id.tv_dhf_info);
        TextView cancel = dialog.findViewById(R.id.huifang_cancel);
        TextView ok = dialog.findViewById(R.id.huifang_ok);

        // The count is placed into the message. For example, number 3 reads 您有3个订单待连续投保 followed
        // by the rest of the sentence.
        dialog_info.setText("您有" + number + "个订单待连续投保，为了保障您的权益，请及时前往查看，并尽快完成连续投保");
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns(url_order);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 未回访提示弹窗
     */
    private void showHuiFangDialog(final String url_order) {

        // Both buttons leave the screen. Cancel still continues to the link the user tapped, and
        // OK opens the visit list page instead; neither back nor an outside tap closes the dialog.
        Dialog dialog = new Dialog(getMyActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_daihuifang_tips);

        TextView cancel = dialog.findViewById(R.id.huifang_cancel);
        TextView ok = dialog.findViewById(R.id.huifang_ok);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns(url_order);

                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIns("https://m.insurer.example/visit/list");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three requests are sent again each time the fragment resumes, but only for a
        // logged-in user. They run independently and can finish in any order, because each one
        // updates its own lists and views.
        if (UserUtil.isLogin(getMyActivity())) {
            String name = UserUtil.getUser(getMyActivity());
            GetUserIndex(name);
            GetOverView(name);
            getContinueInsNum();
        }


    }

    /**
     * Does nothing; loading happens in onResume instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setContentView() {
        // Layout resource whose views initView looks up; its ids must match those used there.
        return R.layout.fragment_mycenter;
    }
}
