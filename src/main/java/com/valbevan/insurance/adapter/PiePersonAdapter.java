/*
 * Lists people by their Chinese name, one text row per UserListModel from pie_person_item_layout.
 * Child views are cached in a holder kept in each row's tag, so a recycled row is rebound without
 * another view lookup.
 */
package com.valbevan.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbevan.insurance.R;
import com.valbevan.insurance.model.UserListModel;

import java.util.ArrayList;

public class PiePersonAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<UserListModel> data;


    public PiePersonAdapter(Context context, ArrayList<UserListModel> data) {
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

        // Inflation and view lookup happen only for a new row; a reused row keeps its holder.
        if (convertView == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.pie_person_item_layout, parent, false);
            holder.nameTv = (TextView) v.findViewById(R.id.sp_name_Tv);

            v.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
            v = convertView;
        }
        UserListModel model = data.get(position);
        // Only the Chinese name is bound; no other field of the model appears in the row.
        holder.nameTv.setText(model.getChineseName());
        return v;

    }

    class ViewHolder {
        TextView nameTv;
    }
}
