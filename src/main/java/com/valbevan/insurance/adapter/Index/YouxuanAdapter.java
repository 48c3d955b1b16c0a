/*
 * Renders a mixed list of YouxuanBean section headers and YouxuanBean.StrictSelectionProductList
 * product rows in one RecyclerView. The MultiTypeDelegate set in the constructor maps each
 * object's class to a view type and layout, and convert casts the item back according to that type
 * before binding. Product rows load a picture whose address is built from the product id, format
 * the minimum price, toggle a news link, and prefix the adviser text with an inline icon. Clicks
 * on the registered child views reach BaseQuickAdapter's child-click listener.
 */
package com.valbevan.insurance.adapter.Index;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Index.YouxuanBean;
import com.valbevan.insurance.view.CenterAlignImageSpan;

import java.util.List;

public class YouxuanAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

        /**
         * View type ids, each tied to its own layout in the constructor, so a new row kind needs a
         * new id, a branch in getItemType and a registered layout.
         */
        public static final int ITEM_TITLE = 1;
        public static final int ITEM_CONTENT = 2;

    public YouxuanAdapter(@Nullable List<Object> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            // The type is chosen by class, so the cast in convert always matches: a YouxuanBean
            // yields ITEM_TITLE, a product entry ITEM_CONTENT, and anything else 0, which has no
            // case in convert and binds nothing.
            @Override
            protected int getItemType(Object entity) {
                //根据你的实体类来判断布局类型
                if (entity instanceof YouxuanBean) {
                    return ITEM_TITLE;
                } else if (entity instanceof YouxuanBean.StrictSelectionProductList) {
                    return ITEM_CONTENT;
                }
                return 0;
            }
        });

        //为每种类型绑定布局
        getMultiTypeDelegate()
                .registerItemType(ITEM_TITLE, R.layout.adapter_index_youxuan_head)
                .registerItemType(ITEM_CONTENT, R.layout.adapter_index_youxuan_pro_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        switch (helper.getItemViewType()) {
            case ITEM_TITLE:
                YouxuanBean headerItem = (YouxuanBean) item;
                helper.setText(R.id.tv_youxuan_title, headerItem.getStrictSelectionName());
                helper.setText(R.id.tv_youxuan_des, headerItem.getStrictSelectionDescription());
                break;
            case ITEM_CONTENT:
                YouxuanBean.StrictSelectionProductList subItem = (YouxuanBean.StrictSelectionProductList) item;
                //产品图片链接
                String url = "https://images.brand.example/images/2018/320/"+subItem.getPid()+".jpg";
                Glide.with(mContext).load(url).into((ImageView) helper.getView(R.id.iv_youxuan_pro));
                //产品名称
                helper.setText(R.id.tv_youxuan_pro_name, subItem.getProductName());
                //保险公司名称
                helper.setText(R.id.tv_youxuan_pro_ins_type, subItem.getCompanyName());
                //产品描述
                helper.setText(R.id.tv_youxuan_pro_info, subItem.getProductsName());
                //产品金额
                helper.setText(R.id.tv_youxuan_pro_price, Html.fromHtml("<big><big>" +subItem.getProductPost().getMinPrice()+ "</big></big>" + "元起"));

                //判断是否需要显示 详情按钮
                helper.addOnClickListener(R.id.tv_youxuan_pro_sp);
                helper.addOnClickListener(R.id.tv_youxuan_duty);
                // The news link is shown and made clickable only when the strategy detail id is
                // positive. Otherwise it is hidden, which also clears a VISIBLE state that a
                // recycled holder kept from an earlier row.
                if (subItem.getProductPost().getStrategyDetailId() > 0) {
                    helper.getView(R.id.tv_youxuan_pro_news).setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.tv_youxuan_pro_news);
                }else {
                    helper.getView(R.id.tv_youxuan_pro_news).setVisibility(View.GONE);
                }

                String guwen_str = subItem.getProductAdviserName() + subItem.getProductAdviserDes();
                // The six characters of "[icon]" form the span range 0 to 6 and are replaced by
                // the drawable, and the space after them separates the icon from the text. For
                // example, name "X" and description "Y" give "[icon] XY", which displays as the
                // icon followed by " XY".
                SpannableString ss = new SpannableString("[icon] "+guwen_str);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_in_youxuan_guwen);
                // An ImageSpan draws its drawable within the drawable's bounds, so these must be
                // set first; the intrinsic size keeps the icon at its natural dimensions.
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                // "[icon]" 占位替换为顾问图标
                ss.setSpan(new CenterAlignImageSpan(drawable, 1),0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_youxuan_pro_guwen, ss);

                break;
            default:
                break;
        }
    }
}
