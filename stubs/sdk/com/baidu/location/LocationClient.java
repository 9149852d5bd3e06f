// Stand-in for the Baidu location SDK's LocationClient: start() reports one fix, from the manifest meta-data LOCATION ("lat,lng,city,district"), to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * This stub ignores the option, while the Baidu SDK's LocationClient applies it, for example
     * its scan interval and coordinate type.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation location = read();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation read() {
        String[] fix = {"0", "0", null, null};
        try {
            String setting = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("LOCATION");
            if (setting != null) fix = setting.split(",", 4);
        } catch (Exception e) {
            // no setting: a fix without an address
        }
        return new BDLocation(Double.parseDouble(fix[0]), Double.parseDouble(fix[1]), fix[2], fix[3]);
    }
}
