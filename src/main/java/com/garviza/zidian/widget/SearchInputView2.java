/*
 * Search bar composed from layout_item_search2, inflated into this LinearLayout. Taps on the
 * search-word text go to an optional caller listener. The view registers itself as the edit box's
 * TextWatcher and uses only afterTextChanged, to show or hide the clear icon. A tap on the clear
 * icon empties the text and then passes the tap to a second optional listener. Listeners are
 * looked up when a click happens, so they can be set late.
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
 * Same behaviour as SearchInputView but inflates layout_item_search2; rl_search_input is never
 * bound.
 */
public class SearchInputView2 extends LinearLayout implements TextWatcher {
    private TextView tv_to_search_word;
    private RelativeLayout rl_search_input;
    private EditText et_sarch_font_lib;
    private ImageView iv_clear_input_text;
    private View.OnClickListener mListener;
    private View.OnClickListener mRightListener;

    public SearchInputView2(Context context) {
        this(context, null);
    }

    public SearchInputView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchInputView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // inflate attaches the children and returns this, so findViewById here looks inside this
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_search2, this);
        tv_to_search_word = (TextView) view.findViewById(R.id.tv_to_search_word);
        tv_to_search_word.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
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
                // The empty setText runs afterTextChanged at once, hiding the icon before the
                // caller's listener sees the tap.
                et_sarch_font_lib.setText("");
                if(mRightListener != null)
                {
                    mRightListener.onClick(v);
                }
            }
        });
    }

    public String getInputText(){
        // Trims surrounding whitespace; '  ab ' becomes 'ab'.
        return et_sarch_font_lib.getText().toString().trim();
    }

    public void setInputText(String inputText){
        et_sarch_font_lib.setText(inputText);
        // Places the cursor after the last character; inputText must not be null, because its
        // length is read.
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
        // Any character, spaces included, keeps the icon visible; only an empty box hides it.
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
