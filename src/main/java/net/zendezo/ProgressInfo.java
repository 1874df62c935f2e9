/*
 * Mutable snapshot of one transfer's progress that the throttled bodies fill in and pass to
 * DownloadListener.onProgress. It is Parcelable, writing its six fields in a fixed order that the
 * Parcel constructor reads back in the same order.
 */
package net.zendezo;

import android.os.Parcel;
import android.os.Parcelable;

public class ProgressInfo implements Parcelable {

    public long currentBytes; // 当前已接收数据字节数
    public long contentLength; // 内容总字节数
    public long intervalTime; // 接收数据间隔时间ms
    public long eachBytes; // 每次接收的字节数
    public long id;
    public boolean finished;

    public ProgressInfo(long id) {
        this.id = id;
    }

    /**
     * Integer percentage, multiplying before dividing to keep precision: 512 of 2048 bytes gives
     * 51200 / 2048 = 25. Returns 0 while either count is zero or negative, as when the length is
     * unknown (-1).
     */
    public int getPercent() {
        if (currentBytes > 0 && contentLength > 0) {
            long percent = currentBytes * 100L / contentLength;
            return (int) percent;
        }

        return 0;
    }

    @Override
    public String toString() {
        return "ProgressInfo{" +
                "id=" + id +
                ", currentBytes=" + currentBytes +
                ", contentLength=" + contentLength +
                ", eachBytes=" + eachBytes +
                ", intervalTime=" + intervalTime +
                ", finish=" + finished +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in ProgressInfo(Parcel); reordering either side
        // swaps field values.
        dest.writeLong(this.currentBytes);
        dest.writeLong(this.contentLength);
        dest.writeLong(this.intervalTime);
        dest.writeLong(this.eachBytes);
        dest.writeLong(this.id);
        // The boolean travels as a byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        dest.writeByte(this.finished ? (byte) 1 : (byte) 0);
    }

    public ProgressInfo(Parcel in) {
        this.currentBytes = in.readLong();
        this.contentLength = in.readLong();
        this.intervalTime = in.readLong();
        this.eachBytes = in.readLong();
        this.id = in.readLong();
        this.finished = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ProgressInfo> CREATOR = new Parcelable.Creator<ProgressInfo>() {
        @Override
        public ProgressInfo createFromParcel(Parcel source) {
            return new ProgressInfo(source);
        }

        @Override
        public ProgressInfo[] newArray(int size) {
            return new ProgressInfo[size];
        }
    };

}
