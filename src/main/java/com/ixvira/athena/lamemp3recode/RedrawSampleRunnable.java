/*
 * Redraws one stored level, chosen by index from a VisualizerView's level list. It uses the same
 * clear-or-fade step as appending a sample, but leaves the stored levels and their min and max
 * unchanged.
 */
package com.ixvira.athena.lamemp3recode;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

class RedrawSampleRunnable
    implements Runnable
{
    final VisualizerView view;
    final int index;

    RedrawSampleRunnable(VisualizerView view, int index)
    {
        this.view = view;
        this.index = index;
    }

    @Override
    public void run()
    {
        int level;

        if (view.canvas == null)
        {
            view.invalidate();
            return;
        }
        // An index past the end of the list does nothing, not even an invalidate.
        if (index >= view.levels.size())
        {
            return;
        }
        level = view.levels.get(index).intValue();
        if (level == 0)
        {
            view.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
        else if ((view.typeFlags & VisualizerView.Type.FADE.getFlag()) != 0)
        {
            view.fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
            view.canvas.drawPaint(view.fadePaint);
        }
        else
        {
            view.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
        if ((view.typeFlags & VisualizerView.Type.BAR.getFlag()) != 0)
        {
            // The index is passed to drawBars together with the level, where appending a sample
            // calls drawLatest with the level alone.
            view.drawBars(level, index);
        }
        if ((view.typeFlags & VisualizerView.Type.PIXEL.getFlag()) != 0)
        {
            view.drawSegments(level);
        }
        view.invalidate();
    }
}
