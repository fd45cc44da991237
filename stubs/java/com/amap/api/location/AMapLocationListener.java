// Stand-in for the AMap location SDK's AMapLocationListener: told each fix of an AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
