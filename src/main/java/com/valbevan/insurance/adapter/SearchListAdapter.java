/*
 * Shows a plain list of search entries: each SearchList item becomes one search_list_item row
 * whose search_key TextView holds the item's name. Count and items come straight from the list
 * given to the constructor. Rows are reused through a tag-stored ViewHolder, so findViewById runs
 * once per inflated row.
 */
package com.valbevan.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbevan.insurance.R;
import com.valbevan.insurance.model.SearchList;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {

    Context ctx;
    List<SearchList> data;

    public SearchListAdapter(Context ctx, List<SearchList> data) {
        this.ctx = ctx;
        this.data = data;
    }


    @Override
    public int getCount() {
        // The caller's list is read on every call, so additions or removals appear after
        // notifyDataSetChanged.
        return this.data.size();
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
        // Inflation happens only when the list has no spare row to reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.search_list_item, parent, false);
            holder.tv = convertView.findViewById(R.id.search_key);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The text is set on every bind, which overwrites whatever name a reused row showed
        // before.
        holder.tv.setText(data.get(position).getName());


        return convertView;
    }

    class ViewHolder {


        TextView tv;

    }
}
