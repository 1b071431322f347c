/*
 * A bottom-anchored, full-width dialog fragment whose layout comes from a resource id and whose
 * model travels as a Serializable argument. newInstance or setContentView must set the layout
 * before createDialog builds the dialog from rLayout. initActivityCreated passes the saved state
 * and the argument model to the registered listener. The dialog dismisses itself whenever it is
 * paused.
 */
package com.garviza.zidian.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garviza.zidian.R;
import com.garviza.zidian.base.dialog.BaseDialogFragment;

import java.io.Serializable;

public class BaseToUpDialog<T extends Serializable> extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Argument key for the model; written by newInstance and read back in initActivityCreated.
     */
    private String key = "resultKey";
    private int rLayout;
    private ToUpDialogOnListener mToUpDialogOnListener;

    public interface ToUpDialogOnListener<T> {
        void initActivityCreated(Bundle savedInstanceState, T result);
    }

    /**
     * Stores the layout and the model, as this instance's argument, and returns this instance.
     */
    public BaseToUpDialog newInstance(T model, int rLayout) {
        // rLayout is a plain field, not an argument, so it is not restored if the fragment is
        // recreated; only the model travels through the arguments.
        this.rLayout = rLayout;
        Bundle args = new Bundle();
        args.putSerializable(key, model);
        setArguments(args);
        return this;
    }

    private Dialog initDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomtoUpDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // rLayout must already hold a layout, set by newInstance or setContentView, when
        // createDialog runs.
        dialog.setContentView(rLayout);
        setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }

    public void setContentView(int resId) {
        this.rLayout = resId;
    }

    /**
     * Uses the platform android.app FragmentManager. commitAllowingStateLoss lets the add go ahead
     * even after the activity has saved its state, but that add is then lost on restore.
     */
    public void showDialog(String tag, Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);

        ft.commitAllowingStateLoss();
    }

    @Override
    protected Dialog createDialog() {
        return initDialog();
    }

    @Override
    protected void initActivityCreated(Bundle savedInstanceState) {
        // With no listener nothing happens; with no arguments the listener receives null as the
        // model.
        if (mToUpDialogOnListener != null)
            mToUpDialogOnListener.initActivityCreated(savedInstanceState, getArguments() == null ? null : getArguments().getSerializable(key));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Dismissing on pause means the dialog does not outlive the host leaving the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }

    /**
     * Raw listener type, so the model arrives unchecked; returns this for chaining.
     */
    public BaseToUpDialog setOnListener(ToUpDialogOnListener mToUpDialogOnListener) {
        this.mToUpDialogOnListener = mToUpDialogOnListener;

        return this;
    }
}
