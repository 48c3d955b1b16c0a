/*
 * Shows product rows built from user_product_list_item: a name, a price with a currency prefix, a
 * rating, an image loaded through Glide from a URL built by Util.url, and a nested list of tip
 * strings. The tips come from a JSON array string on each model and are parsed again on every
 * bind, and a new ArrayAdapter is set on the nested list each time.
 */
package com.valbevan.insurance.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valbevan.insurance.R;
import com.valbevan.insurance.model.UserFirstModel;
import com.valbevan.insurance.utils.Util;
import com.valbevan.insurance.view.LotteryListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<UserFirstModel> data;

    public ProductsAdapter(Context context, ArrayList<UserFirstModel> data) {
        this.context = context;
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

        // A new row has its six child views looked up and cached; a recycled row reuses its
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.user_product_list_item, parent, false);
            holder.product_ll = (LinearLayout) v.findViewById(R.id.u_list_product_ll);
            holder.nametv = (TextView) v.findViewById(R.id.u_list_product_name);
            holder.priceTv = (TextView) v.findViewById(R.id.u_list_product_price);
            holder.listView = (LotteryListView) v.findViewById(R.id.tip_item_list);
            holder.productIv = (ImageView) v.findViewById(R.id.u_list_product_iv);
            holder.ratingBar = (RatingBar) v.findViewById(R.id.u_list_ratingbar);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            v = convertView;
        }

        holder.nametv.setText(data.get(position).getName());
        // Logs each product name at error level on every bind, so scrolling writes one log line
        // per row shown.
        Log.e("data.get(position)",data.get(position).getName());
        // The price is prefixed with the yen sign and a space, so a price of 99 shows "¥ 99".
        holder.priceTv.setText("¥ " + data.get(position).getPrice());
        // The rating bar receives the model's reclevel value directly, with no scaling.
        holder.ratingBar.setRating(data.get(position).getReclevel());
        Glide.with(context)
                .load(Util.url(data.get(position).getPicurl()))
                .into(holder.productIv);

        String ques = data.get(position).getQues();
        try {
            // The tips field must be a JSON array string; anything else throws JSONException and
            // goes to the catch below. For example, ["head","a","b"] gives the tips "a" and "b".
            JSONArray jsonArray = new JSONArray(ques);
            ArrayList<String> qdata = new ArrayList<>();
            qdata.clear();
            // the first array element is skipped
            for (int i = 1; i < jsonArray.length(); i++) {
                qdata.add(jsonArray.getString(i));
            }
            // An array with one element or none produces an empty tip list, and the nested list
            // then shows no rows.
            String[] strings = qdata.toArray(new String[qdata.size()]);
            // Each tip becomes one row of pro_list_tips_item, which ArrayAdapter fills with the
            // string.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.pro_list_tips_item, strings);
            holder.listView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
            holder.listView.setAdapter(null); // no tips rather than the previous item's
        }
        return v;
    }

    class ViewHolder {
        LotteryListView listView;
        RatingBar ratingBar;
        LinearLayout product_ll;
        TextView nametv;
        TextView priceTv;
        ImageView productIv;
    }
}
