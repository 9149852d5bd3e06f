/*
 * Adds one level sample to a VisualizerView and redraws it, working directly on the view's canvas,
 * fadePaint and level list. It prepares the canvas, stores the level and updates the running min
 * and max. It then draws the newest sample according to the view's type flags.
 */
package com.ixvira.athena.lamemp3recode;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

class AppendSampleRunnable
    implements Runnable
{
    final VisualizerView view;
    final int level;

    AppendSampleRunnable(VisualizerView view, int level)
    {
        this.view = view;
        this.level = level;
    }

    @Override
    public void run()
    {
        // With no canvas yet, the sample is dropped rather than stored, and only a redraw is
        // requested.
        if (view.canvas == null)
        {
            view.invalidate();
            return;
        }
        // A zero level wipes the canvas even in FADE mode. For other levels, FADE dims the old
        // picture by multiplying it with fadePaint; without FADE the canvas is wiped.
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
        view.levels.add(Integer.valueOf(level));
        if (view.maxLevel < level)
        {
            view.maxLevel = level;
        }
        // A negative minLevel means no minimum is known yet, so the first stored sample sets it.
        if (view.minLevel < 0 || view.minLevel > level)
        {
            view.minLevel = level;
        }
        if ((view.typeFlags & VisualizerView.Type.BAR.getFlag()) != 0)
        {
            view.drawLatest(level);
        }
        if ((view.typeFlags & VisualizerView.Type.PIXEL.getFlag()) != 0)
        {
            view.drawSegments(level);
        }
        view.invalidate();
    }
}
