/*
 * A centered confirm dialog with an optional title, body, left button, main button and close icon.
 * The builder-style setters write texts and flags into a private Bundle. showDialog attaches that
 * Bundle as arguments and shows the fragment; onCreate copies it into fields, and drawDialog
 * applies those fields to the views found in onCreateView. Listeners, button colors and
 * canCloseDialog are plain fields, so they are not carried by the arguments. For a context that is
 * not a FragmentActivity, showDialog instead builds an AlertDialog from the same layout and
 * Bundle, without the close icon, title color, button colors or outside-touch setting.
 */
package com.garviza.zidian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garviza.zidian.R;

public class CommonDialog extends DialogFragment {
    /**
     * Called before the dialog dismisses when the left button is tapped; null means the tap only
     * dismisses.
     */
    private View.OnClickListener commonListenerLeft;
    private View.OnClickListener commonListener;
    /**
     * The arguments as read in onCreate; null when the fragment was shown without showDialog
     * setting them.
     */
    private Bundle mBundle;
    private TextView title;
    private TextView leftButton;
    private TextView commonButton;
    private String titleEntity;
    private String titleColorEntity;// 标题文字颜色 可能会存在
    private CharSequence bodyEntity;
    private String leftEntity;
    private String commonEntity;
    private boolean isShowTitle;
    private boolean isShowButton;
    private boolean canQuit;
    private View.OnClickListener commonListenerTop;
    private TextView body;
    private ImageView ivClose;
    private View line;
    /**
     * -1 means keep the layout's color. As an ARGB int, -1 is 0xFFFFFFFF (opaque white), so
     * passing white also leaves the color unchanged.
     */
    private int leftButtonTextColor = -1;
    /**
     * Loaded from the CLOSEICON argument; either this or canCloseDialog makes the close icon
     * visible.
     */
    private boolean closeDialog;
    private int commonButtonTextColor = -1;
    /**
     * Set directly by setCanCloseDialog rather than through the Bundle, so it must be set before
     * the view is created.
     */
    private boolean canCloseDialog = false;

    /**
     * Bundle keys. The stored strings differ from some constant names (COMMONBUTTON is stored as
     * "rightbutton"), and only the strings matter to the Bundle.
     */
    private static final String ISSHOWLEFTBUTTON = "isShowLeftButton";
    private static final String ISSHOWTITLE = "isShowTitle";
    private static final String TITLE = "title";
    private static final String TITLE_COLOR = "title_color";
    private static final String BODY = "body";
    private static final String LEFTBUTTON = "leftbutton";
    private static final String OUTCLICKCANQUIT = "canquit";
    private static final String COMMONBUTTON = "rightbutton";
    private static final String CLOSEICON = "closeicon";
    /**
     * Filled by the setters; it becomes the fragment's arguments in showDialog and is read
     * directly by createSpecialDialog.
     */
    private Bundle bundle = new Bundle();

    /**
     * A single fixed tag lets showDialog find and remove an earlier instance before showing this
     * one.
     */
    private static final String WD_COMMON_DIALOG_TAG = "commonDialog";

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public CommonDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to true for the two show flags, false for canQuit and the close
        // icon, and "" for texts. With no arguments at all, the fields keep Java defaults (false
        // and null), which hides the title and the left button in drawDialog.
        mBundle = getArguments();
        if (mBundle != null) {
            canQuit = mBundle.getBoolean(OUTCLICKCANQUIT, false);
            isShowTitle = mBundle.getBoolean(ISSHOWTITLE, true);
            isShowButton = mBundle.getBoolean(ISSHOWLEFTBUTTON, true);
            titleEntity = mBundle.getString(TITLE, "");
            titleColorEntity = mBundle.getString(TITLE_COLOR, "");
            bodyEntity = mBundle.getCharSequence(BODY, "");
            commonEntity = mBundle.getString(COMMONBUTTON, "");
            leftEntity = mBundle.getString(LEFTBUTTON, "");
            closeDialog = mBundle.getBoolean(CLOSEICON, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getDialog is null when the fragment is used as an embedded view rather than as a dialog,
        // and the window setup is then skipped.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(canQuit);
        }
        View view = inflater.inflate(R.layout.view_common_dialog, container);
        title = (TextView) view.findViewById(R.id.title);
        leftButton = (TextView) view.findViewById(R.id.left_button);
        commonButton = (TextView) view.findViewById(R.id.common_button);
        body = (TextView) view.findViewById(R.id.body);
        line = view.findViewById(R.id.middie_line);
        ivClose = (ImageView) view.findViewById(R.id.iv_close_dialog);
        // drawDialog uses the views looked up just above, so it must run after them.
        drawDialog();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // The window takes 76% of the screen width, for example 1080 px * 0.76 = 820.8,
            // truncated to 820 px, with wrapped height. This is set in onStart because the
            // dialog's window is sized by then.
            int width = (int) (dm.widthPixels * 0.76);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    private void drawDialog() {
        // The icon is only ever made visible here, never hidden, so without either flag it keeps
        // the layout's own visibility.
        if (closeDialog || canCloseDialog) {
            ivClose.setVisibility(View.VISIBLE);
        }
        // The close icon runs the top listener, if set, and then dismisses.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonListenerTop != null) {
                    commonListenerTop.onClick(v);
                }
                setDialogDismiss();
            }
        });
        // The title hides when its text is empty or the flag is off; its text is still set below.
        if ("".equals(titleEntity) || !isShowTitle) {
            title.setVisibility(View.GONE);
        }
        // The divider line is hidden together with the left button.
        if ("".equals(leftEntity) || !isShowButton) {
            leftButton.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // String.equals matches only a String, so an empty non-String CharSequence, such as an
        // empty spanned text, counts as non-empty here.
        if ("".equals(bodyEntity)) {
            body.setVisibility(View.GONE);
        } else {
            formatBody(bodyEntity);
        }

        title.setText(titleEntity);
        if (!TextUtils.isEmpty(titleColorEntity)) {
            // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or color names, and
            // throws IllegalArgumentException on anything else.
            title.setTextColor(Color.parseColor(titleColorEntity));
        }
        // Runs for every body, hidden or not, so a non-empty body is set and checked a second
        // time.
        formatBody(bodyEntity);
        if (leftButtonTextColor != -1)
            leftButton.setTextColor(leftButtonTextColor);
        if (commonButtonTextColor != -1)
            commonButton.setTextColor(commonButtonTextColor);

        // The main button is never hidden; with no text it still shows as an empty button.
        commonButton.setText(commonEntity);
        leftButton.setText(leftEntity);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonListenerLeft != null) {
                    commonListenerLeft.onClick(v);
                }
                setDialogDismiss();
            }
        });

        // Each button runs its listener, if any, and then dismisses, so a listener cannot keep the
        // dialog open.
        commonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonListener != null)
                    commonListener.onClick(v);
                setDialogDismiss();
            }
        });
    }

    /**
     * The line count is known only after layout, hence the post: a body that fits on one line is
     * centered, and a longer one keeps the layout's gravity.
     */
    private void formatBody(CharSequence charSequence) {
        body.setText(charSequence);
        body.post(new Runnable() {
            @Override
            public void run() {
                // 单行时居中
                if (body.getLineCount() <= 1) {
                    body.setGravity(Gravity.CENTER);
                }
            }
        });
    }

    /**
     * 设置是否可以点击外部可以取消
     *
     * @param canQuit
     * @return
     */
    public CommonDialog setCanQuitClickOut(boolean canQuit) {
        // Each setter writes into the Bundle and returns this for chaining. The values are read in
        // onCreate, so changes made after the dialog has been created do not appear.
        bundle.putBoolean(OUTCLICKCANQUIT, canQuit);
        return this;
    }

    /**
     * 是否显示
     *
     * @param showTitle
     * @return
     */
    public CommonDialog isShowTitle(boolean showTitle) {
        bundle.putBoolean(ISSHOWTITLE, showTitle);
        return this;
    }


    /**
     * 设置是否显示
     *
     * @param showButton
     * @return
     */
    public CommonDialog isShowLeftButton(boolean showButton) {
        bundle.putBoolean(ISSHOWLEFTBUTTON, showButton);
        return this;
    }

    /**
     * 设置标题
     *
     * @param titleStr
     * @return
     */
    public CommonDialog setTitleText(String titleStr) {
        bundle.putString(TITLE, titleStr);
        return this;
    }

    /**
     * 设置标题颜色
     *
     * @param color
     */
    public CommonDialog setTitleTextColor(String color) {
        bundle.putString(TITLE_COLOR, color);
        return this;
    }


    /**
     * 设置标题
     *
     * @param resId
     */
    public CommonDialog setTitleTextById(Context context, int resId) {
        // The resource variants resolve the text right away with the given context.
        String string = context.getString(resId);
        bundle.putString(TITLE, string);
        return this;
    }

    /**
     * 设置
     *
     * @param body
     * @return
     */
    public CommonDialog setBodyText(CharSequence body) {
        bundle.putCharSequence(BODY, body);
        return this;
    }

    /**
     * 设置
     *
     * @param resId
     * @return
     */
    public CommonDialog setBodyTextById(Context context, int resId) {
        // getText keeps styled spans from the resource, while the title and button variants use
        // getString, which returns plain text.
        CharSequence string = context.getText(resId);
        bundle.putCharSequence(BODY, string);
        return this;
    }

    /**
     * 设置取消按钮文字
     *
     * @param textStr
     * @return
     */
    public CommonDialog setLeftButtonText(String textStr) {
        bundle.putString(LEFTBUTTON, textStr);
        return this;
    }

    /**
     * 设置取消按钮文字
     *
     * @param resId
     * @return
     */
    public CommonDialog setLeftButtonTextById(Context context, int resId) {
        String textStr = context.getString(resId);
        bundle.putString(LEFTBUTTON, textStr);
        return this;
    }

    /**
     * 设置确认按钮文字
     *
     * @param commonStr
     * @return
     */
    public CommonDialog setCommonButtonText(String commonStr) {
        bundle.putString(COMMONBUTTON, commonStr);
        return this;
    }

    /**
     * 设置确认按钮文字
     *
     * @return
     */
    public CommonDialog setCommonButtonTextById(Context context, int resId) {
        String commonStr = context.getString(resId);
        bundle.putString(COMMONBUTTON, commonStr);
        return this;
    }

    /**
     * 设置头部关闭按钮
     *
     * @return
     */
    public CommonDialog setCommonCloseButton(boolean isShow) {
        bundle.putBoolean(CLOSEICON, isShow);
        return this;
    }

    /**
     * 设置头部关闭按钮事件
     *
     * @return
     */
    public CommonDialog setCommonListenerTop(View.OnClickListener listener) {
        // The listeners are plain fields, so a dialog recreated by the framework has none, and its
        // buttons then only dismiss.
        this.commonListenerTop = listener;
        return this;
    }

    /**
     * 设置取消按钮事件
     *
     * @param listener
     * @return
     */
    public CommonDialog setCommonListenerLeft(View.OnClickListener listener) {
        this.commonListenerLeft = listener;
        return this;
    }

    /**
     * 设置确认按钮事件
     *
     * @param listener
     * @return
     */
    public CommonDialog setCommonListener(View.OnClickListener listener) {
        this.commonListener = listener;
        return this;
    }

    /**
     * Any exception from dismiss is swallowed, for example the IllegalStateException a commit
     * raises after the host has saved its state.
     */
    public void setDialogDismiss() {
        try {
            dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * 设置取消按钮文字颜色
     *
     * @param color
     * @return
     */
    public CommonDialog setLeftButtonTextColor(int color) {
        // An ARGB color int, applied in drawDialog unless it is -1.
        this.leftButtonTextColor = color;
        return this;
    }

    /**
     * 设置确定按钮文字颜色
     *
     * @param color
     * @return
     */
    public CommonDialog setRightButtonTextColor(int color) {
        this.commonButtonTextColor = color;
        return this;
    }

    /**
     * 设置bundle参数并显示
     */
    public void showDialog(Context context) {
        // A null context shows nothing.
        if (context == null){
            return;
        }
        if (context instanceof FragmentActivity){
            FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // An earlier dialog with the same tag is removed, and executePendingTransactions
            // completes that removal before the new show adds this one.
            Fragment prev = fragmentManager.findFragmentByTag(WD_COMMON_DIALOG_TAG);
            if (prev != null) {
                transaction.remove(prev).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
            // Hands the builder Bundle over as the arguments, which onCreate reads back.
            setArguments(bundle);
            show(fragmentManager, WD_COMMON_DIALOG_TAG);
        }else {
            // Any other context, for example a plain Activity or an application context, takes the
            // AlertDialog path.
            createSpecialDialog(context);
        }

    }

    /**
     * Inflates the same layout with no parent and fills it straight from the Bundle, using the
     * same defaults as onCreate; listeners are read from the fields.
     */
    private void createSpecialDialog(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.view_common_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(rootView).create();
        TextView inTitle = (TextView) rootView.findViewById(R.id.title);
        TextView inBody = (TextView) rootView.findViewById(R.id.body);
        TextView inLeftBt = (TextView) rootView.findViewById(R.id.left_button);
        TextView inCommonBt = (TextView) rootView.findViewById(R.id.common_button);

        inTitle.setText(bundle.getString(TITLE, ""));
        inBody.setText(bundle.getCharSequence(BODY, ""));
        inLeftBt.setText(bundle.getString(LEFTBUTTON, ""));
        inCommonBt.setText(bundle.getString(COMMONBUTTON, ""));

        // Same hiding rules as drawDialog for the title and left button, but the divider line, the
        // empty body and the close icon keep the layout's state.
        boolean showTitle = bundle.getBoolean(ISSHOWTITLE, true);
        String titleText = bundle.getString(TITLE, "");
        if (!showTitle || "".equals(titleText)) {
            inTitle.setVisibility(View.GONE);
        }
        boolean showLeftButton = bundle.getBoolean(ISSHOWLEFTBUTTON, true);
        String leftButtonText = bundle.getString(LEFTBUTTON, "");
        if (!showLeftButton || "".equals(leftButtonText)) {
            inLeftBt.setVisibility(View.GONE);
        }

        inLeftBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonListenerLeft != null) {
                    commonListenerLeft.onClick(v);
                }
                alertDialog.dismiss();
            }
        });

        inCommonBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonListener != null) {
                    commonListener.onClick(v);
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * DialogFragment.show commits a transaction, which throws IllegalStateException once the host
     * has saved its state; the exception is dropped and the dialog is simply not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignore) {
        }
    }

    /**
     * Read only in drawDialog, so it takes effect only when called before the view is created.
     */
    public void setCanCloseDialog(boolean canClose) {
        this.canCloseDialog = canClose;
    }
}
