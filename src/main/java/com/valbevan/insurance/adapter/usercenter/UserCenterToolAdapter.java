/*
 * Binds each UserCenterToolBean into an entry with a title and an icon that Glide loads from
 * getImgUrl(), with no branching on item state.
 */
package com.valbevan.insurance.adapter.usercenter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.UserCenterToolBean;

import java.util.List;

public class UserCenterToolAdapter extends BaseQuickAdapter<UserCenterToolBean, BaseViewHolder> {

    public UserCenterToolAdapter(List<UserCenterToolBean> data) {
        super(R.layout.adapter_user_tool_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, UserCenterToolBean item) {
        helper.setText(R.id.tv_user_tool_name, item.getTitle());
        // Glide.with(mContext) ties the load to the adapter's context, and into() replaces
        // whatever image a reused holder showed before.
        Glide.with(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.iv_user_tool));

    }
}
