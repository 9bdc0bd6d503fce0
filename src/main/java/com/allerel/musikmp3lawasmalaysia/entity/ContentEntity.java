/*
 * Holds one content item's name, paths, category, type, image and icon resource, and lets it
 * travel between Android components as a Parcel. writeToParcel and the Parcel constructor must
 * agree on field order, and CREATOR is the hook the platform uses to rebuild instances from that
 * stream.
 */
package com.allerel.musikmp3lawasmalaysia.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentEntity implements Parcelable {

    private String name;
    private String path;
    private String category;
    private String type;
    private String pathMp3;
    private String contentImange;
    /**
     * Not set by the public constructor, so it stays 0 until setResIcon is called; it is still
     * written to and read from the Parcel.
     */
    private int resIcon;

    public ContentEntity(String name, String path, String category, String type, String pathMp3, String contentImange) {
        this.name = name;
        this.path = path;
        this.category = category;
        this.type = type;
        this.pathMp3 = pathMp3;
        this.contentImange = contentImange;
    }

    protected ContentEntity(Parcel in) {
        // Java evaluates arguments left to right, so the six strings are read in exactly the order
        // writeToParcel writes them, then the icon int last; reordering either side would shift
        // every field into the wrong slot.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        resIcon = in.readInt();
    }

    public static final Creator<ContentEntity> CREATOR = new Creator<ContentEntity>() {
        @Override
        public ContentEntity createFromParcel(Parcel in) {
            return new ContentEntity(in);
        }

        @Override
        public ContentEntity[] newArray(int size) {
            return new ContentEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(category);
        dest.writeString(type);
        dest.writeString(pathMp3);
        dest.writeString(contentImange);
        dest.writeInt(resIcon);
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getCategory() {
        return category;
    }

    public String getType() {
        return type;
    }

    public String getPathMp3() {
        return pathMp3;
    }

    public String getContentImange() {
        return contentImange;
    }

    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }
}
