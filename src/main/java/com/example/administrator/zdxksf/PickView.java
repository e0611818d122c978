/*
 * Draws a scrolling column of strings in code, with no layout resources. Touch moves shift
 * mMoveLen, and whenever it passes half an item spacing the selected index steps one item and the
 * offset wraps back, so the wheel reads as continuous. On release, settle() animates the offset to
 * zero and then reports the selection. Text sizes and spacing come from the view height in
 * onSizeChanged, so nothing is drawn before the first layout.
 */
package com.example.administrator.zdxksf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings. The selected item sits in the middle, larger and darker; dragging
 * up or down moves the selection, and onSelect reports the item the wheel settles on when it
 * differs from the one reported before. setData selects the item at index size/2 without a report.
 */
public class PickView extends View {

    private List<String> mDataList = new ArrayList<String>();
    /**
     * Index of the item drawn on the centre line; the drag loops keep it within the list bounds.
     */
    private int mCurrentSelected;
    /**
     * Index last reported through onSelect, or the one set by setData; a settle reports only when
     * mCurrentSelected differs from it.
     */
    private int mReportedSelected;
    /**
     * Vertical drag offset of the whole wheel in pixels, clamped to plus or minus half a spacing
     * after each move.
     */
    private float mMoveLen;
    private float mLastDownY;
    private float mMaxTextSize;
    private float mMinTextSize;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept so that a new touch can cancel a settle that is still running.
     */
    private ValueAnimator mSettleAnimator;
    private onSelectListener mSelectListener;

    public interface onSelectListener {
        void onSelect(String text);
    }

    public PickView(Context context) {
        super(context);
        init();
    }

    public PickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
    }

    public void setData(List<String> datas) {
        mDataList = datas;
        // For 5 items, index 2 is selected. An empty list gives 0, and settle then reports nothing
        // because the bounds check fails.
        mCurrentSelected = datas.size() / 2;
        mReportedSelected = mCurrentSelected;
        mMoveLen = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Without an exact height the view asks for 200 dp, capped by an AT_MOST limit.
            int preferred = (int) (200 * getResources().getDisplayMetrics().density);
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? preferred : Math.min(height, preferred);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Seven centre-sized lines fit the height; at 350 px the centre text is 50 px, far items
        // shrink toward 25 px and item centres are 80 px apart.
        mMaxTextSize = h / 7f;
        mMinTextSize = mMaxTextSize / 2f;
    }

    /** Distance between the centres of two neighbouring items. */
    private float itemSpacing() {
        return mMaxTextSize * 1.6f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float spacing = itemSpacing();
        if (spacing <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        for (int i = 0; i < mDataList.size(); i++) {
            // Offset of item i from the centre line: with spacing 80, selected index 2 and
            // mMoveLen 10, item 3 sits 90 px below the centre.
            float offset = (i - mCurrentSelected) * spacing + mMoveLen;
            // Skips items beyond the visible half-height plus one spacing, since they would be
            // drawn off screen.
            if (Math.abs(offset) > centerY + spacing) {
                continue;
            }
            // Scale falls linearly from 1 at the centre to 0 at three spacings away and sets both
            // the text size and an alpha that runs from 255 down to 80.
            float scale = Math.max(0f, 1f - Math.abs(offset) / (spacing * 3f));
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs on the item position
            // instead of resting their baseline on it.
            float baseline = centerY + offset - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mDataList.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float spacing = itemSpacing();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mSettleAnimator != null) {
                    mSettleAnimator.cancel();
                }
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // Each half spacing of drag steps the index one item, and dragging down selects
                // earlier items: with spacing 80 and mMoveLen 50, the index drops by one and
                // mMoveLen becomes -30. At either end the loops stop and the clamp below holds the
                // wheel.
                while (mMoveLen > spacing / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= spacing;
                }
                while (mMoveLen < -spacing / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += spacing;
                }
                mMoveLen = Math.max(-spacing / 2, Math.min(spacing / 2, mMoveLen));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        // Returning true keeps the view receiving the move and up events of the gesture.
        return true;
    }

    /** Slides the wheel back to the selected item, then reports it if it changed. */
    private void settle() {
        mSettleAnimator = ValueAnimator.ofFloat(mMoveLen, 0f);
        mSettleAnimator.setDuration(150);
        mSettleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMoveLen = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mSettleAnimator.addListener(new AnimatorListenerAdapter() {
            // Android runs onAnimationEnd after a cancel as well, so this flag keeps a cancelled
            // settle from snapping or reporting.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                mMoveLen = 0;
                // The bounds check keeps an empty list from being read.
                if (mCurrentSelected != mReportedSelected && mCurrentSelected < mDataList.size()) {
                    mReportedSelected = mCurrentSelected;
                    if (mSelectListener != null) {
                        mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                    }
                }
            }
        });
        mSettleAnimator.start();
    }
}
