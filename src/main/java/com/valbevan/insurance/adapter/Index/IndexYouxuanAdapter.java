/*
 * Section adapter over one mixed list of YouxuanBeanList entries. BaseSectionQuickAdapter sends
 * header entries to convertHead and product entries to convert. Product rows show an image, names,
 * a starting price, an adviser line and three tappable views. Each tap reports the holder's
 * current adapter position to one of three optional callbacks installed through the setters; while
 * a callback is null, its tap does nothing.
 */
package com.valbevan.insurance.adapter.Index;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Index.YouxuanBean;
import com.valbevan.insurance.bean.Index.YouxuanBeanList;
import com.valbevan.insurance.utils.Util;
import com.valbevan.insurance.view.CenterAlignImageSpan;

import java.util.List;

public class IndexYouxuanAdapter extends BaseSectionQuickAdapter<YouxuanBeanList, BaseViewHolder> {
    public IndexYouxuanAdapter(List<YouxuanBeanList> data) {
        super(R.layout.adapter_index_youxuan_pro_item, R.layout.adapter_index_youxuan_head, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, YouxuanBeanList item) {
        // Header rows take their title from the entry's header field and their description from
        // the same entry.
        helper.setText(R.id.tv_youxuan_title, item.header);
        helper.setText(R.id.tv_youxuan_des, item.getStrictSelectionDescription());
    }

    @Override
    protected void convert(final BaseViewHolder helper, YouxuanBeanList item) {

        // For non-header entries, t holds the product that this row shows.
        YouxuanBean.StrictSelectionProductList youxuanPro = item.t;
        // The image path is a fixed host prefix plus the product pid and ".jpg", e.g. pid 1234
        // ends in "/1234.jpg"; the placeholder shows until the load completes.
        String url = "https://images.insurer.example/images/2018/320/" +
                youxuanPro.getPid() + ".jpg";
        Glide.with(mContext)
                .load(url)
                .placeholder(R.drawable.ic_in_pro_default_bg)
                .into((ImageView) helper.getView(R.id.iv_youxuan_pro));
        helper.setText(R.id.tv_youxuan_pro_name, youxuanPro.getProductName());
        helper.setText(R.id.tv_youxuan_pro_ins_type, youxuanPro.getCompanyName());
        helper.setText(R.id.tv_youxuan_pro_info, youxuanPro.getProductsName());
        // The minimum price is wrapped in two big tags and a strong tag, so the number renders
        // enlarged and bold, followed by a fixed suffix in normal size.
        helper.setText(R.id.tv_youxuan_pro_price, Html.fromHtml("<big><big><strong>" +
                youxuanPro.getProductPost().getMinPrice()+
                "</strong></big></big>元起"));

        helper.addOnClickListener(R.id.tv_youxuan_pro_sp);
        helper.addOnClickListener(R.id.tv_youxuan_duty);
        // The article view is shown and made clickable only for a positive strategy detail id; 0
        // or a negative id hides it.
        if (youxuanPro.getProductPost().getStrategyDetailId() > 0) {
            helper.getView(R.id.tv_youxuan_pro_news).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_youxuan_pro_news);
        } else {
            helper.getView(R.id.tv_youxuan_pro_news).setVisibility(View.GONE);
        }

        // "[icon] " is 7 characters long, so the adviser name always starts at index 7, and the
        // 6-character placeholder at indices 0..5 is left for the image span.
        String adviserText = "[icon] " + youxuanPro.getProductAdviserName() + "  " + youxuanPro.getProductAdviserDes();

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#000000"));

        SpannableString spanString = new SpannableString(adviserText);
        Drawable imageDrawable = mContext.getResources().getDrawable(R.drawable.ic_in_youxuan_guwen);
        imageDrawable.setBounds(0, 0, Util.dp2px(16f,mContext), Util.dp2px(16f,mContext));
        CenterAlignImageSpan span = new CenterAlignImageSpan(imageDrawable, 1);
        // Covers indices 0 to 5 (end 6 exclusive), so the drawable is drawn in place of the
        // placeholder text.
        spanString.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Bold and black cover exactly the adviser name: a 3-character name spans indices 7 to 9
        // (end 10 exclusive), leaving the two spaces and the description unstyled.
        spanString.setSpan(boldSpan, 7, youxuanPro.getProductAdviserName().length() + 7,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(fcs, 7,
                youxuanPro.getProductAdviserName().length() + 7,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_youxuan_pro_guwen, spanString);

        // The callback reads getAdapterPosition at tap time rather than the position at bind time;
        // that position indexes the mixed list, header entries included.
        helper.getView(R.id.tv_youxuan_duty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onItemChildDutyClick(helper.getAdapterPosition());
                }
            }
        });


        helper.getView(R.id.tv_youxuan_pro_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickNews != null) {
                    clickNews.onItemChildNewsClick(helper.getAdapterPosition());
                }
            }
        });

        helper.getView(R.id.tv_youxuan_pro_sp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickSp != null) {
                    clickSp.onItemChildSPClick(helper.getAdapterPosition());
                }
            }
        });

    }


    /**
     * Receiver for duty taps; it stays null until setOnItemDutyClick is called, and taps are
     * ignored meanwhile.
     */
    private onItemViewDutyClick click;

    public void setOnItemDutyClick(onItemViewDutyClick click) {
        this.click = click;
    }

    /**
     * Receiver for taps on the tv_youxuan_pro_sp view; null means those taps are ignored.
     */
    private onItemViewSPClick clickSp;

    public void setOnItemSPClick(onItemViewSPClick click) {
        this.clickSp = click;
    }

    //购买攻略
    private onItemViewNewsClick clickNews;

    public void setOnItemNewsClick(onItemViewNewsClick click) {
        this.clickNews = click;
    }

    /**
     * Each interface carries one position callback, so the host looks the product up from the
     * adapter's data itself.
     */
    public interface onItemViewDutyClick {
        void onItemChildDutyClick(int position);
    }

    public interface onItemViewSPClick {
        void onItemChildSPClick(int position);
    }

    public interface onItemViewNewsClick {
        void onItemChildNewsClick(int position);
    }

}
