/*
 * Shows product rows built from item_index_list: a Glide image, title, description, insurance type
 * name, an optional tag and a price line whose wording depends on the member type, period type and
 * special flag. A divider under each row is hidden on the last row, and rows are recycled through
 * a holder stored in the row's tag.
 */
package com.valbevan.insurance.adapter;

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
import com.valbevan.insurance.model.ProductListModel;

import java.util.List;

public class ProductAdapter extends BaseAdapter{

    Context ctx;
    List<ProductListModel> data;

    public ProductAdapter(Context context, List<ProductListModel> data) {

        this.ctx = context;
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

        // A new row is inflated and all eight child views are cached; a recycled row reuses that
        // holder.
        if (convertView == null) {

            holder = new ViewHolder();

            v = LayoutInflater.from(ctx).inflate(R.layout.item_index_list, parent, false);

            holder.iv = (ImageView) v.findViewById(R.id.pro_iv);

            holder.tv_tag = (TextView) v.findViewById(R.id.pro_tag);

            holder.tv_title = (TextView) v.findViewById(R.id.tv_pro_name);

            holder.tv_info = (TextView) v.findViewById(R.id.tv_pro_info);

            holder.tv_price = (TextView) v.findViewById(R.id.tv_pro_price);

            holder.tv_price_re = (TextView) v.findViewById(R.id.tv_pro_price_re);

            holder.tv_name = (TextView) v.findViewById(R.id.ins_type);

            holder.tv_list_line = (TextView) v.findViewById(R.id.pro_list_line);

            v.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
            v = convertView;
        }

        ProductListModel model = data.get(position);

        Glide.with(ctx)
                .load(model.getIMGURL())
                .into(holder.iv);

        holder.tv_title.setText(model.getTITLE());

        holder.tv_info.setText(model.getDES());

        // The divider is hidden only on the last row; with five items, position 4 satisfies 4 + 1
        // == 5. Every other row sets it visible again, so a recycled last row regains its divider.
        if (position + 1 == data.size()) {

            holder.tv_list_line.setVisibility(View.GONE);
        } else {

            holder.tv_list_line.setVisibility(View.VISIBLE);
        }

        // Member type "1" shows the member price together with a second, struck-through price from
        // getOprice(). Period type "4" switches both suffixes to the per-month form.
        if (model.getMembertype().equals("1")) {

            if (model.getPeriodtype().equals("4")) {

                holder.tv_price.setText(Html.fromHtml("会员价<big><big>" + model.getPrice() + "</big></big>元/月起"));
                holder.tv_price_re.setText(Html.fromHtml(model.getOprice() + "元/月起"));
                holder.tv_price_re.setVisibility(View.VISIBLE);

            } else {

                holder.tv_price.setText(Html.fromHtml(" 会员价<big><big>" + model.getPrice() + "</big></big>元起"));
                holder.tv_price_re.setText(Html.fromHtml(model.getOprice() + "元起"));
                holder.tv_price_re.setVisibility(View.VISIBLE);
            }
        } else if (model.getMembertype().equals("2") || model.getMembertype().equals("3")) {

            holder.tv_price_re.setVisibility(View.GONE);

            if (model.getPeriodtype().equals("4")) {

                holder.tv_price.setText(Html.fromHtml("会员价<big><big>" + model.getPrice() + "</big></big>元/月起"));

            } else {

                holder.tv_price.setText(Html.fromHtml("会员价<big><big>" + model.getPrice() + "</big></big>元起"));

                holder.tv_price_re.setVisibility(View.GONE);
            }

        } else {
            // For any other member type, the second price is hidden. Period type "4" uses the
            // per-month suffix, and when the special flag is "1" a first-month prefix is added;
            // any other period type uses the plain suffix whatever the flag.
            holder.tv_price_re.setVisibility(View.GONE);

            if (model.getPeriodtype().equals("4") && !model.getIsspecial().equals("1")) {
                // The big tags enlarge only the price number inside the Html-formatted text, not
                // the prefix or the suffix.
                holder.tv_price.setText(Html.fromHtml("<big><big>" + model.getPrice() + "</big></big>元/月起"));

            } else if(model.getPeriodtype().equals("4") && model.getIsspecial().equals("1")){
                holder.tv_price.setText(Html.fromHtml("首月<big><big>" + model.getPrice() + "</big></big>元/月起"));
            }else {

                holder.tv_price.setText(Html.fromHtml("<big><big>" + model.getPrice() + "</big></big>元起"));
            }

        }

        // setFlags replaces all paint flags with strike-through plus anti-aliasing, and it runs on
        // every bind; the strike-through shows only where the second price view is visible.
        holder.tv_price_re.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        holder.tv_name.setText(model.getName());

        // TextUtils.isEmpty treats both null and "" as empty, so a missing tag hides the tag view
        // instead of showing a blank one.
        if(!TextUtils.isEmpty(model.getTag())){
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.tv_tag.setText(model.getTag());
        }else{
            holder.tv_tag.setVisibility(View.GONE);
        }


        return v;
    }

    class ViewHolder {

        ImageView iv;
        TextView tv_tag, tv_title, tv_info, tv_price, tv_price_re, tv_name, tv_list_line;
    }
}
