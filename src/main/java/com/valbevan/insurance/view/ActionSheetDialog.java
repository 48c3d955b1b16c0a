/*
 * Builds a bottom-anchored share sheet in code. builder creates the rows and the Dialog, the
 * setters configure that dialog, and show displays it. A tap dismisses the sheet and then passes
 * the row's index to the listener. Each builder call makes a fresh Dialog.
 */
package com.valbevan.insurance.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom share sheet. Rows, by the index passed to the listener: 0 微信好友, 1 朋友圈,
 * 2 微信收藏, 3 取消. Call builder() first; the setters return this dialog for chaining.
 */
public class ActionSheetDialog {
    private static final String[] ITEMS = {"微信好友", "朋友圈", "微信收藏", "取消"};

    private Context context;
    private Dialog dialog;
    private OnSheetItemClickListener listener;

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // This grey shows through the gaps left by the rows' top margins, so it draws the
        // separators.
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        int rowHeight = dp(50);
        for (int i = 0; i < ITEMS.length; i++) {
            final int which = i;
            TextView item = new TextView(context);
            item.setText(ITEMS[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Only the last row, 取消, gets the lighter grey text.
            item.setTextColor(Color.parseColor(i == ITEMS.length - 1 ? "#666666" : "#333333"));
            item.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            // A hairline between the rows, a wider gap above 取消.
            lp.topMargin = i == 0 ? 0 : (i == ITEMS.length - 1 ? dp(6) : 1);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the callback means the sheet is already closing, even if
                    // the listener opens another screen.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(which);
                    }
                }
            });
            root.addView(item, lp);
        }
        dialog = new Dialog(context);
        // Must come before setContentView, as Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background removes the default dialog frame, so only the rows
            // and their grey gaps show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width and wrapped height make the sheet span the screen and stand exactly as
            // tall as its four rows and gaps.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Only stores the listener, so it works before or after builder. With a null listener, a tap
     * just closes the sheet.
     */
    public ActionSheetDialog SetOnClickListerner(OnSheetItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Converts dp to pixels for this screen and truncates; for example, 50 dp at density 2.75
     * gives 137 pixels.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
