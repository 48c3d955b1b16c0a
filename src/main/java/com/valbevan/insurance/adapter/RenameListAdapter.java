/*
 * Lists RenameModel people so one can be picked, with a single selection tracked by index in
 * mSelect. getView shows each person's CHINESENAME and the IDENTITYCODE decrypted with
 * Util.DecryptDoNet. It masks the code to its first three and last four characters and shows a
 * selected or normal icon. changeSelect moves the selection and redraws only when the index
 * actually changes.
 */
package com.valbevan.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.R;
import com.valbevan.insurance.model.RenameModel;
import com.valbevan.insurance.utils.Util;

import java.util.ArrayList;

public class RenameListAdapter extends BaseAdapter {

    Context ctx;
    ArrayList<RenameModel> data;


    /**
     * Starting at 0 marks the first row before changeSelect is ever called. An index outside the
     * list leaves every row unselected.
     */
    private int mSelect = 0;   //标记选择的项


    public RenameListAdapter(Context ctx, ArrayList<RenameModel> data) {
        this.ctx = ctx;
        this.data = data;
    }

    /**
     * Example: with the selection at 0, changeSelect(2) stores 2 and calls notifyDataSetChanged. A
     * second changeSelect(2) does nothing.
     */
    public void changeSelect(int position) {
        if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }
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
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_rename_person_list, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_rename_list_name);
            holder.tv_code = (TextView) convertView.findViewById(R.id.tv_rename_list_id);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_rename_sel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The try covers both decryption and masking, so failure in either one falls into the
        // catch.
        try {
            String targetCode = Util.DecryptDoNet(data.get(position).getIDENTITYCODE(), Consts.DES_KEY);
            // Example: a decrypted "ABCDEFGHIJKLMNOPQR" becomes "ABC****OPQR". A result shorter
            // than four characters makes substring throw.
            targetCode = targetCode.substring(0, 3) + "****" + targetCode.substring(targetCode.length() - 4);
            // The two branches differ only in the icon; the name and masked code are set
            // identically.
            if (position == mSelect) {
                holder.tv_name.setText(data.get(position).getCHINESENAME());
                holder.tv_code.setText("(" + targetCode + ")");
                holder.iv.setImageResource(R.drawable.ic_in_person_sel_item);
            } else {
                holder.tv_name.setText(data.get(position).getCHINESENAME());
                holder.tv_code.setText("(" + targetCode + ")");
                holder.iv.setImageResource(R.drawable.ic_in_person_nor_item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A code that does not decrypt or is too short to mask still shows this row's person.
            holder.tv_name.setText(data.get(position).getCHINESENAME());
            holder.tv_code.setText("");
            // This picks the icon by the same mSelect test as the normal path, so a failed row
            // still shows whether it is selected.
            holder.iv.setImageResource(position == mSelect ? R.drawable.ic_in_person_sel_item : R.drawable.ic_in_person_nor_item);
        }
        return convertView;
    }

    /**
     * Caches the row's views, found once at inflation and kept in the row's tag.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_code;
        ImageView iv;
    }
}
