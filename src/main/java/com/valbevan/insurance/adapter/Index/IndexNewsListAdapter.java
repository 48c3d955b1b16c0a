/*
 * RecyclerView counterpart of NewsListAdapter that uses the same row layout. Each IndexNewsBean
 * fills one row: a cover image from its list-image URL, a title, a hit count, and a media-type
 * badge chosen by its TYPE string. BaseQuickAdapter supplies the holder, so convert only binds
 * values.
 */
package com.valbevan.insurance.adapter.Index;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Index.IndexNewsBean;

import java.util.List;

public class IndexNewsListAdapter extends BaseQuickAdapter<IndexNewsBean, BaseViewHolder> {
    public IndexNewsListAdapter(List<IndexNewsBean> data) {
        super(R.layout.adapter_index_ins_strategy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexNewsBean item) {

        ((SimpleDraweeView) helper.getView(R.id.iv_news_item)).setImageURI(Uri.parse(item.getLISTIMGURL()));


        // TYPE "0" and "1" each show the badge text and icon, each with its own text and drawable;
        // "2" hides both views. Matching is exact string equality, so " 1" matches none of the
        // branches.
        if (item.getTYPE().equals("0")) {
            helper.getView(R.id.tv_news_item_type).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_news_item_type).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_news_item_type, "视频");
            ((ImageView) helper.getView(R.id.iv_news_item_type)).setImageResource(R.drawable.ic_in_news_vedio);
        } else if (item.getTYPE().equals("1")) {
            helper.getView(R.id.tv_news_item_type).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_news_item_type).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_news_item_type, "音频");
            ((ImageView) helper.getView(R.id.iv_news_item_type)).setImageResource(R.drawable.ic_in_news_audio);
        } else if (item.getTYPE().equals("2")) {
            helper.getView(R.id.tv_news_item_type).setVisibility(View.GONE);
            helper.getView(R.id.iv_news_item_type).setVisibility(View.GONE);
        }

        // The title and hit count are set on every bind, whatever the type.
        helper.setText(R.id.tv_news_item_title, item.getTITLE());
        helper.setText(R.id.tv_news_item_see, item.getHITS());
    }
}
