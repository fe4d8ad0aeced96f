/* Stand-in for VerificationCodeView (com.tuo.customview): the members this app calls, doing the real work. */
package com.tuo.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of four boxes showing a code typed into the (nearly invisible) EditText it holds.
 * inputComplete() is called when all boxes are filled, deleteContent() when a character is removed.
 */
public class VerificationCodeView extends LinearLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    private static final int ET_NUMBER = 4;

    private final EditText editText;
    private final TextView[] textViews = new TextView[ET_NUMBER];
    private InputCompleteListener inputCompleteListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The box count, size, margins and colours are fixed here and no custom XML attributes are
     * read from attrs, unlike the library, which takes the box count and styling from its own
     * attributes.
     */
    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        int size = dp(42);
        for (int i = 0; i < ET_NUMBER; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            GradientDrawable box = new GradientDrawable();
            box.setStroke(dp(1), 0xFFCCCCCC);
            textView.setBackground(box);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = dp(5);
            params.rightMargin = dp(5);
            addView(textView, params);
            textViews[i] = textView;
        }
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ET_NUMBER)});
        editText.setCursorVisible(false);
        editText.setBackground(null);
        editText.setAlpha(0f);
        addView(editText, new LayoutParams(1, size));
        editText.addTextChangedListener(new TextWatcher() {
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < ET_NUMBER; i++) {
                    textViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCompleteListener == null) return;
                if (s.length() < before) {
                    inputCompleteListener.deleteContent();
                } else if (s.length() == ET_NUMBER && before < ET_NUMBER) {
                    inputCompleteListener.inputComplete();
                }
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    /** The code typed so far. */
    public String getInputContent() {
        return editText.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
