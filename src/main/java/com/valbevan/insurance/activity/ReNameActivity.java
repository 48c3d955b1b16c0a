/*
 * Runs a real-name verification screen. It reads a JSON payload from the launching intent and
 * either lists saved identities for a one-tap submit or shows a manual form with name, document
 * type, number, birthday and sex. Spinner, date-picker and list listeners write the shared fields
 * ID_type, sex_type, birthday, username and code, which subReNameInfo later reads to build a GET
 * query sent through OkGo with encrypted user and document values. The reply either opens a
 * contact-service dialog, reports success and moves to the next screen, or shows the server
 * message. onCreate must build the views and the picker before setListener wires the clicks that
 * use them.
 */
package com.valbevan.insurance.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valbevan.insurance.R;
import com.valbevan.insurance.adapter.RenameListAdapter;
import com.valbevan.insurance.model.RenameModel;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.InsService;
import com.valbevan.insurance.utils.UserUtil;
import com.valbevan.insurance.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReNameActivity extends BaseActivity implements View.OnClickListener {
    private Button btn_sub, btn_sub_nor;
    private Spinner spinner_sex, spinner_ID;
    /**
     * The adapter shares this list, so it is cleared and filled in place and the adapter is
     * notified, rather than a new list being assigned.
     */
    private ArrayList<RenameModel> namelist = null;
    private StringBuffer date;
    private RenameModel rename;
    private RenameListAdapter adapter;
    private ListView listView;
    /**
     * flag and userLevel come from the launch payload; a userLevel of "0" decides whether the tips
     * bar is shown.
     */
    private String data, flag, userLevel;
    private LinearLayout ll_list, ll_nor, ll_sex, ll_birth, ll_top;
    private ImageButton iv_back;
    private EditText et_cardID, et_userName;

    private TextView tv_skip, tv_top, tv_date, tv_set;
    private ImageView iv_date;
    private int year, month, day;
    private TimePickerView pvTime;
    //0:身份证，1护照,18港澳通行证
    String ID_type = "0";
    /**
     * When Type equals "My", the screen shows a back button instead of skip. A non-empty URL is
     * handed to the insurance-type screen after success or skip. username and code hold the saved
     * identity chosen for a quick submit.
     */
    String Type, username, code, URL;
    String sex_type;//0：男1：女
    /**
     * Null until a date is picked; it is only required for documents other than the ID card.
     */
    String birthday;
    /**
     * The last entry of each list is a placeholder that Myadapter hides from the dropdown, though
     * the spinner can still show it as its selection.
     */
    List<String> sexs = new ArrayList<>();
    List<String> IDS = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rename_sign);
        namelist = new ArrayList<>();
        date = new StringBuffer();
        Intent intent = getIntent();
        data = intent.getStringExtra("data");
        Type = intent.getStringExtra("Type");
        URL = intent.getStringExtra("url");
        // initView reads Type, so the extras must be read first. initTimePicker runs before
        // setListener so that the date views find pvTime ready.
        initView(data);
        initTimePicker();
        initData();
        initDateTime();
        setListener();
    }

    /**
     * Binds the views and uses the payload's msg value to choose between the saved-identity list
     * and the manual form.
     */
    private void initView(String data) {
        tv_skip = (TextView) findViewById(R.id.rename_skip);
        tv_top = (TextView) findViewById(R.id.tv_rename_top);
        tv_set = (TextView) findViewById(R.id.rename_list_set);
        tv_date = (TextView) findViewById(R.id.tv_rename_date);
        spinner_ID = (Spinner) findViewById(R.id.rename_type);
        spinner_sex = (Spinner) findViewById(R.id.rename_sex);
        btn_sub = (Button) findViewById(R.id.rename_up_btn);
        btn_sub_nor = (Button) findViewById(R.id.rename_submit_btn);
        iv_back = (ImageButton) findViewById(R.id.btn_rename_back);
        iv_date = (ImageView) findViewById(R.id.iv_date);
        ll_top = (LinearLayout) findViewById(R.id.ll_rename_vip_tips);
        ll_list = (LinearLayout) findViewById(R.id.ll_rename_list);
        ll_nor = (LinearLayout) findViewById(R.id.ll_rename_nor);
        ll_birth = (LinearLayout) findViewById(R.id.ll_rename_birth);
        ll_sex = (LinearLayout) findViewById(R.id.ll_rename_sex);
        et_userName = (EditText) findViewById(R.id.et_rename_name);
        et_cardID = (EditText) findViewById(R.id.et_rename_ID);
        listView = (ListView) findViewById(R.id.rename_listview);
        adapter = new RenameListAdapter(this, namelist);
        listView.setAdapter(adapter);
        try {
            JSONObject obj = new JSONObject(data);
            flag = obj.getString("flag");
            userLevel = obj.getString("levelid");
            // getString returns the text of msg whatever its JSON kind, so any non-empty value
            // takes the list branch. An empty array still reads as two characters, so it shows the
            // list section with no rows. If msg is plain text, getJSONArray throws and the catch
            // leaves the layout as inflated.
            if (obj.getString("msg").length() > 0) {
                JSONArray array = obj.getJSONArray("msg");
                namelist.clear();
                for (int i = 0; i < array.length(); i++) {
                    rename = new RenameModel();
                    JSONObject obj_sub = array.getJSONObject(i);
                    rename.setCHINESENAME(obj_sub.getString("CHINESENAME"));
                    rename.setIDENTITYCODE(obj_sub.getString("IDENTITYCODE"));
                    namelist.add(rename);
                }
                // The first row is preselected as the identity to submit, so pressing the upload
                // button without tapping a row sends row 0.
                if (namelist.size() > 0) {
                    adapter.notifyDataSetChanged();
                    username = namelist.get(0).getCHINESENAME();
                    code = namelist.get(0).getIDENTITYCODE();
                }
                ll_list.setVisibility(View.VISIBLE);
                ll_nor.setVisibility(View.GONE);
                // Tapping a row passes its position to the adapter and replaces username and code,
                // which kind 1 of subReNameInfo submits.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        adapter.changeSelect(position);
                        username = namelist.get(position).getCHINESENAME();
                        code = namelist.get(position).getIDENTITYCODE();
                    }
                });
            } else {
                ll_list.setVisibility(View.GONE);
                ll_nor.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Type must be non-null here, since equals is called on it. Level "0" users who arrive
        // from outside the "My" entry see the tips bar; everyone else sees the plain top text.
        if ("0".equals(userLevel) && !Type.equals("My")) {
            ll_top.setVisibility(View.VISIBLE);
            tv_top.setVisibility(View.GONE);
        } else {
            ll_top.setVisibility(View.GONE);
            tv_top.setVisibility(View.VISIBLE);
        }
        // Entry from "My" returns with a back button. Other entries offer skip, which moves on to
        // the next screen.
        if (Type.equals("My")) {
            iv_back.setVisibility(View.VISIBLE);
            tv_skip.setVisibility(View.GONE);
        } else {
            iv_back.setVisibility(View.GONE);
            tv_skip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The hint entry is appended last in each list and selected, so the spinner shows it while
     * Myadapter keeps it out of the dropdown. For documents the last entry repeats the ID-card
     * label, so the initial selection maps to ID_type "0" with the birthday and sex rows hidden.
     */
    private void initData() {

        sexs.add("男");
        sexs.add("女");
        sexs.add("请选择性别");
        IDS.add("身份证");
        IDS.add("护照");
        IDS.add("港澳通行证");
        IDS.add("身份证");
        spinner_ID.setAdapter(new Myadapter<String>(this, android.R.layout.simple_spinner_dropdown_item, IDS));
        spinner_sex.setAdapter(new Myadapter<String>(this, android.R.layout.simple_spinner_dropdown_item, sexs));
        // Index size-1 is 3 for IDS and 2 for sexs, the hidden placeholder entries.
        spinner_ID.setSelection(IDS.size() - 1, true);
        spinner_sex.setSelection(sexs.size() - 1, true);
    }

    private void initDateTime() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1: March is reported as 2 and stored as 3.
        month = calendar.get(calendar.MONTH) + 1;
        day = calendar.get(calendar.DAY_OF_MONTH);

    }

    private void setListener() {
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same navigation as a successful verification. A non-empty URL goes to
                // the insurance-type screen; otherwise the main screen opens with type "3". finish
                // removes this screen from the back stack.
                if (!TextUtils.isEmpty(URL)) {
                    Intent intent = new Intent(ReNameActivity.this, InsrunceTypeActivity.class);
                    intent.putExtra("url", URL);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ReNameActivity.this, MainActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                }
                finish();
            }
        });
        tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches from the saved list to the manual form. username and code stay set, but
                // only kind 1 reads them.
                ll_list.setVisibility(View.GONE);
                ll_nor.setVisibility(View.VISIBLE);
            }
        });
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kind 1 sends the currently selected saved identity, which is row 0 unless
                // another row was tapped.
                subReNameInfo(1);
            }
        });
        btn_sub_nor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first missing value. Birthday and sex are
                // only required when the document is not an ID card, since their rows are hidden
                // for ID_type "0".
                if (TextUtils.isEmpty(et_userName.getText().toString())) {
                    showToast("请输入姓名");
                } else if (TextUtils.isEmpty(ID_type)) {
                    showToast("请选择证件类型");
                } else if (TextUtils.isEmpty(et_cardID.getText().toString())) {
                    showToast("请输入证件号码");
                } else if (TextUtils.isEmpty(birthday) && !ID_type.equals("0")) {
                    showToast("请输入生日");
                } else if (TextUtils.isEmpty(sex_type) && !ID_type.equals("0")) {
                    showToast("请选择性别");
                } else {
                    // Name rules depend on the document. An ID card or type "18" needs a Chinese
                    // name; a passport accepts either a Chinese or a Latin name.
                    if (ID_type.equals("0")) {
                        if (!nameCNConfirm(et_userName.getText().toString().trim())) {
                            showToast("请输入正确的姓名");
                            return;
                        }

                    }
                    if (ID_type.equals("18")) {
                        if (!nameCNConfirm(et_userName.getText().toString().trim())) {
                            showToast("请输入正确的姓名");
                            return;
                        }

                    }
                    if (ID_type.equals("1")) {
                        if (!namePassportConfirm(et_userName.getText().toString().trim())) {
                            showToast("请输入正确的名字");
                            return;
                        }
                    }
                    // For an ID card, only trimmed lengths of 15 or 18 pass: 17 characters shows
                    // the toast, 18 submits. Other document types skip this length check.
                    if (ID_type.equals("0") && et_cardID.getText().toString().trim().length() != 15 && ID_type.equals("0") && et_cardID.getText().toString().trim().length() != 18) {
                        showToast("请输入正确证件号码");
                    } else
                        subReNameInfo(2);

                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_date.setOnClickListener(this);
        iv_date.setOnClickListener(this);
        spinner_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the two real labels set sex_type. Selecting the placeholder leaves the
                // previous value, so sex_type stays null until a real choice is made.
                String sex = sexs.get(position);
                Log.e("sex", "sex------->" + sexs.get(position));
                if (sex.equals("男")) {
                    sex_type = "0";
                } else if (sex.equals("女")) {
                    sex_type = "1";
                }
                Log.e("sex", "sex------->" + sex_type + sex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_ID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the visible label to the server code kept in ID_type and shows the birthday
                // and sex rows only for a passport or type "18". The repeated ID-card label at the
                // end maps to "0" like the first one.
                String id_str = IDS.get(position);
                if (id_str.equals("身份证")) {
                    ID_type = "0";
                    ll_birth.setVisibility(View.GONE);
                    ll_sex.setVisibility(View.GONE);
                } else if (id_str.equals("护照")) {
                    ID_type = "1";
                    ll_birth.setVisibility(View.VISIBLE);
                    ll_sex.setVisibility(View.VISIBLE);
                } else if (id_str.equals("港澳通行证")) {
                    ID_type = "18";
                    ll_birth.setVisibility(View.VISIBLE);
                    ll_sex.setVisibility(View.VISIBLE);
                }
                Log.e("ID", "ID------->" + id_str + id_str);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 判断证件号码是否有效
     *
     * @param certNo 证件号码
     */
    private boolean IDCodeConfirm(String certNo) {
        //15位或者18位身份证号
        if (certNo.length() == 15 || certNo.length() == 18) {
            // Only the length is tested, so any 15- or 18-character string returns true.
            return true;
        }
        return false;
    }

    /**
     * 判断姓名是否有效
     *
     * @param name 姓名
     */
    private boolean nameCNConfirm(String name) {
        //中文,包含汉字··
        String reg_cn = "^([\u4E00-\u9FA5|\\\\·]){2,50}$";
        // The pattern needs 2 to 50 characters, each from the CJK range U+4E00 to U+9FA5 or the
        // punctuation listed in the class, including the middle dot. A two-character Chinese name
        // passes; a single character or any Latin letter fails.
        if (Pattern.matches(reg_cn, name)) {//中文
            return true;
        }
        return false;
    }

    /**
     * 判断姓名是否有效
     *
     * @param name 姓名
     */
    private boolean nameENConfirm(String name) {
        //英文
        String reg_en = "^([a-zA-Z.\\s]){2,50}$";
        // Letters, dots and whitespace, 2 to 50 characters: "John Smith" passes, while "O'Neil"
        // fails on the apostrophe.
        if (Pattern.matches(reg_en, name)) {//英文
            return true;
        }
        return false;
    }

    /**
     * 判断姓名是否有效
     *
     * @param name 姓名
     */
    private boolean namePassportConfirm(String name) {
        //中文,包含汉字··
        String reg_cn = "^([\u4E00-\u9FA5|\\\\·]){2,50}$";
        boolean reg_chinese = Pattern.matches(reg_cn, name);
        //英文
        String reg_en = "^([a-zA-Z.\\s]){2,50}$";
        boolean reg_english = Pattern.matches(reg_en, name);
        // True if the whole name matches either rule, so a name that mixes Chinese and Latin
        // characters matches neither and fails.
        if (reg_english || reg_chinese) {
            return true;
        }
        return false;
    }

    /**
     * kind 1 submits the selected saved identity as an ID card. kind 2 submits the manual form.
     */
    private void subReNameInfo(int kind) {
        // Each encryption failure is only logged, and the request is still sent with that value
        // left empty.
        String USERNAME = "";
        String CHINESENAME = "";
        String CODE = "";
        String BIRTH = birthday;
        String SEX = sex_type;
        String Url = "";
        try {
            // The logged-in user is encrypted with the shared key before it goes into the query.
            USERNAME = Util.EncryptAsDoNet(UserUtil.getUser(getApplicationContext()), Consts.DES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (kind == 1) {
            try {
                // The stored code is decrypted and re-encrypted with the same key. The document
                // type in this query is always "0", the ID card.
                CODE = Util.EncryptAsDoNet(Util.DecryptDoNet(code, Consts.DES_KEY), Consts.DES_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Url = "https://interface.insurer.example/api/RealNameVerification?USERNAME=" + USERNAME + "&CHINESENAME=" + Uri.encode(username) + "&IDENTITYCODE=" + CODE + "&IDENTITYTYPE=" + "0";
        } else if (kind == 2) {
            CHINESENAME = et_userName.getText().toString().trim();
            try {
                // The typed number is trimmed and then encrypted.
                CODE = Util.EncryptAsDoNet(et_cardID.getText().toString().trim(), Consts.DES_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Names are URL-encoded; birthday and sex go into the query string as they are. A null
            // birthday or sex is concatenated as the text "null".
            Url = "https://interface.insurer.example/api/RealNameVerification?USERNAME=" + USERNAME + "&CHINESENAME=" + Uri.encode(CHINESENAME)+ "&IDENTITYCODE=" + CODE + "&IDENTITYTYPE=" + ID_type+ "&BIRTH=" + BIRTH+ "&SEX=" + SEX;
        }

        // The tag names this request so that OkGo can cancel it by tag. The Authorization header
        // value comes from InsService.parse.
        OkGo.getInstance().<String>get(Url)//
                .tag("RealNameVerification")//
                .headers("User-Agent", Consts.HTTP_USER_AGENT)
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String info = response.body().toString();
                        Log.e("REALNAME_VERIFICATION", info.toString());
                        try {
                            JSONObject obj = new JSONObject(info);
                            // getString throws if State, Message or Result is missing, which lands
                            // in the catch and shows the failure toast.
                            String state = obj.getString("State");
                            String msg = obj.getString("Message");
                            String result = obj.getString("Result");
                            // Only State "10200" goes on to parse Result as JSON holding flag and
                            // res. flag "1" with res "false" opens the contact dialog, and flag
                            // "0" with res "true" is success. Any other pair leaves the screen as
                            // it is, and other states show the server Message.
                            if (state.equals("10200")) {
                                JSONObject obj_result = new JSONObject(result);
                                String flag = obj_result.getString("flag");
                                String res = obj_result.getString("res");
                                if (flag.equals("1") && res.equals("false")) {
                                    showIDDialog();
                                } else if (flag.equals("0") && res.equals("true")) {
                                    showToast("实名认证成功！");
                                    if (!TextUtils.isEmpty(URL)) {
                                        Intent intent = new Intent(ReNameActivity.this, InsrunceTypeActivity.class);
                                        intent.putExtra("url", URL);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(ReNameActivity.this, MainActivity.class);
                                        intent.putExtra("type", "3");
                                        startActivity(intent);
                                    }
                                    finish();
                                }

                            } else {
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("提交失败！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network and HTTP errors show the generic failure toast after the base
                        // callback runs.
                        showToast("提交失败！");
                    }

                });
    }

    /**
     * Shows a toast and returns false for an empty field. Otherwise both bounds are 18, so only an
     * exact trimmed length of 18 returns true, and a 15-character number returns false.
     */
    private boolean checkIdCard() {
        // 判断身份证号不为空
        if (et_cardID.getText().toString().trim().length() <= 0) {
            showToast("身份证号码不能为空！");

            return false;
        }
        // 判断身份证号正确
        if (et_cardID.getText().toString().trim().length() >= 18 && et_cardID.getText().toString().trim().length() <= 18) {
            return true;
        } else {
            showToast("身份证号码填写错误，请重新输入！");
            return false;
        }
    }

    /**
     * 实名认证弹框
     */
    private void showIDDialog() {
        final android.app.Dialog dialog = new android.app.Dialog(this);
        // Back presses and outside taps cannot close the dialog; only its two buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rename_phone_tips);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.rename_tips_cancel);
        TextView tv_service = (TextView) dialog.findViewById(R.id.rename_tips_service);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service button hands the chat address to startIns and then closes the
                // dialog.
                startIns("https://service.insurer.example/mchat/mchat.aspx?siteid=666666");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // The date text and its icon both open the same picker. The null check covers the case
        // where pvTime was not built.
        if (v.getId() == R.id.tv_rename_date) {
            if (pvTime != null)
                pvTime.show(v);
        }
        if (v.getId() == R.id.iv_date) {
            if (pvTime != null)
                pvTime.show(v);
        }
    }

    private void initTimePicker() {
        //Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthday = Util.getDate(date);
                Log.i("pvTime", "onTimeSelect" + date);
                tv_date.setText(Util.getDate(date));

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setLabel("", "", "", "", "", "")
                .build();
        // isDialog(true) makes the picker build a dialog, and the null checks still guard both the
        // dialog and its window. The container is stretched to full width and pinned to the
        // bottom, and the window slides in over a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * A raw ArrayAdapter whose count drops the last item, so the final entry acts as a hint. With
     * IDS holding four labels, three appear in the dropdown.
     */
    class Myadapter<T> extends ArrayAdapter {


        public Myadapter(Context context, int resource, List<T> objects) {
            super(context, resource, objects);
        }

        // the last item serves as the spinner's hint and is hidden from the list
        @Override
        public int getCount() {
            int count = super.getCount();
            // An empty list keeps a count of 0 rather than going to -1.
            return count > 0 ? count - 1 : count;
        }
    }

}
