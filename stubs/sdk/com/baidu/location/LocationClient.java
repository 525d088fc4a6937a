// Stand-in for the Baidu location client: there is no positioning here. Each start() answers the
// registered listeners on the main looper (once, or every scan span of 1000 ms or more until
// stop()) with a fix read from system properties:
//   baidu.location.lat, baidu.location.lng   coordinates (as the option's coordinate type); both
//                                            needed, else the fix is TypeNone with no coordinates
//                                            and no address
//   baidu.location.province, .city, .district, .street, .streetNumber
//                                            the address, given only when the option asks for it
// A location found this way is reported as a network fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private int run;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        final int thisRun = ++run;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started || thisRun != run) return;
                BDLocation location = locate();
                for (BDLocationListener l : listeners) {
                    l.onReceiveLocation(location);
                }
                if (option != null && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        BDLocation l = new BDLocation();
        l.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try {
            String lat = System.getProperty("baidu.location.lat"), lng = System.getProperty("baidu.location.lng");
            if (lat == null || lng == null) return l;
            l.latitude = Double.parseDouble(lat.trim());
            l.longitude = Double.parseDouble(lng.trim());
        } catch (NumberFormatException e) {
            l.latitude = l.longitude = 0;
            return l;
        }
        l.locType = BDLocation.TypeNetWorkLocation;
        if (option != null && option.isNeedAddress) {
            l.province = System.getProperty("baidu.location.province");
            l.city = System.getProperty("baidu.location.city");
            l.district = System.getProperty("baidu.location.district");
            l.street = System.getProperty("baidu.location.street");
            l.streetNumber = System.getProperty("baidu.location.streetNumber");
        }
        return l;
    }
}
