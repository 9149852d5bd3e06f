package com.ixvira.athena.widget.guide;

/**
 * Each run advances jobIndex. Values 1–8 send jobIndex % 4; 9 and up send the raw index, which
 * ComputeHandler treats as done. For example, 5 sends 1 and 9 sends 9.
 */
class DotsTicker implements Runnable {
    final GuideStudent1Activity activity;

    DotsTicker(GuideStudent1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.jobIndex++;
        if (activity.jobIndex < 9) {
            activity.uiHandler.sendEmptyMessage(activity.jobIndex % 4);
        } else {
            activity.uiHandler.sendEmptyMessage(activity.jobIndex);
        }
    }
}
