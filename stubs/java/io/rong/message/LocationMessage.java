// Stand-in for the RongIM location message: a point, its place name and a map image link. It is
// Parcelable, as it travels in an Intent extra.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class LocationMessage implements Parcelable {

    private double lat;
    private double lng;
    private String poi;
    private Uri imgUri;

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage message = new LocationMessage();
        message.lat = lat;
        message.lng = lng;
        message.poi = poi;
        message.imgUri = imgUri;
        return message;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(poi);
        dest.writeParcelable(imgUri, flags);
    }

    public static final Creator<LocationMessage> CREATOR = new Creator<LocationMessage>() {
        @Override
        public LocationMessage createFromParcel(Parcel source) {
            LocationMessage message = new LocationMessage();
            message.lat = source.readDouble();
            message.lng = source.readDouble();
            message.poi = source.readString();
            message.imgUri = source.readParcelable(Uri.class.getClassLoader());
            return message;
        }

        @Override
        public LocationMessage[] newArray(int size) {
            return new LocationMessage[size];
        }
    };
}
