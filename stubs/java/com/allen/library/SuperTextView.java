// Stand-in for SuperTextView 2.x (com.allen.library.SuperTextView): a row with a left text (the
// layout's android:text), an optional smaller text under it and a right text.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {

    private final TextView leftText;
    private final TextView leftBottomText;
    private final TextView rightText;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        leftText = text(15, 0xFF333333);
        // Only android:text is read from the layout here, and it becomes the left text; this stub
        // ignores the library's own attributes such as sLeftTextString, sLeftBottomTextString and
        // sRightTextString, so texts given that way show only when they are set from code.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        leftText.setText(a.getText(0));
        a.recycle();
        leftBottomText = text(13, 0xFF999999);
        leftBottomText.setVisibility(GONE);
        left.addView(leftText);
        left.addView(leftBottomText);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_START);
        lp.addRule(CENTER_VERTICAL);
        lp.setMarginStart(pad);
        addView(left, lp);

        rightText = text(14, 0xFF999999);
        rightText.setGravity(Gravity.END);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_END);
        lp.addRule(CENTER_VERTICAL);
        lp.setMarginEnd(pad);
        addView(rightText, lp);
    }

    private TextView text(int size, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(size);
        view.setTextColor(color);
        return view;
    }

    public SuperTextView setLeftString(CharSequence string) {
        leftText.setText(string);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence string) {
        leftBottomText.setText(string);
        leftBottomText.setVisibility(VISIBLE);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        rightText.setText(string);
        return this;
    }

    /** color is a colour value, not a resource id. */
    public SuperTextView setRightTextColor(int color) {
        rightText.setTextColor(color);
        return this;
    }
}
