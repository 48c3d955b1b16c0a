/*
 * Supplies RecommendModel products to an adapter-backed view, with each row a CardView holding an
 * image, the product name, the recommendation reason and the price. Inflated rows keep their child
 * views in a ViewHolder set as the view tag, and getView reuses that holder whenever a recycled
 * view is passed in.
 */
package com.valbevan.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.valbevan.insurance.R;
import com.valbevan.insurance.model.RecommendModel;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {

    Context ctx;
    List<RecommendModel> data;
    public RecommendAdapter(Context ctx, List<RecommendModel> data){
        this.ctx = ctx;
        this.data = data;
    }
    @Override
    public int getCount() {
        // The list given to the constructor is read on every call and must be non-null; getItemId
        // simply returns the position.
        return this.data.size();
    }

    @Override
    public Object getItem(int i) {
        return this.data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(ctx).inflate(R.layout.personality_hlist_item, viewGroup, false);
            viewHolder.iv = (ImageView) view.findViewById(R.id.list_iv);
            viewHolder.tv_title = (TextView) view.findViewById(R.id.tx_pro_name);
            viewHolder.tv_info = (TextView) view.findViewById(R.id.tx_pro_info);
            viewHolder.tv_price = (TextView) view.findViewById(R.id.tx_pro_price);
            viewHolder.cd = (CardView) view.findViewById(R.id.card_view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // All fields are rebound for each position because the row may be recycled from another
        // product.
        RecommendModel _model = this.data.get(i);

        Glide.with(this.ctx).load(_model.getImgUrl()).into(viewHolder.iv);
        viewHolder.tv_title.setText(_model.getProductName());
        viewHolder.tv_info.setText(_model.getRecommendReason());
        // The price is shown as its value followed by the unit 元, so a price of 99 reads "99元".
        viewHolder.tv_price.setText(_model.getPrice()+"元");
        // The card's elevation, corner radius and content padding are reapplied on every bind, not
        // only when the row is inflated, and CardView takes these values in pixels.
        viewHolder.cd.setCardElevation(8);
        viewHolder.cd.setRadius(8);
        viewHolder.cd.setContentPadding(5,5,5,5);


        return view;
    }

    class ViewHolder{
        ImageView iv;
        TextView tv_title, tv_info, tv_price;
        CardView cd;
    }
}
