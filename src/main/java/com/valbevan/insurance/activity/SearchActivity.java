/*
 * Runs a search screen with three ways to pick a term: typing, which fetches live suggestions into
 * a list; tapping a tag from saved history or from the suggested tags; and voice input. Whatever
 * term is chosen is moved to the end of the comma-joined history kept by UserUtil. Then
 * SearchListActivity opens with a "url" and "key" extra, and this screen finishes. Voice starts
 * from a bar pinned above the soft keyboard once RECORD_AUDIO is granted, and recognizer events
 * come back through handler to handleMsg as prefixed strings that fill the box and drive the
 * waveform. The suggestion list, the url field and the static Consts.LINE_SUM and
 * Consts.SEARCH_KEY are shared by these paths.
 */
package com.valbevan.insurance.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.aip.asrwakeup3.core.mini.AutoCheck;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valbevan.insurance.R;
import com.valbevan.insurance.adapter.SearchListAdapter;
import com.valbevan.insurance.model.SearchList;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.InsService;
import com.valbevan.insurance.utils.StatusBarHelper;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.view.LotteryListView;
import com.valbevan.insurance.view.WaveLineView;
import com.valbevan.insurance.view.flowlayout.FlowAdapter;
import com.valbevan.insurance.view.flowlayout.FlowLayout;
import com.valbevan.insurance.view.flowlayout.LineFlowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    /**
     * Search box; its text watcher sends suggestion requests and switches the panels, and voice
     * results are written into it.
     */
    private EditText et_search;

    private TextView cancel_Tv;
    /**
     * Value of the "Key" extra, used only to prefill the box when the type is "search".
     */
    private String SEARCH_KEY;
    /**
     * Clear-text button, shown while the box holds text.
     */
    private ImageView del_Iv;
    /**
     * Button that wipes the whole saved history and hides the recent panel.
     */
    private ImageView del_re_Iv;

    /**
     * Suggestion list, shown when a suggestion response arrives and hidden when the box is
     * emptied.
     */
    private LotteryListView listView;

    /**
     * Recent-history panel and suggested-tags panel; both are hidden while the box has text or
     * voice input is active.
     */
    private LinearLayout ll_recent;
    private LinearLayout ll_guess;

    private FlowLayout flowLayout;
    /**
     * Recent tags; the "more" toggle switches its line limit between 3 and Consts.LINE_SUM.
     */
    private LineFlowLayout lineFlowLayout;
    /**
     * Recent-tag adapter, rebuilt on every initTag call; the "more" toggle refreshes it through
     * notifyDataChanged.
     */
    private FlowAdapter flowAdapter;

    private SearchListAdapter adapter;

    /**
     * Backing list handed to adapter; parsePIDData clears and refills this same instance, so the
     * adapter keeps seeing it.
     */
    private List<SearchList> search;

    private RelativeLayout rl_root;
    /**
     * Speech bar over the keyboard, inflated on the first keyboard show and reused after; null
     * until then.
     */
    private View view;
    private LinearLayout ll_speech_start;
    private LinearLayout ll_sp_tips;
    private WaveLineView wlv;
    private TextView tv_no_vol;

    private LinearLayout ll_search_more;
    private ImageView iv_search_arrow;
    private TextView tv_search_more;
    /**
     * "1" means the history is collapsed to 3 lines, "2" means it is expanded to Consts.LINE_SUM
     * lines.
     */
    String SEARCH_TYPE = "1";

    /**
     * Value of the "Type" extra.
     */
    private String SEARCH_TAG;

    /**
     * Result-page URL, written by each tag or suggestion click just before SearchListActivity
     * starts.
     */
    String url;


    /**
     * Created in onCreate before initSpeech, which hands it to the recognizer listener; every
     * message goes to handleMsg.
     */
    protected Handler handler;

    /**
     * Built in initSpeech, started by start() and released in onDestroy.
     */
    protected MyRecognizer myRecognizer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(SearchActivity.this);
        setContentView(R.layout.activity_search);

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleMsg(msg);
            }
        };

        // SEARCH_TAG is dereferenced below without a null check, so callers must always pass
        // a "Type" extra.
        Intent intent=getIntent();
        SEARCH_KEY=intent.getStringExtra("Key");
        SEARCH_TAG=intent.getStringExtra("Type");
        // Must exist before initView, which gives it to the suggestion adapter.
        search = new ArrayList<>();

        // initView runs first because setListener, initTag and the prefill all use the views it
        // looks up.
        initView();
        // The tag request is asynchronous; its response fills the suggested-tags panel later.
        SearchOfTips();
        setListener();
        // The incoming key is prefilled only for the "search" type. The append fires the text
        // watcher, so it comes after setListener: a suggestion request goes out, the clear button
        // shows and the suggested tags hide, as when the term is typed.
        if (SEARCH_TAG.equals("search")){
            if (!TextUtils.isEmpty(SEARCH_KEY)){
                et_search.append(SEARCH_KEY);
            }
        }
        // History tags are built here and again in onResume, which follows onCreate, so a fresh
        // start builds them twice.
        initTag();
        initSpeech();

        // Called on every layout pass, so the speech bar follows the keyboard as it opens and
        // closes.
        et_search.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                // Root height minus the bottom of the visible frame is the covered height: a 2000
                // px root with the visible area ending at 1200 gives 800, which shows the speech
                // bar, while 0 hides it.
                int heightDiff = getWindow().getDecorView().getRootView().getHeight() - r.bottom;

                Log.d("Keyboard Size", "Size: " + heightDiff + r.bottom);

                showAViewOverKeyBoard(heightDiff);
            }
        });

    }

    /**
     * Looks up the views, sets the hint from Consts.SEARCH_KEY, focuses the box and asks the input
     * method to show the keyboard, then binds the suggestion list to adapter.
     */
    private void initView() {
        et_search = (EditText) findViewById(R.id.et_search);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        del_Iv = (ImageView) findViewById(R.id.search_del);
        del_re_Iv = (ImageView) findViewById(R.id.del_rencent);
        cancel_Tv = (TextView) findViewById(R.id.btn_search_cancl);
        listView = (LotteryListView) findViewById(R.id.search_list);

        ll_recent = (LinearLayout) findViewById(R.id.search_recent);
        ll_guess = (LinearLayout) findViewById(R.id.search_default);

        lineFlowLayout = (LineFlowLayout) findViewById(R.id.recent_fl);
        flowLayout = (FlowLayout) findViewById(R.id.guess_fl);

        ll_sp_tips = (LinearLayout) findViewById(R.id.ll_speech_tips);

        ll_search_more = (LinearLayout) findViewById(R.id.search_more_set);
        iv_search_arrow = (ImageView) findViewById(R.id.iv_search_arrow);
        tv_no_vol=(TextView)findViewById(R.id.tv_no_vol);
        tv_search_more = (TextView) findViewById(R.id.tv_search_more);

        // The hint is also the term that gets searched when the user submits an empty box.
        et_search.setHint(Consts.SEARCH_KEY);
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();

        InputMethodManager inputManager = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et_search, 0);

        adapter = new SearchListAdapter(getApplicationContext(), search);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes search, the same list the adapter shows, so the tapped
                // row's name is the key.
                String key = search.get(position).getName();
                url = "https://m.insurer.example/search?key=" + key;
                String sea_str=UserUtil.getSearch(getApplicationContext());
                // History is stored as comma-led entries, for example ",car,home". A new key is
                // appended; a key already present is moved to the end.
                if (!sea_str.contains(key)) {
                    String str_se=sea_str+","+key;
                    UserUtil.saveSearch(getApplicationContext(),str_se);
                }else {
                    // A trailing comma is added so the last entry also matches: ",car,home" with
                    // key "car" becomes ",car,home,", then ",home,", then ",home", and the next
                    // line makes it ",home,car".
                    String re_se=(sea_str+",").replace(","+key+",",",").replaceAll(",$","");
                    String str_se=re_se+","+key;
                    UserUtil.saveSearch(getApplicationContext(),str_se);
                }
                Intent intent = new Intent(getApplicationContext(), SearchListActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("key", key);
                startActivity(intent);
                // Finishing removes this screen, so going back from the results does not return
                // here.
                finish();
            }
        });
    }


    /**
     * Rebuilds the recent tags from the stored history, newest first, and hides the panel when the
     * history is empty.
     */
    private void initTag() {
        if (UserUtil.getSearch(getApplicationContext()).length() > 0) {
            LayoutInflater.from(getApplicationContext());
            ll_recent.setVisibility(View.VISIBLE);

            String str = UserUtil.getSearch(getApplicationContext());
            Log.e("str_re", str + "______");
            // Drops the leading comma: ",car,home" becomes "car,home", which splits into
            // ["car","home"] and is reversed to ["home","car"].
            String str_se = str.substring(1);
            Log.e("str_se", str_se + "______");

            if (str_se.contains(",")) {
                List<String> mList = Arrays.asList(str_se.split(","));
                // Arrays.asList wraps the split array, so reverse works on it in place.
                Collections.reverse(mList);
                flowAdapter = new FlowAdapter<String>(SearchActivity.this, mList) {
                    @Override
                    protected void getView(final String mData, View mView) {
                        TextView tv = (TextView) mView.findViewById(R.id.flow_text);
                        tv.setText(mData);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                url = "https://m.insurer.example/search?key=" + mData;
                                String sea_str = UserUtil.getSearch(SearchActivity.this.getApplicationContext());
                                if (!sea_str.contains(mData)) {
                                    String str_se = sea_str + "," + mData;
                                    UserUtil.saveSearch(SearchActivity.this.getApplicationContext(), str_se);
                                } else {
                                    String re_se = (sea_str + ",").replace("," + mData + ",", ",").replaceAll(",$", "");
                                    String str_se = re_se + "," + mData;
                                    UserUtil.saveSearch(SearchActivity.this.getApplicationContext(), str_se);
                                }
                                Intent intent = new Intent(SearchActivity.this.getApplicationContext(), SearchListActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("key", mData);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }

                    @Override
                    protected int generateLayout(int pos) {
                        return R.layout.flow_item;
                    }
                };
                lineFlowLayout.setAdapter(flowAdapter);

                // LINE_SUM is read two seconds after the adapter is set, not at once; "more" shows
                // only when it exceeds 3.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("lineSum", Consts.LINE_SUM + "----->");
                        if (Consts.LINE_SUM != 0 && Consts.LINE_SUM > 3) {
                            ll_search_more.setVisibility(View.VISIBLE);
                        } else {
                            ll_search_more.setVisibility(View.GONE);
                        }
                    }
                }, 2000);
            } else if (!str_se.contains(",")) {
                // With a single entry there is nothing to split or reverse, so the list holds only
                // that entry; LINE_SUM is checked at once here.
                List<String> mList = new ArrayList<>();
                mList.add(str_se);
                flowAdapter = new FlowAdapter<String>(SearchActivity.this, mList) {
                    @Override
                    protected void getView(final String mData, View mView) {
                        TextView tv = (TextView) mView.findViewById(R.id.flow_text);
                        tv.setText(mData);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                url = "https://m.insurer.example/search?key=" + mData;
                                String sea_str = UserUtil.getSearch(SearchActivity.this.getApplicationContext());
                                if (!sea_str.contains(mData)) {
                                    String str_se = sea_str + "," + mData;
                                    UserUtil.saveSearch(SearchActivity.this.getApplicationContext(), str_se);
                                } else {
                                    String re_se = (sea_str + ",").replace("," + mData + ",", ",").replaceAll(",$", "");
                                    String str_se = re_se + "," + mData;
                                    UserUtil.saveSearch(SearchActivity.this.getApplicationContext(), str_se);
                                }
                                Intent intent = new Intent(SearchActivity.this.getApplicationContext(), SearchListActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("key", mData);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }

                    @Override
                    protected int generateLayout(int pos) {
                        return R.layout.flow_item;
                    }
                };
                lineFlowLayout.setAdapter(flowAdapter);
                if (Consts.LINE_SUM != 0 && Consts.LINE_SUM > 3) {
                    ll_search_more.setVisibility(View.VISIBLE);
                } else {
                    ll_search_more.setVisibility(View.GONE);
                }
            }
        } else {
            ll_recent.setVisibility(View.GONE);
        }
    }

    /**
     * d is the covered height from the layout listener; a positive value shows the speech bar, and
     * zero or less hides it if it exists.
     */
    private void showAViewOverKeyBoard(int d) {
        if (d > 0) {
            if (view == null) {
                // Inflated only once, then added to rl_root aligned to the parent bottom so it
                // sits right above the keyboard.
                view = View.inflate(this, R.layout.item_speech_view, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.bottomMargin = 0;
                rl_root.addView(view, params);
                ll_speech_start = (LinearLayout) view.findViewById(R.id.ll_speech_item);
                wlv = (WaveLineView) view.findViewById(R.id.wlv_item);
                ll_speech_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap shows the tips and the waveform and hides both tag panels before
                        // asking for the microphone.
                        if (ll_sp_tips.getVisibility() == View.GONE) {
                            ll_sp_tips.setVisibility(View.VISIBLE);
                        }
                        if (wlv.getVisibility() == View.GONE) {
                            wlv.setVisibility(View.VISIBLE);
                        }
                        if (ll_guess.getVisibility() == View.VISIBLE) {
                            ll_guess.setVisibility(View.GONE);
                        }
                        if (ll_recent.getVisibility() == View.VISIBLE) {
                            ll_recent.setVisibility(View.GONE);
                        }
                        RxPermissions rxPermission = new RxPermissions(SearchActivity.this);
                        // Recording starts only when the permission result is true; a denial or an
                        // error does nothing.
                        rxPermission.request(Manifest.permission.RECORD_AUDIO).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    start();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                });
            }
            view.setVisibility(View.VISIBLE);
        } else {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void initSpeech() {
        // Handler() with no looper binds to the thread that built it, here the main thread in
        // onCreate, so handleMsg can touch views.
        MessageStatusRecogListener listener = new MessageStatusRecogListener(handler);
        myRecognizer = new MyRecognizer(this, listener);
    }


    /**
     * Matches the text of msg.obj against fixed prefixes; a missing box or a null obj is ignored.
     */
    protected void handleMsg(Message msg) {
        if (et_search==null)return;
        if (msg.obj == null)return;
        Log.e("speech", msg.obj.toString());

        if (msg.obj.toString().startsWith("[asr.partial]SpeechTemp-")) {
            // Partial text: the part before the first ";" minus its 24-char prefix. Replacing the
            // box fires the text watcher, so each partial text also sends a suggestion request.
            String strSpeechTemp = msg.obj.toString().split(";")[0].substring(24).trim();
            Log.e("speechTemp", strSpeechTemp + "-------->");
            et_search.setText("");
            et_search.append(strSpeechTemp);
        } else if (msg.obj.toString().startsWith("[asr.partial]SpeechResult-")) {
            // Final result: the 26-char prefix is dropped, the text goes into the box and is
            // searched, and all panels are hidden, the speech tips included.
            String strSpeechRes = msg.obj.toString().substring(26);
            Log.e("speechRes", strSpeechRes);
            et_search.setText("");
            et_search.append(strSpeechRes);
            SearchOfPid(strSpeechRes);
            del_Iv.setVisibility(View.VISIBLE);
            ll_guess.setVisibility(View.GONE);
            ll_recent.setVisibility(View.GONE);
            ll_sp_tips.setVisibility(View.GONE);
        }else if (msg.obj.toString().startsWith("[asr.partial]SpeechCode-")){
            // The code follows a 24-char prefix; codes 7001 and 3101 show the no-voice text
            // instead of the waveform, and any other code brings the waveform back.
            String strSpeechCode = msg.obj.toString().substring(24);
            Log.e("speechcode", strSpeechCode);
            if (strSpeechCode.equals("7001")||strSpeechCode.equals("3101")){
                tv_no_vol.setVisibility(View.VISIBLE);
                wlv.setVisibility(View.GONE);
            }else {
                tv_no_vol.setVisibility(View.GONE);
                wlv.setVisibility(View.VISIBLE);
            }
        } else if (msg.obj.toString().startsWith("[asr.volume]SpeechVol-")) {
            if(msg.obj.toString().length()>25){
                // The volume sits right after the 22-char prefix: up to three characters are read
                // and trimmed, and v = vol/100 + 1, so 50 gives 1.5 and an amplifier of 3.0.
                String strSpeechVol = msg.obj.toString().substring(22, 25).trim();
                int SPEECH_V = Integer.parseInt(strSpeechVol);
                float v = SPEECH_V / 100.0F + 1;
                Log.e("speechvol", strSpeechVol + "----" + v);
                wlv.setWaveAmplifier(2 * v);
            }else if(msg.obj.toString().length()<25){
                // Shorter messages give only a single character after the prefix, which is parsed
                // the same way.
                String strSpeechVol = msg.obj.toString().substring(22, 23).trim();
                int SPEECH_V = Integer.parseInt(strSpeechVol);
                float v = SPEECH_V / 100.0F + 1;
                Log.e("speechvol", strSpeechVol + "----" + v);
                wlv.setWaveAmplifier(2 * v);
            }

        }else if (msg.obj.toString().startsWith("[asr.finish]SpeechFinish")){
            // When recognition finishes, the waveform is hidden.
            wlv.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the cancel, clear, history-wipe, text, editor-action and "more" handlers; it needs
     * initView to have run first.
     */
    private void setListener() {
        cancel_Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        del_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });
        del_re_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_recent.setVisibility(View.GONE);
                // Empties the stored history and resets LINE_SUM to 0, so later line-count checks
                // hide "more".
                UserUtil.saveSearch(getApplication(), "");
                Consts.LINE_SUM = 0;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each non-empty edit sends one suggestion request; clearing the box hides the
                // results and brings back the suggested tags, and the recent ones when there is
                // history.
                if (s.length() > 0) {
                    SearchOfPid(s.toString());
                    del_Iv.setVisibility(View.VISIBLE);
                    ll_guess.setVisibility(View.GONE);
                    ll_recent.setVisibility(View.GONE);
                } else {
                    del_Iv.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    ll_guess.setVisibility(View.VISIBLE);
                    if (UserUtil.getSearch(getApplicationContext()).length() > 0) {
                        ll_recent.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box with a non-empty hint searches the hint itself; otherwise the
                    // typed text is searched.
                    if (et_search.getText().toString().length() == 0 && Consts.SEARCH_KEY.length() > 0) {
                        String url = "https://m.insurer.example/search?key=" + Consts.SEARCH_KEY;
                        Log.e("search-key", et_search.getText() + "");
                        Intent intent_search = new Intent(getApplicationContext(), SearchListActivity.class);
                        intent_search.putExtra("url", url);
                        intent_search.putExtra("key", Consts.SEARCH_KEY);
                        startActivity(intent_search);
                        // History is updated after the results screen starts, with the same
                        // move-to-end rule as the tag clicks.
                        String sea_str=UserUtil.getSearch(getApplicationContext());
                        if (sea_str.contains(Consts.SEARCH_KEY)){
                            String re_se=(sea_str+",").replace(","+Consts.SEARCH_KEY+",",",").replaceAll(",$","");
                            String str_se=re_se+","+Consts.SEARCH_KEY;
                            UserUtil.saveSearch(getApplicationContext(),str_se);
                        }else {
                            String str_se=sea_str+","+Consts.SEARCH_KEY;
                            UserUtil.saveSearch(getApplicationContext(),str_se);
                        }
                        finish();
                    } else {
                        String url = "https://m.insurer.example/search?key=" + et_search.getText();
                        Log.e("search-key", et_search.getText() + "");
                        Intent intent_search = new Intent(getApplicationContext(), SearchListActivity.class);
                        intent_search.putExtra("url", url);
                        intent_search.putExtra("key", et_search.getText().toString());
                        startActivity(intent_search);
                        String sea_str=UserUtil.getSearch(getApplicationContext());
                        if (sea_str.contains(et_search.getText().toString())){
                            String re_se=(sea_str+",").replace(","+et_search.getText().toString()+",",",").replaceAll(",$","");
                            String str_se=re_se+","+et_search.getText().toString();
                            UserUtil.saveSearch(getApplicationContext(),str_se);
                        }else {
                            String str_se=sea_str+","+et_search.getText().toString();
                            UserUtil.saveSearch(getApplicationContext(),str_se);
                        }
                        finish();
                    }
                    // Returning true consumes the search action; any other action returns false
                    // and keeps its default handling.
                    return true;
                }
                return false;
            }
        });
        ll_search_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between the two states, swapping the arrow icon and the label and
                // changing the line limit.
                if (SEARCH_TYPE.equals("1")) {
                    SEARCH_TYPE = "2";
                    iv_search_arrow.setImageResource(R.drawable.ic_in_search_on);
                    tv_search_more.setText("收起搜索历史");
                    // Expanded shows up to LINE_SUM lines; the adapter refresh makes the layout
                    // redraw with the new limit.
                    lineFlowLayout.setMaxLines(Consts.LINE_SUM);
                    flowAdapter.notifyDataChanged();
                } else if (SEARCH_TYPE.equals("2")) {
                    SEARCH_TYPE = "1";
                    iv_search_arrow.setImageResource(R.drawable.ic_in_search_down);
                    tv_search_more.setText("更多搜索历史");
                    lineFlowLayout.setMaxLines(3);
                    flowAdapter.notifyDataChanged();
                }
            }
        });
    }

    /**
     * Asks for suggestions for KEY, URL-encoded with Uri.encode, sending the Authorization value
     * from InsService.parse(); a good response makes the list visible and refills it through
     * parsePIDData.
     */
    private void SearchOfPid(String KEY) {
        String url = "https://interface.insurer.example/api/SearchOfPid?keyword=" + Uri.encode(KEY);
        OkGo.getInstance();
        OkGo.<String>get(url)
                .tag("SearchOfPid")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            String responseData = response.body().toString();
                            listView.setVisibility(View.VISIBLE);
                            Log.e("SEARCH_OF_PID", responseData.toString());
                            try {
                                JSONObject jsonObject = new JSONObject(responseData);
                                // getString throws when a key is missing, so State, Message and
                                // Result must all be present; Message is read only for that check.
                                String state = jsonObject.getString("State");
                                jsonObject.getString("Message");
                                String result = jsonObject.getString("Result");
                                // Only state "10200" is parsed; any other state leaves the
                                // previous entries, though the list is already visible.
                                if (state.equals("10200")) {
                                    parsePIDData(result);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * Result is JSON text whose "data" is itself JSON text; inside it, "zmKeywordsList" is an
     * array of objects, and each "name" becomes one entry.
     */
    private void parsePIDData(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String data = object.getString("data");
            JSONObject jsonObject = new JSONObject(data);
            String zmKeywordsList = jsonObject.getString("zmKeywordsList");
            JSONArray jsonArray = new JSONArray(zmKeywordsList);
            // Cleared in place just before refilling, so the adapter never needs a new list.
            search.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonOb = jsonArray.getJSONObject(i);
                SearchList list = new SearchList();
                list.setName(jsonOb.getString("name"));
                search.add(list);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the suggested tags once, with no parameters, and passes a good Result to
     * parseTIPSData.
     */
    private void SearchOfTips() {
        String url = "https://interface.insurer.example/api/SearchOfTips";
        OkGo.getInstance();
        OkGo.<String>get(url)
                .tag("SearchOfTips")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseData = response.body().toString();
                        Log.e("SEARCH_OF_TIPS", responseData.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(responseData);
                            String state = jsonObject.getString("State");
                            jsonObject.getString("Message");
                            String result = jsonObject.getString("Result");
                            if (state.equals("10200")) {
                                parseTIPSData(result);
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
     * "data" is a comma-separated string; each piece becomes a tag, and a click on one follows the
     * same history-then-open path as the recent tags.
     */
    private void parseTIPSData(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String data = object.getString("data");
            String[] strings = data.split(",");
            List<String> mList = Arrays.asList(strings);
            flowLayout.setAdapter(new FlowAdapter<String>(SearchActivity.this, mList) {
                @Override
                protected void getView(final String mData, View mView) {
                    TextView tv = (TextView) mView.findViewById(R.id.flow_text);
                    tv.setText(mData);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            url = "https://m.insurer.example/search?key=" + mData;
                            String sea_str=UserUtil.getSearch(SearchActivity.this.getApplicationContext());
                            if (!sea_str.contains(mData)) {
                                String str_se=sea_str+","+mData;
                                UserUtil.saveSearch(SearchActivity.this.getApplicationContext(),str_se);
                            }else {
                                String re_se=(sea_str+",").replace(","+mData+",",",").replaceAll(",$","");
                                String str_se=re_se+","+mData;
                                UserUtil.saveSearch(SearchActivity.this.getApplicationContext(),str_se);
                            }
                            Intent intent = new Intent(SearchActivity.this.getApplicationContext(), SearchListActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("key", mData);
                            startActivity(intent);
                            finish();
                        }
                    });
                }

                @Override
                protected int generateLayout(int pos) {
                    return R.layout.flow_item;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTag();
    }

    /**
     * 开始录音。
     */
    protected void start() {
        // The same empty map goes to the check and to the recognizer.
        Map<String, Object> params = new HashMap<>();

        Log.i("", "设置的start输入参数：" + params);
        // 自动检测常规错误
        (new AutoCheck(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only messages with what equal to 100 carry an AutoCheck in obj; its error
                // message is read under that object's lock.
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        Log.e("AutoCheckMessage", message);
                    }
                }
            }

        }, false)).checkAsr(params);

        myRecognizer.start(params);
    }

    /**
     * 手动停止录音。
     */
    protected void stop() {
        myRecognizer.stop();
    }

    /**
     * 取消本次识别。
     */
    protected void cancel() {
        myRecognizer.cancel();
    }

    @Override
    protected void onDestroy() {
        // The recognizer is released before the activity is torn down.
        myRecognizer.release();
        Log.e("", "onDestory");
        super.onDestroy();
    }

}
