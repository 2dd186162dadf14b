package com.sina.weibo.sdk.api;

import android.os.Parcel;

final class f implements android.os.Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        return new MusicObject(source);
    }

    public final Object[] newArray(int size) {
        return new MusicObject[size];
    }
}
