/*
 * Binds each Orderinisured person into a selectable row with a name, an avatar chosen from the sex
 * field, a radio button and an underline bar. The row's selected look comes only from
 * item.isCheck(), which this adapter reads but never changes. Code that flips the flag must rebind
 * the rows for the style to follow.
 */
package com.valbevan.insurance.adapter.usercenter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Orderinisured;

import java.util.List;

public class UserCenterPersonAdapter  extends BaseQuickAdapter<Orderinisured, BaseViewHolder> {
    public UserCenterPersonAdapter(List<Orderinisured> data) {
        super(R.layout.adapter_user_fam_name_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Orderinisured item) {
        // The radio button mirrors isCheck() and is set explicitly in both branches below, so a
        // reused holder never keeps a stale checked state.
        RadioButton rb_select_person = helper.getView(R.id.rb_select_person);

        helper.setText(R.id.tv_user_fam_name, item.getChinesename());
        // getSex() and getChinesename() are called with equals, so both must be non-null. Only the
        // value "m" gets the second drawable, while "0" and every other value share the first one.
        if (item.getSex().equals("0")) {

            ((ImageView)helper.getView(R.id.iv_user_fam_img)).setImageResource(R.drawable.ic_in_user_heah_b);

        }else if (item.getSex().equals("m")){

            ((ImageView)helper.getView(R.id.iv_user_fam_img)).setImageResource(R.drawable.ic_in_user_add_p);

        }else{
            ((ImageView)helper.getView(R.id.iv_user_fam_img)).setImageResource(R.drawable.ic_in_user_heah_b);

        }
        // A checked row shows a black, 14sp bold name with the underline. An unchecked row shows a
        // grey 12sp regular name and always hides the underline.
        if (item.isCheck()) {
            rb_select_person.setChecked(true);
            helper.setTextColor(R.id.tv_user_fam_name, Color.parseColor("#000000"));

            // A checked row whose name is the literal "添加" gets no underline, while any other
            // checked name shows it.
            if (item.getChinesename().equals("添加")) {
                helper.getView(R.id.tv_fam_name_under_bg).setVisibility(View.GONE);

            } else {
                helper.getView(R.id.tv_fam_name_under_bg).setVisibility(View.VISIBLE);
            }
            ((TextView) helper.getView(R.id.tv_user_fam_name)).setTextSize(14f);
            ((TextView) helper.getView(R.id.tv_user_fam_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //设置字体样式为粗体
        } else {
            // Every property set in the checked branch is reset here: checked state, color,
            // underline, size and typeface. A reused holder therefore carries no leftover style
            // from a previous row.
            rb_select_person.setChecked(false);
            helper.setTextColor(R.id.tv_user_fam_name, Color.parseColor("#999999"));
            helper.getView(R.id.tv_fam_name_under_bg).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_user_fam_name)).setTextSize(12f);
            ((TextView) helper.getView(R.id.tv_user_fam_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }
    }
}
