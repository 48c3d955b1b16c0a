/*
 * Builds legend rows for a pie chart from PieListModel entries: a colored dot, the entry name, its
 * count with a unit suffix and its percentage. The dot background and text colors are chosen from
 * the entry's type code and count, and rows are recycled through a holder kept in the row's tag.
 */
package com.valbevan.insurance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbevan.insurance.R;
import com.valbevan.insurance.model.PieListModel;

import java.util.ArrayList;

public class PielistViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Entries whose count is zero get the neutral dot, while nonzero entries get a type-specific
     * dot.
     */
    private ArrayList<PieListModel> data;

    public PielistViewAdapter (Context context, ArrayList<PieListModel> data) {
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

        // Child views are found once when a row is inflated; recycled rows reuse the cached
        // holder.
        if (convertView == null) {

            holder = new ViewHolder();

            v = LayoutInflater.from(context).inflate(R.layout.pie_list_item, parent, false);

            holder.dotTv = (TextView) v.findViewById(R.id.pie_dot_color);

            holder.typeTv = (TextView) v.findViewById(R.id.pie_ins_type);

            holder.countTv = (TextView) v.findViewById(R.id.pie_count);

            holder.percentTv = (TextView) v.findViewById(R.id.pie_percent);

            v.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
            v = convertView;
        }

        PieListModel model = data.get(position);

        // A zero count selects the plain dot drawable whatever the type, and none of the type
        // branches below can then match, because each requires a count above zero.
        if (data.get(position).getNumber() == 0) {
            holder.dotTv.setBackgroundResource(R.drawable.pie_corners_bg);

        }


        // Each type code from "0" to "6" picks its own drawable, from pie_corners_bg1 through
        // pie_corners_bg7, only when the count is positive. A type equals one string at a time, so
        // at most one of these blocks runs. For example, type "4" with count 3 selects
        // pie_corners_bg2 and sets the dark text color on all three labels.
        if (data.get(position).getType().equals("1") && data.get(position).getNumber() > 0) {
            holder.dotTv.setBackgroundResource(R.drawable.pie_corners_bg1);
            holder.typeTv.setTextColor(Color.rgb(51, 51, 51));
            holder.countTv.setTextColor(Color.rgb(51, 51, 51));
            holder.percentTv.setTextColor(Color.rgb(51, 51, 51));
        }

       if (data.get(position).getType().equals("4") && data.get(position).getNumber() > 0) {
            holder.dotTv.setBackgroundResource(R.drawable.pie_corners_bg2);
           holder.typeTv.setTextColor(Color.rgb(51, 51, 51));
           holder.countTv.setTextColor(Color.rgb(51, 51, 51));
           holder.percentTv.setTextColor(Color.rgb(51, 51, 51));
        }

        if (data.get(position).getType().equals("0") && data.get(position).getNumber() > 0) {
            holder.dotTv.setBackgroundResource(R.drawable.pie_corners_bg3);
            holder.typeTv.setTextColor(Color.rgb(51, 51, 51));
            holder.countTv.setTextColor(Color.rgb(51, 51, 51));
            holder.percentTv.setTextColor(Color.rgb(51, 51, 51));

        }


        if (data.get(position).getType().equals("5") && data.get(position).getNumber() > 0) {
            holder.dotTv.setBackgroundResource(R.drawable.pie_corners_bg4);
            holder.typeTv.setTextColor(Color.rgb(51, 51, 51));
            holder.countTv.setTextColor(Color.rgb(51, 51, 51));
            holder.percentTv.setTextColor(Color.rgb(51, 51, 51));

        }

        if (data.get(position).getType().equals("2") && data.get(position).getNumber() > 0) {
            holder.dotTv.setBackgroundResource(R.drawable.pie_corners_bg5);
            holder.typeTv.setTextColor(Color.rgb(51, 51, 51));
            holder.countTv.setTextColor(Color.rgb(51, 51, 51));
            holder.percentTv.setTextColor(Color.rgb(51, 51, 51));

        }

        if (data.get(position).getType().equals("6") && data.get(position).getNumber() > 0) {
            holder.dotTv.setBackgroundResource(R.drawable.pie_corners_bg6);
            holder.typeTv.setTextColor(Color.rgb(51, 51, 51));
            holder.countTv.setTextColor(Color.rgb(51, 51, 51));
            holder.percentTv.setTextColor(Color.rgb(51, 51, 51));

        }

        if (data.get(position).getType().equals("3") && data.get(position).getNumber() > 0) {
            holder.dotTv.setBackgroundResource(R.drawable.pie_corners_bg7);
            holder.typeTv.setTextColor(Color.rgb(51, 51, 51));
            holder.countTv.setTextColor(Color.rgb(51, 51, 51));
            holder.percentTv.setTextColor(Color.rgb(51, 51, 51));

        }


        // The text is set after the styling blocks and applies to every entry, including zero
        // ones; a count of 3 and a percent of 12.5 show "3单" and "12.5%".
        holder.typeTv.setText(model.getName());
        holder.countTv.setText(model.getNumber() + "单");
        holder.percentTv.setText(model.getPercent() + "%");

        return v;
    }

    class ViewHolder {

        /**
         * The dot is a TextView used only for its background drawable; no text is set on it.
         */
        TextView dotTv, typeTv, countTv, percentTv;


    }
}
