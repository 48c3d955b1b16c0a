/*
 * Feeds a ListView-style widget with IndexFamListBean rows using the plain BaseAdapter pattern.
 * getCount and getItem read straight from the list passed in. getView inflates
 * adapter_index_fam_pro_item only when no recycled row is offered, and caches the row's views in a
 * ViewHolder stored as the row's tag. Each bind fills a category header (bigclasstitle,
 * bigclassdes), the product image, title, description, type name, the price lines and the tag.
 * Prices follow the same membertype, periodtype and isspecial string branches as CommonProAdapter,
 * with bold, enlarged numbers.
 */
package com.valbevan.insurance.adapter.Index;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Index.IndexFamListBean;

import java.util.List;

public class FamProductAdapter extends BaseAdapter {

    /**
     * The list is kept by reference, not copied. Changes the caller makes to it show after
     * notifyDataSetChanged.
     */
    Context ctx;
    List<IndexFamListBean> data;

    public FamProductAdapter(Context ctx, List<IndexFamListBean> data) {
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
        // The position doubles as the id, so an item's id changes whenever rows before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // attachToRoot is false so the parent's layout params apply without adding the row to the
        // parent. The findViewById lookups below run once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.adapter_index_fam_pro_item, parent, false);
            holder.iv = convertView.findViewById(R.id.iv_index_fam_pro);
            holder.tv_ins_title = convertView.findViewById(R.id.tv_index_fam_ins);
            holder.tv_ins_info = convertView.findViewById(R.id.tv_index_fam_ins_info);
            holder.tv_tag = convertView.findViewById(R.id.tv_index_fam_pro_tag);
            holder.tv_title = convertView.findViewById(R.id.tv_index_fam_pro_name);
            holder.tv_info = convertView.findViewById(R.id.tv_index_fam_pro_info);
            holder.tv_price = convertView.findViewById(R.id.tv_index_fam_pro_price);
            holder.tv_price_re = convertView.findViewById(R.id.tv_index_fam_pro_price_re);
            holder.tv_name = convertView.findViewById(R.id.tv_index_fam_pro_ins_type);

            convertView.setTag(holder);
        } else {
            // Rows created above always carry a ViewHolder tag, so this cast holds as long as only
            // this adapter supplies rows to the list.
            holder = (ViewHolder) convertView.getTag();
        }

        IndexFamListBean item = data.get(position);


        // Glide.with(ctx) ties the request to ctx's lifecycle. The placeholder replaces a recycled
        // row's old image until the new one arrives.
        Glide.with(ctx)
                .load(item.getIMGURL())
                .placeholder(R.drawable.ic_in_pro_default_bg)
                .into(holder.iv);
        holder.tv_ins_title.setText(item.getBigclasstitle());
        holder.tv_ins_info.setText(item.getBigclassdes());
        holder.tv_title.setText(item.getTITLE());
        holder.tv_info.setText(item.getDES());
        // Every branch sets tv_price_re visibility because a reused row may still show an earlier
        // item's original price. Example: membertype "1", periodtype "2", price 100, oprice 120
        // shows " 会员价100元起" and a crossed-out "120元起", both visible.
        if (item.getMembertype().equals("1")) {

            if (item.getPeriodtype().equals("4")) {
                holder.tv_price.setText(Html.fromHtml("会员价<big><big><strong>" + item.getPrice() + "</strong></big></big>元/月起"));
                holder.tv_price_re.setText(Html.fromHtml("<strong>" + item.getOprice() + "</strong>元/月起"));
                holder.tv_price_re.setVisibility(View.VISIBLE);
            } else {
                holder.tv_price.setText(Html.fromHtml(" 会员价<big><big><strong>" + item.getPrice() + "</strong></big></big>元起"));
                holder.tv_price_re.setText(Html.fromHtml("<strong>" + item.getOprice() + "</strong>元起"));
                holder.tv_price_re.setVisibility(View.VISIBLE);
            }

        } else if (item.getMembertype().equals("2") || item.getMembertype().equals("3")) {
            holder.tv_price_re.setVisibility(View.GONE);
            if (item.getPeriodtype().equals("4")) {
                holder.tv_price.setText(Html.fromHtml("会员价<big><big><strong>" + item.getPrice() + "</strong></big></big>元/月起"));
            } else {
                holder.tv_price.setText(Html.fromHtml("会员价<big><big><strong>" + item.getPrice() + "</strong></big></big>元起"));
                holder.tv_price_re.setVisibility(View.GONE);
            }
        } else {
            holder.tv_price_re.setVisibility(View.GONE);
            if (item.getPeriodtype().equals("4")) {
                if (item.getIsspecial().equals("1")) {
                    holder.tv_price.setText(Html.fromHtml("首月<big><big><strong>" + item.getPrice() + "</strong></big></big>元/月起"));

                } else {
                    holder.tv_price.setText(Html.fromHtml("<big><big><strong>" + item.getPrice() + "</strong></big></big>元/月起"));
                }

            } else {
                holder.tv_price.setText(Html.fromHtml("<big><big><strong>" + item.getPrice() + "</strong></big></big>元起"));
            }
        }

        // setFlags replaces all of the paint's flags with anti-aliasing and strike-through. It
        // runs even when the view is hidden, so any later reveal is already crossed out.
        holder.tv_price_re.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_name.setText(item.getName());


        // Null and empty tags both hide the tag view, so no stale tag text from a recycled row
        // remains visible.
        if (!TextUtils.isEmpty(item.getTag())) {
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.tv_tag.setText(item.getTag());
        } else {
            holder.tv_tag.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the row's views, found once at inflation, so later binds of a recycled row skip the
     * lookups.
     */
    class ViewHolder {
        ImageView iv;
        TextView tv_ins_title;
        TextView tv_ins_info;

        TextView tv_title;
        TextView tv_info;
        TextView tv_price;
        TextView tv_price_re;
        TextView tv_name;
        TextView tv_tag;

        TextView tv_list_line;

    }
}
