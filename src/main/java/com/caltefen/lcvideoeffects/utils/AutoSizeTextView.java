package com.caltefen.lcvideoeffects.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that reports the text size it ends up with after each layout, so that auto-sized
 * labels can be kept at one size.
 */
public class AutoSizeTextView extends AppCompatTextView {

    public OnTextSizeChangedListener listener;
    public float lastTextSize;

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextSizeChangedListener(OnTextSizeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Auto-sizing runs during layout, so the size is final once super.onLayout returns.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float size = getTextSize();
        if (size != lastTextSize) {
            lastTextSize = size;
            if (listener != null) {
                listener.onTextSizeChanged(this, size);
            }
        }
    }

    public interface OnTextSizeChangedListener {
        void onTextSizeChanged(AutoSizeTextView view, float size);
    }
}
