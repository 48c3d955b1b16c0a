/*
 * Binds each UserCenterPlanBean into an entry with a title, an icon that Glide loads from
 * getImgUrl(), and a red-dot marker shown while the item's count is positive.
 */
package com.valbevan.insurance.adapter.usercenter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.UserCenterPlanBean;

import java.util.List;

public class UserCenterInsPlanAdapter extends BaseQuickAdapter<UserCenterPlanBean, BaseViewHolder> {
    public UserCenterInsPlanAdapter(List<UserCenterPlanBean> data) {
        super(R.layout.adapter_user_ins_plan_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCenterPlanBean item) {
        helper.setText(R.id.tv_ins_plan_name, item.getTitle());
        Glide.with(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.iv_ins_plan));
        // The marker only toggles visibility and never shows the number, so a count of 1 and a
        // count of 40 look the same. Zero or a negative count hides it, and setting GONE
        // explicitly keeps a reused holder from showing an earlier dot.
        if (item.getCount() > 0) {
            helper.getView(R.id.tv_ins_plan_redot_n).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_ins_plan_redot_n).setVisibility(View.GONE);

        }

    }
}
