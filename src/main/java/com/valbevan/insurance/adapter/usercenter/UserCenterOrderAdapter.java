/*
 * Binds each UserCenterOrderBean into an entry with a title, an icon that Glide loads from
 * getImgUrl(), and a badge that displays the item's count whenever it is above zero.
 */
package com.valbevan.insurance.adapter.usercenter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.UserCenterOrderBean;

import java.util.List;

public class UserCenterOrderAdapter extends BaseQuickAdapter<UserCenterOrderBean, BaseViewHolder> {

    public UserCenterOrderAdapter(List<UserCenterOrderBean> data) {
        super(R.layout.adapter_user_order_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, UserCenterOrderBean item) {
        helper.setText(R.id.tv_user_order_name, item.getTitle());
        Glide.with(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.iv_user_order));
        // Unlike the plan adapter, this badge also carries the number: a count of 5 makes it
        // visible with the text "5", made by joining the count to an empty string. Zero or below
        // hides the badge with GONE, so it takes no layout space.
        if (item.getCount() > 0) {
            helper.getView(R.id.tv_user_order_redot_n).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_user_order_redot_n, item.getCount() + "");
        } else {
            helper.getView(R.id.tv_user_order_redot_n).setVisibility(View.GONE);

        }


    }
}
