// Stand-in for the AMap location SDK's AMapLocationClient: the positioning device and service are
// not rebuilt. After startLocation it answers once on the main looper with a fix (error code 0)
// taken from Java system properties, defaulting to a fixed point in Beijing:
//   amap.latitude (39.9087), amap.longitude (116.3975), amap.province (北京市), amap.city (北京市),
//   amap.district (东城区), amap.street (东长安街), amap.streetNum (1号),
//   amap.address (default: the parts joined, the city left out when it equals the province).
// The point does not move, so a repeating option gets the same single answer per startLocation.
// Without setNeedAddress(true) (the default) the address parts are empty.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (listener != null) {
                listener.onLocationChanged(fix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(answer);
        handler.post(answer);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(answer);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation fix() {
        AMapLocation location = new AMapLocation();
        location.setLatitude(Double.parseDouble(System.getProperty("amap.latitude", "39.9087")));
        location.setLongitude(Double.parseDouble(System.getProperty("amap.longitude", "116.3975")));
        location.setTime(System.currentTimeMillis());
        if (option.isNeedAddress()) {
            String province = System.getProperty("amap.province", "北京市");
            String city = System.getProperty("amap.city", "北京市");
            String district = System.getProperty("amap.district", "东城区");
            String street = System.getProperty("amap.street", "东长安街");
            String streetNum = System.getProperty("amap.streetNum", "1号");
            String joined = province + (city.equals(province) ? "" : city) + district + street + streetNum;
            location.setAddressParts(System.getProperty("amap.address", joined), province, city, district,
                    street, streetNum);
        }
        return location;
    }
}
