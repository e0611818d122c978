package com.example.administrator.zdxksf.wheel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stamps text lines, centred, near the bottom of a copy of a photo.
 */
public class ImageUtil {

    /**
     * Returns a copy of src with the store name and the time written on it; null when src is null.
     */
    public static Bitmap drawTextToCenter1(Context context, Bitmap src, String storeName, String time, int size, int color) {
        return drawTextLines(context, src, size, color, storeName, time);
    }

    /**
     * Returns a copy of src with the store name, the time and the caption written on it; null when
     * src is null.
     */
    public static Bitmap drawTextToCenter2(Context context, Bitmap src, String storeName, String time, String caption, int size, int color) {
        return drawTextLines(context, src, size, color, storeName, time, caption);
    }

    private static Bitmap drawTextLines(Context context, Bitmap src, int size, int color, String... lines) {
        if (src == null) {
            return null;
        }
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        float density = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(color));
        paint.setTextSize(size * density);
        paint.setTextAlign(Paint.Align.CENTER);
        Canvas canvas = new Canvas(bitmap);
        float lineHeight = paint.getFontSpacing();
        float y = bitmap.getHeight() - paint.descent() - 5 * density - lineHeight * (lines.length - 1);
        for (String line : lines) {
            canvas.drawText(line == null ? "" : line, bitmap.getWidth() / 2f, y, paint);
            y += lineHeight;
        }
        return bitmap;
    }
}
