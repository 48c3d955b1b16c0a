/*
 * Draws a horizontal strip of insured persons by Chinese name and styles exactly one position as
 * selected. The selection is an index kept in the adapter, not on the model, so it stays when the
 * list's contents change.
 */
package com.valbevan.insurance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valbevan.insurance.R;
import com.valbevan.insurance.model.PersonOrderModel;

import java.util.ArrayList;

/**
 * The user centre's insured-person strip: one name per PersonOrderModel. The row given to
 * changeSelect shows checked (black, bold, underlined); the others grey.
 */
public class HorListNAdapter extends BaseAdapter {

    private Context ctx;
    private ArrayList<PersonOrderModel> data;

    /** The selected row; the first row shows as selected until changeSelect is called. */
    private int mSelect = 0;

    public HorListNAdapter(Context ctx, ArrayList<PersonOrderModel> data) {
        this.ctx = ctx;
        this.data = data;
    }

    /** Marks position as the selected row; redraws only when it changes. */
    public void changeSelect(int position) {
        // Calling with the current index does nothing, so repeated taps on the same row cause no
        // redraw.
        if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }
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
        ViewHolder holder;
        // A row is inflated only when nothing is recycled; the three views are found once and kept
        // in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.adapter_user_fam_name_item, parent, false);
            holder.rb = (RadioButton) convertView.findViewById(R.id.rb_select_person);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_user_fam_name);
            holder.under = convertView.findViewById(R.id.tv_fam_name_under_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PersonOrderModel model = data.get(position);
        holder.tv_name.setText(model.getChinesename());
        // Every style attribute is set in both branches, because a recycled row may still carry
        // the other state. With three names and changeSelect(2), row 2 is checked, black and bold
        // with its underline visible. Rows 0 and 1 are unchecked, grey #999999 and normal weight,
        // with the underline gone and taking no space.
        if (position == mSelect) {
            holder.rb.setChecked(true);
            holder.tv_name.setTextColor(Color.BLACK);
            holder.tv_name.setTypeface(Typeface.DEFAULT_BOLD);
            holder.under.setVisibility(View.VISIBLE);
        } else {
            holder.rb.setChecked(false);
            holder.tv_name.setTextColor(Color.parseColor("#999999"));
            holder.tv_name.setTypeface(Typeface.DEFAULT);
            holder.under.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        RadioButton rb;
        TextView tv_name;
        View under;
    }
}
