/*
 * ListView adapter that shows IndexNewsBean items as news rows. Each row gets a cover image from
 * the item's list-image URL, its title, its hit count, and a media-type badge chosen by the TYPE
 * string. Rows are recycled through a ViewHolder stored in the view's tag, so the five views are
 * looked up only when a row is first inflated. IndexNewsListAdapter binds the same layout the same
 * way.
 */
package com.valbevan.insurance.adapter.Index;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Index.IndexNewsBean;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {

    Context ctx;
    List<IndexNewsBean> data;

    public NewsListAdapter(Context context, List<IndexNewsBean> data) {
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
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated with attachToRoot false, because the ListView adds the
            // returned view itself.
            holder = new ViewHolder();

            convertView = LayoutInflater.from(ctx).inflate(R.layout.adapter_index_ins_strategy, parent, false);
            holder.iv = (SimpleDraweeView) convertView.findViewById(R.id.iv_news_item);
            holder.tv_news_title = (TextView) convertView.findViewById(R.id.tv_news_item_title);
            holder.tv_news_see = (TextView) convertView.findViewById(R.id.tv_news_item_see);
            holder.tv_news_type = (TextView) convertView.findViewById(R.id.tv_news_item_type);
            holder.iv_type = (ImageView) convertView.findViewById(R.id.iv_news_item_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IndexNewsBean newsBean = data.get(position);
        // Uri.parse turns the image URL string into the Uri that SimpleDraweeView loads.
        holder.iv.setImageURI(Uri.parse(newsBean.getLISTIMGURL()));

        // TYPE "0" and "1" show the badge text and icon, each with its own text and drawable, and
        // "2" hides both; matching is by exact string equality.
        if (newsBean.getTYPE().equals("0")) {
            holder.tv_news_type.setVisibility(View.VISIBLE);
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.tv_news_type.setText("视频");
            holder.iv_type.setImageResource(R.drawable.ic_in_news_vedio);
        } else if (newsBean.getTYPE().equals("1")) {
            holder.tv_news_type.setVisibility(View.VISIBLE);
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.tv_news_type.setText("音频");
            holder.iv_type.setImageResource(R.drawable.ic_in_news_audio);
        } else if (newsBean.getTYPE().equals("2")) {
            holder.tv_news_type.setVisibility(View.GONE);
            holder.iv_type.setVisibility(View.GONE);
        }

        // The title and hit count are written on every call, whatever the type.
        holder.tv_news_title.setText(newsBean.getTITLE());
        holder.tv_news_see.setText(newsBean.getHITS());

        return convertView;
    }

    /**
     * Holds the views found once per inflated row, so rebinding a recycled row skips the
     * findViewById calls.
     */
    class ViewHolder {
        SimpleDraweeView iv;
        TextView tv_news_title;
        TextView tv_news_see;
        TextView tv_news_type;
        ImageView iv_type;
    }
}
