/*
 * Parcels a place as province, city and district strings so it can pass between Android
 * components.
 */
package com.eldatix.clean.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only constructor reads a parcel, so instances are made through CREATOR.
 */
public class City implements Parcelable {
    private String province;
    private String city;
    private String district;

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing one order
     * without the other swaps the fields.
     */
    protected City(Parcel in) {
        province = in.readString();
        city = in.readString();
        district = in.readString();
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Creator Android needs to rebuild instances from a parcel and to make typed arrays.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
