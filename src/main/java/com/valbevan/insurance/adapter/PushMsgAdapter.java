/*
 * Feeds a list view with PushMsg entries, one push_msg_list_item row per message showing its time,
 * title, content and a Glide-loaded image. getView inflates a row only when no recycled view is
 * passed in, and it caches that row's child views in a ViewHolder stored as the view tag, so
 * reused rows skip the lookups.
 */
package com.valbevan.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valbevan.insurance.R;
import com.valbevan.insurance.model.PushMsg;

import java.util.ArrayList;

public class PushMsgAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<PushMsg> data;

    public PushMsgAdapter(Context context, ArrayList<PushMsg> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list from the constructor is read directly on every call, so it must be non-null.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when messages are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.push_msg_list_item,viewGroup,false);
            vh.timeTv = (TextView) view.findViewById(R.id.push_message_time);
            vh.titleTv = (TextView) view.findViewById(R.id.push_message_title);
            vh.contentTv = (TextView) view.findViewById(R.id.push_message_content);
            vh.iv = (ImageView) view.findViewById(R.id.push_message_img);
            view.setTag(vh);
        }else {
            vh = (ViewHolder) view.getTag();
        }

        // Every field is rebound on each call because a recycled row still shows the previous
        // message's values.
        PushMsg msg = data.get(i);
        vh.timeTv.setText(msg.getAddtime());
        vh.titleTv.setText(msg.getTitle());
        vh.contentTv.setText(msg.getContent());
        //图片加载
        Glide.with(context).load(msg.getImgUrl()).into(vh.iv);
        return view;
    }

    class ViewHolder{
        TextView timeTv;
        TextView titleTv;
        TextView contentTv;
        ImageView iv;
    }
}
