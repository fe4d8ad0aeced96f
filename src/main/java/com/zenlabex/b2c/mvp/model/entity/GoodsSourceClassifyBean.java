/*
 * A first-level goods-source category (id, name, icon) that can be written to a Parcel and rebuilt
 * from it. writeToParcel writes id, name, icon in that order, the Parcel constructor reads them
 * back in the same order, and CREATOR calls that constructor.
 */
package com.zenlabex.b2c.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 货源一级分类 (Parcelable: passed to GoodsSourceClassifyFragment in its arguments)
 */
@Data
@NoArgsConstructor
public class GoodsSourceClassifyBean implements Parcelable {
    private int id;
    private String name;
    private String icon;

    protected GoodsSourceClassifyBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written and read at the same position in both methods, or every
        // later value is read into the wrong field.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsSourceClassifyBean> CREATOR = new Creator<GoodsSourceClassifyBean>() {
        @Override
        public GoodsSourceClassifyBean createFromParcel(Parcel in) {
            return new GoodsSourceClassifyBean(in);
        }

        @Override
        public GoodsSourceClassifyBean[] newArray(int size) {
            return new GoodsSourceClassifyBean[size];
        }
    };
}
