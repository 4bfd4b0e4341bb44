/*
 * Carries a picture's URL and its thumbnail bounds to the zoom preview, as a Parcelable so they
 * can pass between screens.
 */
package com.jalvimex.cardriver.Utils;

import android.graphics.Rect;
import android.os.Parcel;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One picture for the zoom preview: its URL and the on-screen bounds of its thumbnail.
 */
public class ImgViewInfo implements IThumbViewInfo {

    private String url;
    /**
     * Null until setBounds is called, and parcelled as null in that case.
     */
    private Rect bounds;

    public ImgViewInfo(String url) {
        this.url = url;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, url then bounds; changing one order
     * without the other corrupts the copy.
     */
    protected ImgViewInfo(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    /** Pictures only. */
    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    public static final Creator<ImgViewInfo> CREATOR = new Creator<ImgViewInfo>() {
        @Override
        public ImgViewInfo createFromParcel(Parcel source) {
            return new ImgViewInfo(source);
        }

        @Override
        public ImgViewInfo[] newArray(int size) {
            return new ImgViewInfo[size];
        }
    };
}
