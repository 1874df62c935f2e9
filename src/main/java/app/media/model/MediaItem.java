/*
 * Parcelable media record that extends MediaBase with low- and high-resolution URLs, a
 * high-resolution size, a title, a description and a jumpPaintingId. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR relies on that order to
 * rebuild instances from a Parcel.
 */
package app.media.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem extends MediaBase implements Parcelable {

    public String LDUrl;     //低清晰度URL

    public String HDUrl;     //高清晰度URL

    public long HDSize;     //高清晰度大小

    public String title;    //标题

    public String desc;     //描述

    public String jumpPaintingId;              //跳转的画作

    public String getDesc() {
        return desc;
    }

    public long getHDSize() {
        return HDSize;
    }

    public String getHDUrl() {
        return HDUrl;
    }

    public String getJumpPaintingId() {
        return jumpPaintingId;
    }

    public String getLDUrl() {
        return LDUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHDSize(long HDSize) {
        this.HDSize = HDSize;
    }

    public void setHDUrl(String HDUrl) {
        this.HDUrl = HDUrl;
    }

    public void setJumpPaintingId(String jumpPaintingId) {
        this.jumpPaintingId = jumpPaintingId;
    }

    public void setLDUrl(String LDUrl) {
        this.LDUrl = LDUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, since only strings, a long and a Rect go into the
        // Parcel, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(LDUrl);
        dest.writeString(HDUrl);
        dest.writeLong(HDSize);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(jumpPaintingId);
        // bounds is written last. scaleX and scaleY from MediaBase are not written, so an item
        // rebuilt from a Parcel has both at INVALID_SCALE.
        dest.writeParcelable(bounds, flags);
    }

    public MediaItem() {
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so adding a field means changing
     * both methods at the same position. bounds comes back null if null was written.
     */
    public MediaItem(Parcel in) {
        LDUrl = in.readString();
        HDUrl = in.readString();
        HDSize = in.readLong();
        title = in.readString();
        desc = in.readString();
        jumpPaintingId = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }
}
