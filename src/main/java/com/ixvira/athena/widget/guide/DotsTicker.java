package com.ixvira.athena.widget.guide;

/**
 * Each run advances tickCount. Values 1–8 send tickCount % 4; 9 and up send the raw index, which
 * ComputeHandler treats as done. For example, 5 sends 1 and 9 sends 9.
 */
class DotsTicker implements Runnable {
    final GuideStudent1Activity activity;

    DotsTicker(GuideStudent1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tickCount++;
        if (activity.tickCount < 9) {
            activity.uiHandler.sendEmptyMessage(activity.tickCount % 4);
        } else {
            activity.uiHandler.sendEmptyMessage(activity.tickCount);
        }
    }
}
