/*
 * Builds the user-center screen: a header with the user's name, real-name state and level, a
 * horizontal strip of insured family members, order shortcuts, plan tools, a banner, two service
 * cards and a product list. onViewCreated binds the views, and initData attaches each RecyclerView
 * to an adapter over a field list, with click handlers that mostly pass a link to startIns. Every
 * onResume requests GetUserIndex2020 and the continuous-insurance count. parseUserCenterData turns
 * the index reply into beans that refill the adapters, then requests family data for the first
 * member, and that reply rebuilds the family order and plan lists through setFamProject. hf_count,
 * taken from the plan tools, decides whether order links first show a prompt dialog, and a scroll
 * listener switches the header between a transparent style and a white one.
 */
package com.valbevan.insurance.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.R;
import com.valbevan.insurance.activity.ReNameActivity;
import com.valbevan.insurance.activity.SettingActivity;
import com.valbevan.insurance.adapter.Index.BannerAdapter;
import com.valbevan.insurance.adapter.Index.CommonProAdapter;
import com.valbevan.insurance.adapter.usercenter.UserCenterFamInsAdapter;
import com.valbevan.insurance.adapter.usercenter.UserCenterFamOrderAdapter;
import com.valbevan.insurance.adapter.usercenter.UserCenterInsPlanAdapter;
import com.valbevan.insurance.adapter.usercenter.UserCenterOrderAdapter;
import com.valbevan.insurance.adapter.usercenter.UserCenterPersonAdapter;
import com.valbevan.insurance.adapter.usercenter.UserCenterToolAdapter;
import com.valbevan.insurance.bean.CommonProListBean;
import com.valbevan.insurance.bean.Index.BannerBean;
import com.valbevan.insurance.bean.Orderinisured;
import com.valbevan.insurance.bean.Ordernum;
import com.valbevan.insurance.bean.Pmlist;
import com.valbevan.insurance.bean.UserCenterBean;
import com.valbevan.insurance.bean.UserCenterLevelBean;
import com.valbevan.insurance.bean.UserCenterOrderBean;
import com.valbevan.insurance.bean.UserCenterPlanBean;
import com.valbevan.insurance.bean.UserCenterServiceBean;
import com.valbevan.insurance.bean.UserCenterToolBean;
import com.valbevan.insurance.utils.InsService;
import com.valbevan.insurance.utils.StatusBarHelper;
import com.valbevan.insurance.utils.StatusBarUtil;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * startIns and getStatusBarHeight are not declared in this class and are inherited from the
 * superclass chain; every web link on the screen goes through startIns.
 */
public class UserCenterFragment extends BaseFragmentR {

    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.bg_user_top)
    TextView bgUserTop;
    @BindView(R.id.rv_person)
    RecyclerView rvPerson;
    @BindView(R.id.rv_user_order)
    RecyclerView rvUserOrder;
    @BindView(R.id.tv_user_order_more)
    TextView tvUserOrderMore;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.iv_user_level)
    ImageView ivUserLevel;
    @BindView(R.id.tv_user_level_info)
    TextView tvUserLevelInfo;
    @BindView(R.id.iv_user_rname_type)
    ImageView ivUserRnameType;
    @BindView(R.id.rv_user_func)
    RecyclerView rvUserFunc;
    @BindView(R.id.banner_user)
    Banner bannerUser;
    @BindView(R.id.rv_ins_plan)
    RecyclerView rvInsPlan;
    @BindView(R.id.rv_review)
    RecyclerView rvReview;
    @BindView(R.id.ll_review)
    LinearLayout llReview;
    @BindView(R.id.view_top_bar)
    View viewTopBar;
    @BindView(R.id.ll_user_head)
    LinearLayout llUserHead;
    @BindView(R.id.btn_user_set)
    ImageButton btnUserSet;
    @BindView(R.id.btn_user_servicce)
    ImageButton btnUserServicce;
    @BindView(R.id.sv_user)
    NestedScrollView svUser;
    @BindView(R.id.rv_fam_order)
    RecyclerView rvFamOrder;
    @BindView(R.id.ll_fam_no_order)
    LinearLayout llFamNoOrder;
    @BindView(R.id.ll_fam_order)
    LinearLayout llFamOrder;
    @BindView(R.id.rv_fam_ins)
    RecyclerView rvFamIns;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_rname)
    TextView tvUserRname;
    @BindView(R.id.iv_u_ins_fa)
    ImageView iv_u_ins_fa;
    @BindView(R.id.iv_u_guwen)
    ImageView iv_u_guwen;
    @BindView(R.id.tv_u_ins_fa)
    TextView tv_u_ins_fa;
    @BindView(R.id.tv_u_ins_des)
    TextView tv_u_ins_des;
    @BindView(R.id.tv_u_guwen)
    TextView tv_u_guwen;
    @BindView(R.id.tv_u_guwen_des)
    TextView tv_u_guwen_des;
    @BindView(R.id.iv_rename_level)
    ImageView iv_rename_level;
    @BindView(R.id.tv_user_title)
    TextView tvUserTitle;
    @BindView(R.id.ll_user_fam_order)
    LinearLayout ll_user_fam_order;
    @BindView(R.id.ll_ins_guwen)
    LinearLayout llInsGuwen;
    @BindView(R.id.ll_ins_project)
    LinearLayout llInsProject;
    @BindView(R.id.fl_red_packet)
    FrameLayout fl_redpacket;
    @BindView(R.id.tv_u_red_packet_hh)
    TextView tv_u_red_packet_hh;
    @BindView(R.id.tv_u_red_packet_mm)
    TextView tv_u_red_packet_mm;
    @BindView(R.id.tv_u_red_packet_ss)
    TextView tv_u_red_packet_ss;
    @BindView(R.id.tv_u_red_packet)
    TextView tv_u_red_packet;
    CountDownTimer countDownTimer;

    /**
     * The last parsed user block; setUserData reads the real name from this field, so it must be
     * assigned before that call, as parseUserCenterData does.
     */
    UserCenterBean userCenterBean;
    /**
     * Stays null until a reply carries a level block; the level icon tap checks for that before
     * using it.
     */
    UserCenterLevelBean userCenterLevelBean;
    UserCenterPersonAdapter personAdapter;
    UserCenterOrderAdapter orderAdapter;
    UserCenterInsPlanAdapter insPlanAdapter;
    UserCenterFamOrderAdapter famOrderAdapter;
    UserCenterFamInsAdapter famInsAdapter;
    CommonProAdapter proAdapter;
    UserCenterToolAdapter toolAdapter;
    /**
     * Insured members shown in rvPerson; parseUserCenterData replaces the list object and hands
     * the new one to the adapter, so the click handler that reads this field sees the same data
     * the adapter shows.
     */
    List<Orderinisured> orderinisureds = new ArrayList<>();
    /**
     * Each of these lists starts empty and is replaced wholesale by the list parsed from its JSON
     * key; the adapters receive the new object through setNewData.
     */
    List<UserCenterOrderBean> orderBeans = new ArrayList<>();
    List<BannerBean> adBanner = new ArrayList<>();
    List<UserCenterPlanBean> planBeans = new ArrayList<>();
    List<UserCenterToolBean> toolBeans = new ArrayList<>();
    List<CommonProListBean> proListBeans = new ArrayList<>();
    List<UserCenterServiceBean> serviceBeans = new ArrayList<>();
    List<Ordernum> ordernums = new ArrayList<>();
    List<Pmlist> pmlists = new ArrayList<>();

    /**
     * Index of the family member the user last selected; -1 until the first tap after the member
     * list is (re)loaded.
     */
    private int posperson = -1;
    /**
     * Count taken from the bzjhTool entry titled 在线回访; while it is above zero, the 报案理赔 order
     * shortcut and the order-list link show showHuiFangDialog first. It keeps its last value if a
     * later reply has no such entry.
     */
    private int hf_count = 0;
    /**
     * Real name from the last user block; once the header has scrolled past, the scroll listener
     * puts it in the title bar, and it leaves the title unchanged while this is empty.
     */
    private String relName = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On API 19 and up, content draws under the status bar; the top padding given to
        // llUserHead below keeps the header buttons clear of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Binding must happen before anything touches the @BindView fields, because initData and
        // the network callbacks all use them.
        ButterKnife.bind(this, view);
        llUserHead.setPadding(0, getStatusBarHeight(getActivity()), 0, 0);
        // The adapters are created here, before onResume starts the requests whose callbacks call
        // setNewData on them.
        initData();
    }

    private void initData() {
        // Attaches a layout manager, an adapter over the matching field list and a click handler
        // to each list, then adds the scroll listener; no data is loaded at this point.
        LinearLayoutManager pm = new LinearLayoutManager(getActivity());
        pm.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvPerson.setLayoutManager(pm);

        // Starts on the empty field list; parseUserCenterData swaps in the parsed list later
        // through setNewData.
        personAdapter = new UserCenterPersonAdapter(orderinisureds);
        rvPerson.setAdapter(personAdapter);

        personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The first entry is checked after each reload, so any tap unchecks it. For
                // example, after a reload posperson is -1: a tap on position 2 clears 0, skips the
                // old-index step, checks 2 and stores 2, and a later tap on 1 clears 0 and 2 and
                // checks 1.
                orderinisureds.get(0).setCheck(false);
                personAdapter.notifyDataSetChanged();
                if (posperson == -1 || posperson == position) {

                } else {
                    orderinisureds.get(posperson).setCheck(false);
                }

                orderinisureds.get(position).setCheck(true);
                posperson = position;
                personAdapter.notifyDataSetChanged();

                // The placeholder entry named 添加, appended by parseUserCenterData, opens a page
                // instead of loading family data, although it is still marked checked.
                if (personAdapter.getData().get(position).getChinesename().equals("添加")) {
                    startIns("https://m.insurer.example/settionmore/programmanagement");
                } else {
                    // Both family lists are reset before fetching data for the newly selected
                    // member; they exist once the first family reply has come.
                    if (famInsAdapter != null) {
                        famInsAdapter.setNewData(null);
                        famOrderAdapter.setNewData(null);
                    }

                    // Sends the chosen member's name, uid, identity code, sex, birth and age; the
                    // reply rebuilds both family lists through setFamProject.
                    GetUserFamilyData(orderinisureds.get(position).getChinesename(), orderinisureds.get(position).getUid(), orderinisureds.get(position).getIdentitycode(),
                            orderinisureds.get(position).getSex(), orderinisureds.get(position).getBirth(), orderinisureds.get(position).getAge());
                }
            }
        });


        // Five columns of order shortcuts.
        rvUserOrder.setLayoutManager(new GridLayoutManager(getActivity(), 5));

        orderAdapter = new UserCenterOrderAdapter(orderBeans);
        rvUserOrder.setAdapter(orderAdapter);

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the shortcut titled 报案理赔 is diverted, and only while hf_count is positive;
                // every other shortcut opens its link directly.
                if (hf_count > 0 && orderAdapter.getData().get(position).getTitle().equals("报案理赔")) {
                    showHuiFangDialog(orderAdapter.getData().get(position).getLinkUrl());
                } else {
                    startIns(orderAdapter.getData().get(position).getLinkUrl());
                }

            }
        });


        // Four columns of plan tools; a tap opens the item's link with no extra check.
        rvInsPlan.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        insPlanAdapter = new UserCenterInsPlanAdapter(planBeans);
        rvInsPlan.setAdapter(insPlanAdapter);

        insPlanAdapter.setOnItemClickListener((adapter, view, position) -> {
            startIns(insPlanAdapter.getData().get(position).getLinkUrl());
        });


        rvUserFunc.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        toolAdapter = new UserCenterToolAdapter(toolBeans);
        rvUserFunc.setAdapter(toolAdapter);

        toolAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tool titled 设置 opens the native settings screen, and all other tools open their
            // links.
            if (toolAdapter.getData().get(position).getTitle().equals("设置")) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            } else {
                startIns(toolAdapter.getData().get(position).getLinkUrl());
            }

        });


        rvReview.setLayoutManager(new LinearLayoutManager(getActivity()));

        proAdapter = new CommonProAdapter(proListBeans);
        rvReview.setAdapter(proAdapter);

        // A product tap opens that item's detail URL.
        proAdapter.setOnItemClickListener((adapter, view, position) -> {
            startIns(proAdapter.getData().get(position).getDETAILURL());
        });


        svUser.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header height is measured again on every scroll event with unspecified
                // specs; adding the status bar height to it gives the distance over which the
                // header fades in.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                llUserHead.measure(widthSpec, heightSpec);
                int top = llUserHead.getMeasuredHeight() + getStatusBarHeight(getActivity());
                // The offset is read from the scroll view itself, replacing the value passed in as
                // an argument.
                scrollY = svUser.getScrollY();

                if (scrollY <= top) {
                    // Fade the header in as the content scrolls up
                    float alpha = ((float) scrollY) / top * 255;
                    llUserHead.setBackgroundColor(Color.argb(((int) alpha), 255, 255, 255));
                    // Below the threshold the status bar stays translucent over the header, the
                    // title is hidden by a transparent text color, and the icons are white.
                    StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), null);
                    bgUserTop.setVisibility(View.GONE);
                    tvUserTitle.setTextColor(Color.TRANSPARENT);
                    btnUserServicce.setImageResource(R.drawable.ic_in_navi_service_white);
                    btnUserSet.setImageResource(R.drawable.ic_in_navi_setting_white);
                } else {
                    // Past the threshold the header turns solid white with a light status bar, a
                    // black title and black icons; the title shows relName only once one has
                    // arrived.
                    if (!TextUtils.isEmpty(relName)) {
                        tvUserTitle.setText(relName);
                    }

                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white));
                    StatusBarHelper.setStatusBarLightMode(getActivity());

                    llUserHead.setBackgroundColor(Color.parseColor("#ffffff"));
                    bgUserTop.setVisibility(View.VISIBLE);
                    tvUserTitle.setTextColor(Color.parseColor("#000000"));
                    btnUserServicce.setImageResource(R.drawable.ic_in_navi_service_black);
                    btnUserSet.setImageResource(R.drawable.ic_in_navi_setting_black);
                }

            }
        });

    }

    /**
     * Fills the name row and the real-name badge; an empty real name shows the 未实名 text and the
     * "no" icon. relName is read from userCenterBean, which parseUserCenterData sets to this same
     * bean just before the call.
     */
    private void setUserData(UserCenterBean bean) {
        tvUserName.setText(bean.getUsername());
        relName = userCenterBean.getRealname();
        if (TextUtils.isEmpty(bean.getRealname())) {
            tvUserRname.setText("未实名");
            ivUserRnameType.setImageResource(R.drawable.ic_in_user_rename_no);
        } else {
            tvUserRname.setText(bean.getRealname());
            ivUserRnameType.setImageResource(R.drawable.ic_in_user_rename);
        }
    }

    private void setUserNoLogin() {

    }

    /**
     * Loads the level icon from href in every case, then switches on the level id string. Id "0"
     * hides the text and shows the shimingurl image, "1" shows fixed validity text, and "2" and
     * "3" show the date in two different colors. Any other id leaves both views as the previous
     * call left them.
     */
    private void setUserLevel(UserCenterLevelBean bean) {
        Glide.with(getActivity()).load(bean.getHref()).into(ivUserLevel);
        switch (bean.getUserlevelid()) {
            case "0":
                tvUserLevelInfo.setVisibility(View.GONE);
                iv_rename_level.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(bean.getShimingurl()).into(iv_rename_level);
                break;
            case "1":
                tvUserLevelInfo.setVisibility(View.VISIBLE);
                iv_rename_level.setVisibility(View.GONE);
                tvUserLevelInfo.setText("有效期：持续有效");
                tvUserLevelInfo.setTextColor(Color.parseColor("#39495F"));
                break;
            case "2":
                tvUserLevelInfo.setVisibility(View.VISIBLE);
                iv_rename_level.setVisibility(View.GONE);
                tvUserLevelInfo.setText(bean.getDate());
                tvUserLevelInfo.setTextColor(Color.parseColor("#b57c2b"));
                break;
            case "3":
                tvUserLevelInfo.setVisibility(View.VISIBLE);
                iv_rename_level.setVisibility(View.GONE);
                tvUserLevelInfo.setText(bean.getDate());
                tvUserLevelInfo.setTextColor(Color.parseColor("#6d3329"));
                break;
        }
    }

    /**
     * Runs once per family reply and builds new layout managers and adapters each time, so the
     * click listener below is attached to each new famInsAdapter. Both adapters are assigned here
     * together, and the null check in the person click handler relies on that.
     */
    private void setFamProject(List<Ordernum> ordernumList, List<Pmlist> pmlistList) {
        // Makes the family section visible on the first reply; nothing in this class hides it
        // again.
        ll_user_fam_order.setVisibility(View.VISIBLE);

        LinearLayoutManager fm = new LinearLayoutManager(getActivity());
        fm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFamOrder.setLayoutManager(fm);

        famOrderAdapter = new UserCenterFamOrderAdapter(ordernumList);
        rvFamOrder.setAdapter(famOrderAdapter);
        famOrderAdapter.setNewData(ordernumList);

        LinearLayoutManager fi = new LinearLayoutManager(getActivity());
        fi.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFamIns.setLayoutManager(fi);

        famInsAdapter = new UserCenterFamInsAdapter(pmlistList);
        rvFamIns.setAdapter(famInsAdapter);
        famInsAdapter.setNewData(pmlistList);

        // A tap on a family plan opens that item's url.
        famInsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startIns(famInsAdapter.getData().get(position).getUrl());
            }
        });
    }

    /**
     * An empty list hides the banner; otherwise every reply sets a new BannerAdapter and restarts
     * the banner.
     */
    private void setUserBanner(List<BannerBean> banners) {
        if (banners.size() > 0) {
            bannerUser.setVisibility(View.VISIBLE);

            // addBannerLifecycleObserver ties the banner's autoplay to this fragment's lifecycle;
            // the click handler casts the item back to BannerBean and opens its ADPICURL.
            bannerUser.setAdapter(new BannerAdapter(banners))
                    .addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            BannerBean bean = (BannerBean) data;
                            startIns(bean.getADPICURL());
                        }
                    })
                    .start();
        } else {
            bannerUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Both requests run on every resume, so coming back from a web page or the settings screen
        // refreshes the whole screen and checks the continuous-insurance reminder again.
        super.onResume();
        GetUserCenterData();
        getContinueInsNum();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void GetUserCenterData() {
        // Gets the index for the current user, sending the Authorization header from
        // InsService.parse(). On State 10200 the Result string is cleaned and passed to
        // parseUserCenterData; other states, JSON errors and network errors change nothing on
        // screen apart from the log.
        OkGo.<String>get("https://api.insurer.example/api/GetUserIndex2020")
                .params("userName", UserUtil.getUser(getActivity()))
                .tag("GetUserIndex2020")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        Log.e("GET_USER_INDEX", result.toString());
                        try {
                            JSONObject object = new JSONObject(result);
                            String ErrorCode = object.getString("State");
                            String ErrorMsg = object.getString("Message");
                            String Result = object.getString("Result");

                            if (ErrorCode.equals("10200")) {
                                // Replace null values with empty strings before parsing
                                String res = Result.replaceAll("([:\\[,]\\s*)null(?=\\s*[,}\\]])", "$1\"\"");
                                parseUserCenterData(res);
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

    private void ReName(String urls) {
        // Encrypts the stored user name with Util.EncryptAsDoNet and Consts.DES_KEY; if that
        // throws, the request goes out with an empty USERNAME. On State 10200 a flag of "3" opens
        // urls directly, and any other flag opens ReNameActivity with the raw Result JSON as data
        // and Type My.
        String user_name = "";
        try {
            user_name = Util.EncryptAsDoNet(UserUtil.getUserName(getActivity()), Consts.DES_KEY);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        OkGo.<String>get("https://api.insurer.example/api/JudgeIdentity")
                .tag("JudgeIdentity")
                .params("USERNAME", user_name)
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        Log.e("JUDGE_IDENTITY", result.toString());
                        try {
                            JSONObject object = new JSONObject(result);
                            String State = object.getString("State");
                            String Msg = object.getString("Message");
                            String Result = object.getString("Result");

                            if (State.equals("10200")) {
                                JSONObject resultObject = new JSONObject(Result);
                                String flag = resultObject.getString("flag");
                                if (flag.equals("3")) {
                                    startIns(urls);
                                } else {
                                    Intent mIntent = new Intent(getActivity(), ReNameActivity.class);
                                    mIntent.putExtra("data", Result);
                                    mIntent.putExtra("Type", "My");
                                    startActivity(mIntent);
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


    public void getContinueInsNum() {
        // Asks how many orders are waiting for continuous insurance, placing the encrypted
        // UserUtil.getUser value straight into the query string; GetUserCenterData sends that same
        // value unencrypted, while ReName encrypts getUserName instead. A State other than 10200,
        // or a Message containing 出现错误, shows nothing.
        String user_name = "";
        try {
            user_name = Util.EncryptAsDoNet(UserUtil.getUser(getActivity()), Consts.DES_KEY);
            Log.e("enc", user_name + "```````eeeee```");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "https://api.insurer.example/api/ContinuousIns?userName=" + user_name;

        OkGo.<String>get(url)
                .tag("IndexNew")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        Log.e("CONTINUOUSINS", result.toString());
                        try {
                            JSONObject object = new JSONObject(result);
                            String State = object.getString("State");
                            String Msg = object.getString("Message");
                            String data = object.getString("Result");
                            if (State.equals("10200")) {
                                if (!Msg.contains("出现错误")) {
                                    JSONObject dataObject = new JSONObject(data);
                                    // getInt and getString throw when the key is missing, which
                                    // ends in the catch and shows no dialog.
                                    int count = dataObject.getInt("number");
                                    String urls = dataObject.getString("url");
                                    // Show the reminder at most once per day
                                    if (count > 0 && TextUtils.isEmpty(UserUtil.getContinueDate(getActivity()))) {
                                        String date = Util.getDate(new Date());
                                        UserUtil.saveContinueDate(getActivity(), date);
                                        showHuiFangReDialog(urls, count);
                                    } else if (count > 0 && !TextUtils.isEmpty(UserUtil.getContinueDate(getActivity())) && !UserUtil.getContinueDate(getActivity()).equals(Util.getDate(new Date()))) {
                                        String date = Util.getDate(new Date());
                                        UserUtil.saveContinueDate(getActivity(), date);
                                        showHuiFangReDialog(urls, count);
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


    private void GetUserFamilyData(String name, String uid, String idcode, String sex, String birth, String age) {
        // Posts the member's fields and, on State 10200, uses fastjson to parse response.ordernum
        // and response.pmlist from Result into the field lists. Result is read as an object before
        // the state check, so a reply whose Result is not an object lands in the JSONException
        // branch and changes nothing.
        OkGo.<String>post("https://api.insurer.example/api/GetUseIndexPMList")
                .params("chinesename", name)
                .params("uid", uid)
                .params("identitycode", idcode)
                .params("sex", sex)
                .params("birth", birth)
                .params("age", age)
                .tag("GetUseIndexPMList")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        Log.e("GET_USE_INDEX_PMLIST", result.toString());
                        try {
                            JSONObject object = new JSONObject(result);
                            String ErrorCode = object.getString("State");
                            String ErrorMsg = object.getString("Message");
                            JSONObject Result = object.getJSONObject("Result");

                            if (ErrorCode.equals("10200")) {
                                JSONObject res = Result.getJSONObject("response");
                                ordernums = JSON.parseArray(res.getString("ordernum"), Ordernum.class);
                                pmlists = JSON.parseArray(res.getString("pmlist"), Pmlist.class);

                                setFamProject(ordernums, pmlists);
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

    private void parseUserCenterData(String res) {
        // Every top-level key is optional, and a missing key leaves its section as it was. All
        // sections share one try, so an exception in an earlier section skips every section after
        // it.
        try {
            JSONObject object = new JSONObject(res);
            if (object.has("user")) {
                userCenterBean = JSON.parseObject(object.getString("user"), UserCenterBean.class);
                setUserData(userCenterBean);

                JSONObject userObject = object.getJSONObject("user");
                // The member list is read from the raw user object, separately from the bean, and
                // posperson is reset because old indices no longer match the new list.
                orderinisureds = JSON.parseArray(userObject.getString("orderinisured"), Orderinisured.class);
                posperson = -1;

                if (orderinisureds.size() > 0) {
                    llFamNoOrder.setVisibility(View.GONE);
                    llFamOrder.setVisibility(View.VISIBLE);

                    // The placeholder 添加 entry, with sex m, is appended only when there is at
                    // least one real member; then the first entry is checked and its family data
                    // requested.
                    Orderinisured bean = new Orderinisured();
                    bean.setChinesename("添加");
                    bean.setSex("m");
                    orderinisureds.add(bean);
                    personAdapter.setNewData(orderinisureds);

                    orderinisureds.get(0).setCheck(true);
                    personAdapter.notifyDataSetChanged();

                    GetUserFamilyData(orderinisureds.get(0).getChinesename(), orderinisureds.get(0).getUid(), orderinisureds.get(0).getIdentitycode(),
                            orderinisureds.get(0).getSex(), orderinisureds.get(0).getBirth(), orderinisureds.get(0).getAge());
                } else {
                    // With no members the empty-state block is shown, no family request is sent,
                    // and the family lists keep what they held before.
                    llFamNoOrder.setVisibility(View.VISIBLE);
                    llFamOrder.setVisibility(View.GONE);
                }

            }
            if (object.has("level")) {
                userCenterLevelBean = JSON.parseObject(object.getString("level"), UserCenterLevelBean.class);
                setUserLevel(userCenterLevelBean);
            }


            if (object.has("myOrder")) {
                // Clearing empties the old list object, which the adapter still holds until
                // setNewData swaps in the newly parsed list.
                orderBeans.clear();
                orderBeans = JSON.parseArray(object.getString("myOrder"), UserCenterOrderBean.class);
                orderAdapter.setNewData(orderBeans);
            }


            if (object.has("bzjh")) {
                adBanner.clear();
                adBanner = JSON.parseArray(object.getString("bzjh"), BannerBean.class);
                setUserBanner(adBanner);
            }

            if (object.has("jtbz")) {
                serviceBeans.clear();
                serviceBeans = JSON.parseArray(object.getString("jtbz"), UserCenterServiceBean.class);
                setServiceData(serviceBeans);
            }

            if (object.has("bzjhTool")) {
                planBeans.clear();
                planBeans = JSON.parseArray(object.getString("bzjhTool"), UserCenterPlanBean.class);
                // If more than one entry has that title, the last one sets hf_count.
                for (UserCenterPlanBean bean : planBeans) {
                    if (bean.getTitle().equals("在线回访")) {
                        hf_count = bean.getCount();
                    }
                }


                insPlanAdapter.setNewData(planBeans);
            }

            if (object.has("tool")) {
                toolBeans.clear();
                toolBeans = JSON.parseArray(object.getString("tool"), UserCenterToolBean.class);
                toolAdapter.setNewData(toolBeans);
            }

            if (object.has("ilist")) {
                proListBeans.clear();
                proListBeans = JSON.parseArray(object.getString("ilist"), CommonProListBean.class);
                // An empty product list hides the section without clearing the adapter; the
                // adapter is filled again when a non-empty list arrives.
                if (proListBeans.size() > 0) {
                    llReview.setVisibility(View.VISIBLE);
                    proAdapter.setNewData(proListBeans);
                } else {
                    llReview.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads entries 0 and 1, so a jtbz list of fewer than two items leaves the section as it
     * is.
     */
    private void setServiceData(List<UserCenterServiceBean> serviceBeans) {
        // Entry 0 feeds the ll_ins_project card and entry 1 the ll_ins_guwen card; the listeners
        // capture this parsed list, so taps use the URLs from the latest reply.
        if (serviceBeans.size() > 1) {
            Glide.with(getActivity()).load(serviceBeans.get(0).getImg()).into(iv_u_ins_fa);
            Glide.with(getActivity()).load(serviceBeans.get(1).getImg()).into(iv_u_guwen);
            tv_u_ins_fa.setText(serviceBeans.get(0).getTitle());
            tv_u_ins_des.setText(serviceBeans.get(0).getDes());

            tv_u_guwen.setText(serviceBeans.get(1).getTitle());
            tv_u_guwen_des.setText(serviceBeans.get(1).getDes());

            // setOnClickListener replaces the listener that ButterKnife bound to this view, whose
            // switch in onViewClicked has no case for it anyway.
            llInsProject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startIns(serviceBeans.get(0).getUrl());
                }
            });

            llInsGuwen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startIns(serviceBeans.get(1).getUrl());
                }
            });
        }
    }

    @OnClick({R.id.ll_user_info, R.id.ll_ins_project, R.id.ll_ins_guwen, R.id.btn_user_set, R.id.iv_user_level, R.id.btn_user_servicce,
            R.id.tv_user_order_more, R.id.iv_user_head, R.id.tv_user_name, R.id.tv_user_rname})
    public void onViewClicked(View view) {
        // Taps on the head, the info row, the name and the real name all open the same setting
        // page; the settings button opens the native screen and the service button opens a web
        // chat.
        switch (view.getId()) {
            case R.id.iv_user_head:
            case R.id.ll_user_info:
            case R.id.tv_user_name:
            case R.id.tv_user_rname:
                startIns("https://m.insurer.example/setting");
                break;
            case R.id.btn_user_set:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.btn_user_servicce:
                startIns("https://service.insurer.example/webchat/chat.aspx?siteid=666666");
                break;
            case R.id.iv_user_level:
                // Goes through the identity check first; the level's jump link opens only for flag
                // "3". Before the level data has come, the tap does nothing.
                if (userCenterLevelBean != null) {
                    ReName(userCenterLevelBean.getJump());
                }
                break;
            // Follows the same hf_count rule as the order shortcut: with pending items the dialog
            // comes first, and the order list becomes its cancel target.
            case R.id.tv_user_order_more:
                if (hf_count > 0) {
                    showHuiFangDialog("https://m.insurer.example/orderlist?state=6");
                } else {
                    startIns("https://m.insurer.example/orderlist?state=6");
                }
                break;
        }
    }

    private void showHuiFangDialog(final String url_order) {
        // The dialog cannot be cancelled, so the user must pick a button, and both buttons
        // navigate: cancel opens url_order, ok opens the visit list, and each then dismisses the
        // dialog.
        final Dialog dialog = new Dialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_daihuifang_tips);

        TextView huifang_cancel = dialog.findViewById(R.id.huifang_cancel);
        TextView huifang_ok = dialog.findViewById(R.id.huifang_ok);


        huifang_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIns(url_order);
                dialog.dismiss();
            }
        });

        huifang_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIns("https://m.insurer.example/visit/list");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showHuiFangReDialog(final String url_order, int count) {
        // Reuses the same layout, replaces its message with one that contains the count (count 3
        // puts 3 in the sentence) and relabels cancel; here cancel only dismisses, and ok opens
        // url_order.
        final Dialog dialog = new Dialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_daihuifang_tips);

        TextView tv_dhf_info = dialog.findViewById(R.id.tv_dhf_info);
        TextView huifang_cancel = dialog.findViewById(R.id.huifang_cancel);
        TextView huifang_ok = dialog.findViewById(R.id.huifang_ok);

        tv_dhf_info.setText("您有" + count + "个订单待连续投保，为了保障您的权益，请及时前往查看，并尽快完成连续投保");

        huifang_cancel.setText("取消");
        huifang_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        huifang_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIns(url_order);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
