/*
 * Static helpers that build and show dialogs and popups for an Activity. The two showLoadingDialog
 * overloads and dismissDialog share one static LoadingDialog, so at most one loading dialog is
 * tracked at a time: showing a new one first closes a tracked one that is still visible, and
 * dismissDialog closes it. The other methods each create and return their own Dialog or
 * PopupWindow, which the caller keeps and closes itself.
 */
package com.brameria.ebusinessplatform.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.widget.LoadingDialog;

public class DialogUtils {
    /**
     * Holds the loading dialog most recently built by showLoadingDialog; it is replaced on every
     * show and set back to null only when it was still showing at the moment it was dismissed.
     */
    public static LoadingDialog dialog;

    /**
     * 显示等待框
     *
     * @param mContext
     */
    public static LoadingDialog showLoadingDialog(Activity mContext) {

        try {
            // A still-visible earlier dialog is dismissed first, so repeated calls do not stack
            // loading dialogs; one that is already hidden is simply overwritten below.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

            dialog = new LoadingDialog(mContext);
            // Taps outside the dialog are ignored, so the user cannot close it by touching the
            // dimmed area.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle("正在获取数据");
            dialog.show();
        } catch (Exception e) {
            // Any failure is only printed; the method still returns whatever the shared field
            // holds at that point.
            e.printStackTrace();
        }

        return dialog;
    }

    /**
     * 显示等待框
     *
     * @param mContext
     * @param msg
     */
    public static LoadingDialog showLoadingDialog(Activity mContext, String msg) {

        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
            dialog = new LoadingDialog(mContext);
            // A null or empty message falls back to the same default title as the one-argument
            // overload.
            if (StringUtil.isNullOrEmpty(msg))
                dialog.setTitle("正在获取数据");
            else
                dialog.setTitle(msg);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    /**
     * 销毁等待框
     */
    public static void dismissDialog() {
        try {
            // Does nothing when no dialog is tracked or it is already hidden; in the hidden case
            // the field keeps its reference until the next show replaces it.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 底部 选择框
     *
     * @param activity
     * @param onClickListener
     * @return
     */
    public static Dialog createBottomDialog(Activity activity, OnClickListener onClickListener) {
        // Builds a new Dialog without showing it; the one listener receives clicks from all three
        // option views, so it has to tell them apart by view id.
        Dialog dialog = new Dialog(activity, R.style.Theme_dialog);
        dialog.setContentView(R.layout.dialog_bottom);
        dialog.findViewById(R.id.tv_pictures).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.tv_carame).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.tv_cancl).setOnClickListener(onClickListener);
        Window window = dialog.getWindow();
        // Bottom gravity plus a width equal to the full screen width makes the dialog span edge to
        // edge; the changed attributes only apply once written back with setAttributes.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getScreenWidth(activity);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        return dialog;
    }

    /**
     * 创建一个提示框
     */
    public static Dialog crerateExitDialog(Activity activity, String title, String msg, String left, String right, OnClickListener onClickListener) {
        // Unlike createBottomDialog, this dialog is already shown when it is returned.
        Dialog dialog = new Dialog(activity, R.style.Theme_dialog);
        dialog.setContentView(R.layout.dialog_exit);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        // A null or empty title hides the title view rather than leaving a blank line.
        if (StringUtil.isNullOrEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        ((TextView) dialog.findViewById(R.id.tv_msg)).setText(msg);
        TextView tv_cancl = (TextView) dialog.findViewById(R.id.tv_cancl);

        // A button appears, and gets the listener, only when its label is non-empty; passing empty
        // labels for both gives a dialog with no buttons, which, being non-cancelable, can only be
        // closed from code.
        if (StringUtil.isNullOrEmpty(left)) {
            tv_cancl.setVisibility(View.GONE);
        } else {
            tv_cancl.setVisibility(View.VISIBLE);
            tv_cancl.setText(left);
            tv_cancl.setOnClickListener(onClickListener);
        }
        View view_line = dialog.findViewById(R.id.view_line);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        // The divider follows the right button, so it disappears together with it.
        if (StringUtil.isNullOrEmpty(right)) {
            tv_ok.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
            tv_ok.setVisibility(View.VISIBLE);
            tv_ok.setText(right);
            tv_ok.setOnClickListener(onClickListener);
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is five sixths of the screen, multiplied before dividing in integer math: a
        // 1080-pixel screen gives 1080 * 5 / 6 = 900.
        lp.width = DensityUtil.getScreenWidth(activity) * 5 / 6;
        window.setAttributes(lp);
        dialog.show();
        // Back key and outside taps no longer close it, so the caller's listener must call
        // dismiss.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * @param anchor       显示位置
     * @param layout       布局
     * @param x            距离target 的x轴
     * @param AnimationRes 动画
     * @param context      上下文
     */
    public static PopupWindow showPopupWindow(View anchor, int layout, int x, int AnimationRes, Context context) {
        View popupView = LayoutInflater.from(context).inflate(layout, null);
        // Focusable popup sized to its content; with a transparent background and outside touches
        // enabled, a tap outside closes it while the layout keeps its own look.
        PopupWindow pop = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pop.setBackgroundDrawable(dw);
        pop.setOutsideTouchable(true);
        // Zero means no animation resource was passed, so the default animation is kept.
        if (AnimationRes != 0) {
            pop.setAnimationStyle(AnimationRes);
        }
        // The view has not been laid out yet, so it is measured for the width it wants.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The offset shifts the popup left by its own width plus 50, putting its right edge 50
        // pixels left of x from the anchor's left edge: x = 400 with a measured width of 250 gives
        // 400 - 250 - 50 = 100.
        pop.showAsDropDown(anchor, x - popupView.getMeasuredWidth() - 50, 0);
        pop.update();
        return pop;
    }

    /**
     * Fixed-layout variant that fills the parent in both directions, uses a fixed animation and
     * drops below the anchor with no offset.
     */
    public static PopupWindow showPopupWindow(View anchor, Context context) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.pop_home_member, null);
        PopupWindow pop = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pop.setBackgroundDrawable(dw);
        pop.setOutsideTouchable(true);
        pop.setAnimationStyle(R.style.pop_down_top_anim);
        pop.showAsDropDown(anchor);
        pop.update();
        return pop;
    }

}
