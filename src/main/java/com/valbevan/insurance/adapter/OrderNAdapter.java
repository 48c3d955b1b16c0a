/*
 * Fills list rows from OrderNModel entries using the item_user_order layout: a picture loaded
 * through Glide, a title, and a count badge that disappears when the count is "0". Rows are
 * recycled through a holder stored in each row's tag, so child views are found only when a row is
 * first inflated.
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
import com.valbevan.insurance.model.OrderNModel;

import java.util.List;

public class OrderNAdapter extends BaseAdapter {

    private Context ctx;
    private List<OrderNModel> data;

    public OrderNAdapter(Context ctx, List<OrderNModel> data) {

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

        // A null convertView means there is no row to reuse, so a fresh row is inflated and its
        // holder created; otherwise the holder is read back from the tag.
        if (convertView == null) {

            holder = new ViewHolder();

            v = LayoutInflater.from(ctx).inflate(R.layout.item_user_order, parent, false);

            holder.iv = (ImageView) v.findViewById(R.id.iv_order_pic_n);

            holder.tv_name = (TextView) v.findViewById(R.id.tv_order_n);

            holder.tv_count = (TextView) v.findViewById(R.id.tv_order_redot_n);

            v.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
            v = convertView;
        }

        OrderNModel model = data.get(position);

        holder.tv_name.setText(model.getTitle());

        Glide.with(ctx)
                .load(model.getImgUrl())
                .into(holder.iv);

        // Visibility is set in both branches so that a reused row cannot keep the badge state of
        // the item it showed before; for example, a row that showed "3" and is rebound to "0"
        // hides its badge.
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
