/*
 * Shows a paged list of push messages for the current user, loaded from a web API into a ListView
 * inside a pull-to-refresh layout. initData starts two requests. getCountPage stores the total
 * page count in CountPage, and getData(1) loads the first page. A pull gesture calls getData(1)
 * again, which replaces the list. A load-more event goes through loadNextPage, which asks for the
 * next page only while CurrentPage is below CountPage. mlist is shared between the adapter and the
 * network callbacks. A popup opened from the more button offers login or a jump to MainActivity.
 */
package com.valbevan.insurance.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valbevan.insurance.R;
import com.valbevan.insurance.adapter.PushMsgAdapter;
import com.valbevan.insurance.model.PushMsg;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.InsService;
import com.valbevan.insurance.utils.SYConfigUtils;
import com.valbevan.insurance.utils.StatusBarHelper;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;
import com.valbevan.insurance.view.RefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动特卖页面
 */
public class EventSpecialsActivity extends BaseActivity {
    private ImageButton back_Iv;
    private ImageButton btn_more;
    private TextView titleTv;
    private RefreshLayout mRefreshView;
    private ListView listView;
    private View footerLayout;
    private ProgressBar progressBar;
    private PushMsgAdapter mAdapter;
    /**
     * The same list instance is handed to PushMsgAdapter in initData. getData clears it and
     * appends to it in place, then calls notifyDataSetChanged.
     */
    private ArrayList<PushMsg> mlist;

    /**
     * The popup and its views are built once in initView and reused on every press of btn_more.
     * Its two labels are toggled before each show.
     */
    private PopupWindow car_conmon_popu;
    private View car_conmon_popu_v;
    private LinearLayout car_common_Login;
    private TextView car_common_Login_tv;
    private TextView car_common_Login_mine;
    private LinearLayout car_common_home;


    /**
     * Total page count from getCountPage's reply. It stays 0 until that reply is parsed, and while
     * it is 0 loadNextPage requests nothing.
     */
    private int CountPage = 0;
    /**
     * Last page requested. getData(1) resets it to 1 and loadNextPage raises it. Example: with
     * CountPage 3, two load events request pages 2 and 3; a third load event only hides the
     * progress bar.
     */
    private int CurrentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_eventspecial);
        // Order matters: registerListener needs the views found in initView, and initData uses
        // listView, mRefreshView and the footer.
        initView();
        registerListener();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        back_Iv = (ImageButton) findViewById(R.id.btn_type_back);
        titleTv = (TextView) findViewById(R.id.tv_type_title);
        btn_more = findViewById(R.id.btn_more);
        // The button is shown if the layout hides it, because it is what opens the popup menu on
        // this screen.
        if (btn_more.getVisibility() == View.GONE) {
            btn_more.setVisibility(View.VISIBLE);
        }

        titleTv.setText("消息");

        //显示下拉刷新
        mRefreshView = (RefreshLayout) findViewById(R.id.refresh_layout);
        listView = (ListView) findViewById(R.id.msg_listView);
        // The footer starts hidden. The reply handler shows it after an item is parsed, and its
        // progress bar marks a load-more in progress.
        footerLayout = getLayoutInflater().inflate(R.layout.listview_footer, null);
        TextView tv_more = (TextView) footerLayout.findViewById(R.id.text_more);
        tv_more.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
        progressBar = (ProgressBar) footerLayout.findViewById(R.id.load_progress_bar);
        // With the footer added, the list has one row more than mlist, which is why the item click
        // handler checks the position.
        listView.addFooterView(footerLayout);
        mRefreshView.setChildView(listView);
        //设置下拉刷新时的颜色值,颜色值需要定义在xml中
        mRefreshView.setColorSchemeResources(R.color.blue, R.color.green, R.color.red, R.color.yellow);

        // popupWindow
        car_conmon_popu = new PopupWindow();
        car_conmon_popu_v = LayoutInflater.from(this).inflate(
                R.layout.car_conmon_popu, null);
        init_car_conmon_popu(car_conmon_popu_v);
        car_conmon_popu.setContentView(car_conmon_popu_v);
        car_conmon_popu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        car_conmon_popu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        car_conmon_popu.setFocusable(true);
        // A fully transparent background, so only the inflated popup layout is visible.
        // setFocusable(true) lets the popup take key focus while it is shown.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        car_conmon_popu.setBackgroundDrawable(dw);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // This runs asynchronously and is not awaited, so its reply may arrive before or after the
        // first page.
        getCountPage();

        mlist = new ArrayList<PushMsg>();

        mAdapter = new PushMsgAdapter(EventSpecialsActivity.this, mlist);

        listView.setAdapter(mAdapter);

        // Posting runs the block after the layout has been attached, so the refresh spinner
        // switched on here is drawn.
        mRefreshView.post(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setRefreshing(true);
                boolean isNetwork = Util.isNetworkConnected(getApplicationContext());
                if (isNetwork) {
                    getData(1);
                } else {
                    // Without a network nothing is fetched. The spinner stays for 2000 ms and is
                    // then turned off. The Handler is created on the main thread, so the delayed
                    // stop runs there.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            mRefreshView.setRefreshing(false);
                        }
                    }, 2000);
                }
            }
        });
    }


    //初始化弹窗布局控件
    private void init_car_conmon_popu(View view) {
        car_common_Login = view.findViewById(R.id.car_common_Login);
        car_common_Login_tv = view.findViewById(R.id.car_common_Login_tv);
        car_common_Login_mine = view.findViewById(R.id.car_common_Login_mine);
        car_common_home = view.findViewById(R.id.car_common_home);
        Listener listenerCommon = new Listener();
        car_common_Login.setOnClickListener(listenerCommon);
        car_common_home.setOnClickListener(listenerCommon);
    }


    /**
     * 弹窗点击事件
     */
    private class Listener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.car_common_Login:
                    // When Consts.SIM_ISOK is true, login goes through SYConfigUtils.SYFlashLogin
                    // with the arguments shown; otherwise LoginActivity is opened. The popup is
                    // dismissed in both cases.
                    if (Consts.SIM_ISOK) {
                        SYConfigUtils.SYFlashLogin(getApplicationContext(), "type", "4", "activity");
                    } else {
                        Intent intent = new Intent(getApplicationContext(),
                                LoginActivity.class);
                        startActivity(intent);
                    }
                    car_conmon_popu.dismiss();
                    break;
                case R.id.car_common_home:
                    // Opens MainActivity and keeps this activity in the back stack.
                    Intent intent1 = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent1);
                    car_conmon_popu.dismiss();
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * 关联事件处理器
     */
    private void registerListener() {
        back_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });


        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出popuwindow

                if (UserUtil.isLogin(getApplication())) {
                    car_common_Login_mine.setVisibility(View.VISIBLE);
                    car_common_Login_tv.setVisibility(View.GONE);
                } else {
                    car_common_Login_mine.setVisibility(View.GONE);
                    car_common_Login_tv.setVisibility(View.VISIBLE);
                }
                // Anchored below btn_more and shifted 50 pixels to the right.
                car_conmon_popu.showAsDropDown(btn_more, 50, 0);
            }
        });

        //添加ListView的item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 底部加载栏不对应数据项
                if (position >= mlist.size()) {
                    return;
                }
                PushMsg msg = mlist.get(position);

                mAdapter.notifyDataSetChanged();

                Intent intent = new Intent(getApplicationContext(), InsrunceTypeActivity.class);
                // Entity-encoded &amp; in detailUrl becomes a plain & so the query parameters
                // separate.
                intent.putExtra("url", msg.getDetailUrl().replace("&amp;", "&"));
                startActivity(intent);

            }
        });

        //添加下拉刷新监听
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This uses the same network check as initData. With a connection, page 1 is
                // reloaded and its reply replaces the list.
                boolean isNetwork = Util.isNetworkConnected(getApplicationContext());
                if (isNetwork) {
                    getData(1);
                } else {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            mRefreshView.setRefreshing(false);
                        }
                    }, 2000);
                }
            }

        });


        //添加上拉加载监听
        mRefreshView.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                loadNextPage();

            }
        });

    }


    //加载下一页数据
    private void loadNextPage() {
        // The bar is shown at once. If no page is left it is hidden again; otherwise the getData
        // reply hides it when it parses an item.
        progressBar.setVisibility(View.VISIBLE);

        if (CurrentPage < CountPage) {
            CurrentPage++;
            getData(CurrentPage);

        } else {
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * 获取通知数据，并刷新列表
     *
     * @param nextPage
     */
    private void getData(int nextPage) {
        // Page 1 means a fresh load, so paging restarts and its reply replaces the list. Any later
        // page appends to the list.
        if (nextPage == 1) {
            CurrentPage = 1;
        }


        // The query carries the user name and the page number. The tag lets OkGo cancel this
        // request by name, and the Authorization header comes from InsService.parse().
        String url = "https://interface.insurer.example/api/GetTheTuiSongStatu?userName=" + UserUtil.getUser(getApplication())
                + "&page=" + nextPage;

        OkGo.<String>get(url)
                .tag("GetTheTuiSongStatu")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String state;
                        String message;
                        String result;

                        String data = response.body().toString();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // getString throws JSONException when a key is missing. Control then
                            // jumps to the catch block, leaving the list as it was, and the
                            // indicators are still reset below.
                            state = jsonObject.getString("State");
                            message = jsonObject.getString("Message");
                            result = jsonObject.getString("Result");
                            if (state.equals("10200")) {
                                if (result != null) {
                                    JSONArray array = new JSONArray(result);
                                    // The list is cleared only after a parsable array has arrived,
                                    // so a failed refresh keeps the old items on screen.
                                    if (nextPage == 1) {
                                        mlist.clear();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    for (int i = 0; i < array.length(); i++) {
                                        String content;
                                        String detailUrl;
                                        String addtime;
                                        String imgUrl;
                                        String title;
                                        String isRead;
                                        // Every object must carry all six keys. A missing key
                                        // throws at that item, and the items added before it stay
                                        // in the list.
                                        JSONObject object = array.getJSONObject(i);

                                        content = object.getString("content");
                                        detailUrl = object.getString("detailUrl");
                                        imgUrl = object.getString("imgUrl");
                                        addtime = object.getString("addtime");
                                        isRead = object.getString("isRead");
                                        title = object.getString("title");

                                        PushMsg msg = new PushMsg();
                                        msg.setTitle(title);
                                        msg.setContent(content);
                                        msg.setDetailUrl(detailUrl);
                                        msg.setImgUrl(imgUrl);
                                        msg.setAddtime(addtime);
                                        msg.setIsRead(isRead);
                                        //添加新加载的数据
                                        mlist.add(msg);
                                        mAdapter.notifyDataSetChanged();

                                        //通知listview 加载完毕
                                        footerLayout.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);

                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //结束加载与刷新状态
                        mRefreshView.setLoading(false);
                        mRefreshView.setRefreshing(false);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request only ends the indicators. The list and CurrentPage are
                        // left unchanged.
                        super.onError(response);

                        //通知listview 加载完毕
                        mRefreshView.setLoading(false);
                        //通知listview 刷新数据完毕
                        mRefreshView.setRefreshing(false);
                    }
                });

    }


    //获取总页数
    private void getCountPage() {
        OkGo.<String>get("https://interface.insurer.example/api/GetTuiSongPage")
                .tag("GetTuiSongPage")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String state;
                        String message;
                        String result;

                        String data = response.body().toString();
                        // The raw reply is logged at error level under this tag.
                        Log.e("GET_TUISONG_PAGE", data.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            state = jsonObject.getString("State");
                            message = jsonObject.getString("Message");
                            result = jsonObject.getString("Result");
                            // CountPage changes only when State matches and Result is non-empty.
                            // Example: a Result of "5" sets CountPage to 5, so load-more can
                            // request pages 2 through 5.
                            if (state.equals("10200")) {
                                Log.e("push_count", result + "ooooo");
                                if (!TextUtils.isEmpty(result)) {
                                    CountPage = Integer.parseInt(result);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }
}
