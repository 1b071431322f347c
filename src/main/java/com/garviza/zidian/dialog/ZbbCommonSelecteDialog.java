/*
 * Shows a fixed bottom-sheet layout and binds its two action rows to a SelecteOnClickListener; a
 * tap on either row calls the matching callback and then dismisses. It overrides createDialog to
 * use its own layout instead of the inherited rLayout, and it overrides initActivityCreated to
 * bind views, so the inherited listener and argument model go unused. Photo style changes the
 * rows' background and hides the title.
 */
package com.garviza.zidian.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garviza.zidian.R;

/**
 * @Description: 底部选择确定弹框
 * Bottom sheet with a title, two action rows and a cancel row. The texts and the style are
 * plain fields, so they must be set before showing, and they are lost if the fragment is
 * recreated.
 */
public class ZbbCommonSelecteDialog extends BaseToUpDialog {
    private LinearLayout llDialogTwoLabel;
    private TextView tvTopView;
    private TextView tvMidView;
    private TextView tvCancelView;
    private TextView tvTitle;
    /**
     * Read in init: true selects the rounded-top background and hides the title row.
     */
    private boolean isPhotoStyle;

    private SelecteOnClickListener listener;
    private String titleText, topText, midText;

    public static ZbbCommonSelecteDialog newInstance() {
        return new ZbbCommonSelecteDialog();
    }

    public void showDialog(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException. The tag is fixed
        // and no earlier instance is looked up, so two calls add two dialogs.
        FragmentTransaction ft = ((Activity) context).getFragmentManager().beginTransaction();
        ft.add(this, "ZbbCommonSelecteDialog");
        ft.commitAllowingStateLoss();
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomtoUpDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_selecte_photo);
        // Unlike BaseToUpDialog, a tap outside the sheet does not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }

    @Override
    protected void initActivityCreated(Bundle savedInstanceState) {
        // init finds its views through getDialog(), so it needs the dialog that createDialog has
        // built.
        init();
    }

    public void init() {
        llDialogTwoLabel = (LinearLayout) getDialog().findViewById(R.id.ll_dialog_two_label);
        tvTitle = (TextView) getDialog().findViewById(R.id.tv_dialog_title);
        tvTopView = (TextView) getDialog().findViewById(R.id.tv_dialog_top);
        tvMidView = (TextView) getDialog().findViewById(R.id.tv_dialog_mid);
        tvCancelView = (TextView) getDialog().findViewById(R.id.tv_dialog_cancel);

        if (isPhotoStyle) {
            llDialogTwoLabel.setBackgroundResource(R.drawable.shape_bg_dialog_fff_top_14);
            tvTitle.setVisibility(View.GONE);
        } else {
            llDialogTwoLabel.setBackgroundResource(R.drawable.shape_bg_fff);
            tvTitle.setVisibility(View.VISIBLE);
        }

        // Empty or null texts leave whatever text the layout already shows.
        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        }

        if (!TextUtils.isEmpty(topText)) {
            tvTopView.setText(topText);
        }

        if (!TextUtils.isEmpty(midText)) {
            tvMidView.setText(midText);
        }

        // With no listener, the row still dismisses the sheet.
        tvTopView.setOnClickListener(view -> {
            if (listener != null) {
                listener.topOnClick(view);
            }
            dismiss();
        });

        tvMidView.setOnClickListener(view -> {
            if (listener != null) {
                listener.midOnClick(view);
            }
            dismiss();
        });

        // The cancel row only dismisses and reports nothing to the listener.
        tvCancelView.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * These setters write plain fields that init reads, so calls made after init have no visible
     * effect.
     */
    public void setOnclickListener(SelecteOnClickListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public void setMidText(String midText) {
        this.midText = midText;
    }

    public void setPhotoStyle(boolean isPhotoStyle) {
        this.isPhotoStyle = isPhotoStyle;
    }

    /**
     * Callbacks for the top and middle rows, each called before the sheet dismisses.
     */
    public interface SelecteOnClickListener {
        void topOnClick(View view);

        void midOnClick(View view);
    }
}
