// Stand-in for the UMeng update SDK's UmengUpdateListener (status 0 update, 1 none, 2 no Wi-Fi, 3 timeout).
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
