/*
 * Binds a list of message entries to list rows, inflating message_list_item for a new row and
 * caching its child views in a holder kept as the row's tag. Each bind loads the icon through
 * Glide, sets the title, description and date, and shows or hides the count badge.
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
import com.valbevan.insurance.model.MessageModle;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

	Context ctx;
	List<MessageModle> data;

	public MessageAdapter(Context ctx, List<MessageModle> list) {
		this.ctx = ctx;
		this.data = list;
	}


	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup group) {

		ViewHolder viewHolder;

		// A recycled row already carries its holder in its tag, so child views are looked up only
		// once per inflated row.
		if (v == null) {

			viewHolder = new ViewHolder();
			v = LayoutInflater.from(ctx).inflate(R.layout.message_list_item, group, false);

			viewHolder.iv = (ImageView) v.findViewById(R.id.msg_type);
			viewHolder.tv_count = (TextView)v.findViewById(R.id.msg_count);
			viewHolder.tv_title = (TextView)v.findViewById(R.id.msg_title);
			viewHolder.tv_content = (TextView)v.findViewById(R.id.msg_content);
			viewHolder.tv_data = (TextView)v.findViewById(R.id.msg_data);

			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) v.getTag();
		}

		MessageModle msg= data.get(i);

		Glide.with(ctx)
				.load(msg.getIcon())
				.into(viewHolder.iv);

		viewHolder.tv_title.setText(msg.getTitle());
		viewHolder.tv_content.setText(msg.getDes());
		viewHolder.tv_data.setText(msg.getDate());

		// The count is compared as a string, so only exactly "0" hides the badge; in that case the
		// description set above is replaced by fixed placeholder text, which is why this check
		// must run after the text assignments.
		if (msg.getCount().equals("0")) {
			viewHolder.tv_count.setVisibility(View.GONE);
			viewHolder.tv_content.setText("暂无消息");
		} else {
			viewHolder.tv_count.setVisibility(View.VISIBLE);
			viewHolder.tv_count.setText(msg.getCount());
		}

		return v;
	}

	class ViewHolder {

		ImageView iv;
		TextView tv_count, tv_title, tv_content, tv_data;

	}
}
