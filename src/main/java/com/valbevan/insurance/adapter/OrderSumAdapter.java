/*
 * Shows one row per order-summary entry from item_user_order_sum, with a Glide-loaded picture, a
 * title and a total. Rows follow the view-holder pattern, with child views cached in the row's tag
 * on first inflation and reused afterwards.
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
import com.valbevan.insurance.model.OrderSumModel;

import java.util.List;

public class OrderSumAdapter extends BaseAdapter {

    private Context ctx;
    private List<OrderSumModel> data;

    public OrderSumAdapter(Context ctx, List<OrderSumModel> data) {

        this.ctx = ctx;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        View v = null;

        // Only a newly inflated row needs its child views looked up; a recycled row already has
        // its holder.
        if (convertView == null) {

            holder = new ViewHolder();

            v = LayoutInflater.from(ctx).inflate(R.layout.item_user_order_sum, parent, false);

            holder.iv = (ImageView) v.findViewById(R.id.iv_sum_pic_n);

            holder.tv_name = (TextView) v.findViewById(R.id.tv_sum_n);

            holder.tv_sum = (TextView) v.findViewById(R.id.tv_sum_count_n);

            v.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
            v = convertView;
        }

        OrderSumModel model = data.get(position);

        holder.tv_name.setText(model.getTitle());

        Glide.with(ctx)
                .load(model.getImgUrl())
                .into(holder.iv);

        // Unlike the badge adapters, the total is always shown, with a fixed unit suffix appended,
        // so a count of "12" displays as "12单" and a count of "0" as "0单".
        holder.tv_sum.setText(model.getCount() + "单");

        return v;
    }

    class ViewHolder {

        ImageView iv;
        TextView tv_name, tv_sum;
    }
}
