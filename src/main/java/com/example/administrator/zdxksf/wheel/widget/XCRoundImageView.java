/*
 * Clips the normal ImageView drawing to a circle that fits the view's shorter side. The clip path
 * is kept as a field and reset on each draw, so no new Path is made per frame.
 */
package com.example.administrator.zdxksf.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its image clipped to the largest circle centred in the view.
 */
public class XCRoundImageView extends ImageView {

    private Path clipPath = new Path();

    public XCRoundImageView(Context context) {
        super(context);
    }

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable the clip and drawing are skipped; the background is drawn by View
        // outside onDraw, so it is not clipped.
        if (getDrawable() == null) {
            return;
        }
        clipPath.reset();
        // For a 200 by 100 view the circle is centred at (100, 50) with radius 50, so the wider
        // sides are cut away.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore around the clip keep it from affecting anything drawn on the canvas
        // after this view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
