/*
 * Draws one line of text twice under complementary clips, so the part over the filled share of a
 * bar shows white and the rest in the origin colour. Each setter stores its value and invalidates,
 * which makes onDraw repaint with the new state.
 */
package com.ixvira.athena.widget.community;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An option's text laid over its vote bar: the part over the filled share (progress percent of the
 * width) is drawn white, the rest in the origin colour.
 */
public class ProgressBarText extends View {
    String text = "";
    int originColor = Color.DKGRAY;
    float progress;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressBarText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled pixels, so the 14 follows the user's font-size setting.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextOriginColor(int color) {
        originColor = color;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft();
        // Centres the text vertically: ascent is negative, e.g. height 40, ascent -13 and descent
        // 3 give baseline (40 + 13 - 3) / 2 = 25.
        float y = (getHeight() - paint.ascent() - paint.descent()) / 2;
        // Example: width 200 and progress 30 give split 60, so the first 60 px are drawn white.
        int split = (int) (getWidth() * progress / 100);
        canvas.save();
        canvas.clipRect(split, 0, getWidth(), getHeight());
        paint.setColor(originColor);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
        canvas.save();
        canvas.clipRect(0, 0, split, getHeight());
        paint.setColor(Color.WHITE);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }
}
