/*
 * Shows the current user's message list, fetched in one request and parsed into MessageModle items
 * that back a MessageAdapter. Tapping a row opens that item's link in InsrunceTypeActivity.
 * onCreate and onResume both start a fetch, so the list is requested twice on first start and
 * again on every return to the screen. Each reply replaces the previous contents.
 */
package com.valbevan.insurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valbevan.insurance.R;
import com.valbevan.insurance.adapter.MessageAdapter;
import com.valbevan.insurance.model.MessageModle;
import com.valbevan.insurance.utils.InsService;
import com.valbevan.insurance.utils.StatusBarHelper;
import com.valbevan.insurance.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息页面
 */
public class MessageActivity extends BaseActivity {
    private ImageButton btn_back;
    private ImageButton btn_more;
    private ListView listView;

    /**
     * The same list instance is passed to MessageAdapter. parseMsgList refills it in place and
     * then notifies the adapter.
     */
    private List<MessageModle> msg;
    private MessageAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_msg);
        // The list must exist before initView, because the adapter is built there around it.
        msg = new ArrayList<>();
        initView();
        GetMessageList();
        setListener();

    }

    private void initView() {
        btn_back = (ImageButton) findViewById(R.id.btn_msg_back);
        btn_more = (ImageButton) findViewById(R.id.btn_more_msg);
        listView = (ListView) findViewById(R.id.msg_list);

        adapter = new MessageAdapter(getApplicationContext(), msg);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), InsrunceTypeActivity.class);
                // The list has no header or footer, so the row position indexes msg directly.
                intent.putExtra("url",msg.get(position).getLinkUrl());
                startActivity(intent);
            }
        });

    }

    private void setListener() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    private void GetMessageList() {
        // The request has no page parameter; the whole list comes back in one reply.
        String url = "https://interface.insurer.example/api/GetMessageList?userName=" + UserUtil.getUser(getApplication());

        OkGo.<String>get(url)
                .tag("GetMessageList")
                .headers("Authorization", InsService.parse())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String data = response.body().toString();
                        Log.e("GET_MESSAGE_LIST", data.toString());

                        parseMsgList(data);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a failed request the list keeps whatever it already shows.
                        super.onError(response);

                    }
                });
    }

    private void parseMsgList(String data) {
        String state;
        String message;
        String result;
        try {
            JSONObject jsonObject = new JSONObject(data);
            state = jsonObject.getString("State");
            message = jsonObject.getString("Message");
            result = jsonObject.getString("Result");
            // If State does not match, the list and the adapter are left untouched.
            if (state.equals("10200")) {
                JSONArray array = new JSONArray(result);

                String des;
                String title;
                String icon;
                String date;
                String count;
                String linkUrl;
                // Clearing first makes each reply replace the last one. Example: two fetches that
                // each return 3 items leave 3 rows, not 6.
                msg.clear();
                for (int i = 0; i < array.length(); i++) {
                    // Each object must hold all six keys, with linkUrl in lower case unlike the
                    // others. A missing key throws here.
                    JSONObject object = array.getJSONObject(i);
                    des = object.getString("Des");
                    title = object.getString("Title");
                    icon = object.getString("Icon");
                    date = object.getString("Date");
                    count = object.getString("Count");
                    linkUrl = object.getString("linkUrl");

                    MessageModle modle = new MessageModle();
                    modle.setCount(count);
                    modle.setDate(date);
                    modle.setDes(des);
                    modle.setIcon(icon);
                    modle.setTitle(title);
                    modle.setLinkUrl(linkUrl);
                    msg.add(modle);
                    Log.e("msg", modle.toString());
                }

                // The adapter is notified once, after the whole array has been read.
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An item that fails to parse stops the loop: the view shows the items read before it.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GetMessageList();

    }
}
