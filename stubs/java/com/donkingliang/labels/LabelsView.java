// Stand-in for LabelsView (com.donkingliang.labels.LabelsView): text labels laid out in rows that
// wrap at the view's width. One label at a time can be selected; tapping it again deselects it.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LabelsView extends ViewGroup {

    private static final int NORMAL_COLOR = 0xFF666666;
    private static final int SELECTED_COLOR = 0xFF2F7BF6;

    private final int gap;
    private int selected = -1;
    private OnLabelSelectChangeListener listener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are not read here: the gap between labels and between rows is fixed at
        // 8dp, and text size, padding, colors and single selection with deselect are fixed in
        // code, where the library takes them from attributes such as its word and line margins and
        // select type.
        gap = dp(8);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Replaces all labels; the selection is cleared. Each label's data is its text. */
    public void setLabels(List<String> labels) {
        removeAllViews();
        selected = -1;
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setTag(labels.get(i));
            label.setTextSize(13);
            label.setGravity(Gravity.CENTER);
            label.setPadding(dp(10), dp(4), dp(10), dp(4));
            int position = i;
            label.setOnClickListener(v -> {
                if (selected == position) {
                    select(position, false);
                } else {
                    if (selected >= 0) {
                        select(selected, false);
                    }
                    select(position, true);
                }
            });
            addView(label);
            showState(label, false);
        }
    }

    public void clearAllSelect() {
        if (selected >= 0) {
            select(selected, false);
        }
    }

    private void select(int position, boolean isSelect) {
        TextView label = (TextView) getChildAt(position);
        selected = isSelect ? position : -1;
        showState(label, isSelect);
        if (listener != null) {
            listener.onLabelSelectChange(label, label.getTag(), isSelect, position);
        }
    }

    /** Selected labels are white on blue, others grey on a light grey outline. */
    private void showState(TextView label, boolean isSelect) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(4));
        bg.setColor(isSelect ? SELECTED_COLOR : Color.WHITE);
        bg.setStroke(1, isSelect ? SELECTED_COLOR : 0xFFDDDDDD);
        label.setBackground(bg);
        label.setTextColor(isSelect ? Color.WHITE : NORMAL_COLOR);
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (bounded && x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            usedWidth = Math.max(usedWidth, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
