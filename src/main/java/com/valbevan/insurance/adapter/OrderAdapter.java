/*
 * Shows order entries as list rows built from user_order_item, each with a Glide-loaded picture, a
 * title and a count badge. A new row is inflated and its child views are cached in a holder stored
 * as the row's tag; a recycled row reuses that holder. Item ids are plain positions.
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
import com.valbevan.insurance.model.OrderModle;

import java.util.List;

public class OrderAdapter extends BaseAdapter{

    private Context ctx;
    private List<OrderModle> data;

    public OrderAdapter(Context ctx, List<OrderModle> data) {

        this.ctx =ctx;
        this.data  =data;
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

        // When a recycled row is supplied, it is returned as is, so its tag always matches the
        // holder that was filled.
        if (convertView == null) {

            holder = new ViewHolder();

            v = LayoutInflater.from(ctx).inflate(R.layout.user_order_item, parent, false);

            holder.iv = (ImageView) v.findViewById(R.id.iv_order_pic);

            holder.tv_name =  (TextView) v.findViewById(R.id.tv_order);

            holder.tv_count =  (TextView) v.findViewById(R.id.tv_order_redot);

            v.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
            v = convertView;
        }

        OrderModle model = data.get(position);

        holder.tv_name.setText(model.getTitle());

        Glide.with(ctx)
                .load(model.getImgUrl())
                .into(holder.iv);

        // Both branches set visibility because a recycled row may still show a previous item's
        // badge. A count of "5" shows "5", while "0" hides the badge; the comparison is on the
        // string, so "00" would still be shown.
        if (model.getCount().equals("0")) {
            holder.tv_count.setVisibility(View.GONE);
        } else {

            holder.tv_count.setVisibility(View.VISIBLE);
            holder.tv_count.setText(model.getCount());
        }

        return v;
    }

    class ViewHolder {

        ImageView iv;
        TextView tv_name, tv_count;
    }
}
