/*
 * Drives banner auto-scrolling. Message 1 advances the pager one page with animation, sets the
 * caption and posts itself again after four seconds. Message 0 clears every pending message, which
 * stops the cycle.
 */
package com.ixvira.athena.widget.read;

import android.os.Handler;
import android.os.Message;

class BannerScrollHandler extends Handler {
    final ReadListPanel panel;

    BannerScrollHandler(ReadListPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                int bannerLen = panel.shufflings.size();
                int cur = panel.bannerPager.getCurrentItem();

                // 查看下一项
                int next = cur + 1;
                // Pages run from 0 to bannerLen+1, so the step after the last page goes back to 0:
                // with 3 banners, page 4 becomes 0, captioned with banner 2.
                if (next == bannerLen + 2)
                    next = 0;

                panel.bannerPager.setCurrentItem(next, true);

                // 设置Hint
                int position = 0;
                if (next == 0)
                    position = bannerLen - 1;
                else if (next == bannerLen + 1)
                    position = 0;
                else
                    position = next - 1;
                panel.titleView.setText(panel.shufflings.get(position).getTitle());

                sendEmptyMessageDelayed(1, 4000);
                break;

            case 0:
                removeCallbacksAndMessages(null);
        }
    }
}
