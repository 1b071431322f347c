/*
 * Base for platform dialog fragments in which a subclass builds the Dialog in createDialog and
 * does its setup in initActivityCreated. onCreateDialog binds ButterKnife fields against the
 * returned dialog before handing it to the framework, so views are bound by the time
 * initActivityCreated runs after the activity is created. The context is stored in mContext and
 * getContext returns only that field.
 */
package com.garviza.zidian.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment {

    protected Context mContext;

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActivityCreated(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Binding against the dialog resolves @BindView fields from its content view, so
        // createDialog must set that content before returning.
        Dialog dialog = createDialog();
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The two onAttach overloads swap roles by SDK level: from M on, onCurrentAttach is
        // reached from this Context overload, and below M from the Activity overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onCurrentAttach(context);
        } else {
            mContext = context;
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mContext = context;
        } else {
            onCurrentAttach(context);
        }
    }

    /**
     * Overriders should still set mContext, because getContext returns nothing else.
     */
    protected void onCurrentAttach(Context context) {
        mContext = context;
    }

    protected abstract void initActivityCreated(Bundle savedInstanceState);

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract Dialog createDialog();
}
