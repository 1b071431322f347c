/*
 * Search bar built by inflating a layout into this LinearLayout, made of a text view that acts as
 * the search trigger, an edit box and a clear icon. The view watches its own edit box, shows the
 * clear icon after each edit that leaves text and hides it after one that empties the box. Tapping
 * the icon empties the box and then notifies the caller. Both caller listeners are read at click
 * time, so they may be set or replaced at any point after construction.
 */
package com.garviza.zidian.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviza.zidian.R;

/**
 * 自定义输入框搜索框
 */
public class SearchInputView extends LinearLayout implements TextWatcher {
    private TextView tv_to_search_word;
    private RelativeLayout rl_search_input;
    private EditText et_sarch_font_lib;
    private ImageView iv_clear_input_text;
    private View.OnClickListener mListener;
    private View.OnClickListener mRightListener;

    public SearchInputView(Context context) {
        this(context, null);
    }

    public SearchInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // With this as the root, the layout is attached to the view and inflate returns this, so
        // the lookups below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_search, this);
        tv_to_search_word = (TextView) view.findViewById(R.id.tv_to_search_word);
        tv_to_search_word.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; taps made before setSearchOnClickListener do nothing.
                if(mListener != null)
                {
                    mListener.onClick(v);
                }
            }
        });
        et_sarch_font_lib = (EditText) view.findViewById(R.id.et_sarch_font_lib);
        et_sarch_font_lib.addTextChangedListener(this);

        iv_clear_input_text = (ImageView) view.findViewById(R.id.iv_clear_input_text);
        iv_clear_input_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires afterTextChanged synchronously, so the icon is already hidden when
                // mRightListener runs.
                et_sarch_font_lib.setText("");
                if(mRightListener != null)
                {
                    mRightListener.onClick(v);
                }
            }
        });
    }

    public String getInputText(){
        // Trimmed, so '  tea ' returns 'tea' and input made only of spaces returns an empty
        // string.
        return et_sarch_font_lib.getText().toString().trim();
    }

    public void setInputText(String inputText){
        et_sarch_font_lib.setText(inputText);
        // Moves the cursor to the end of the new text; a null inputText throws here.
        et_sarch_font_lib.setSelection(inputText.length());
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Tests the untrimmed length, so spaces alone still show the clear icon even though
        // getInputText would return an empty string.
        if(s.toString().length() > 0)
            iv_clear_input_text.setVisibility(View.VISIBLE);
        else
            iv_clear_input_text.setVisibility(View.GONE);
    }

    public void setSearchOnClickListener(OnClickListener listener){
        mListener = listener;
    }

    public void setRightIconClickListener(OnClickListener listener){
        mRightListener = listener;
    }

}
