package com.sina.weibo.sdk.api;

import android.os.Parcel;

final class g implements android.os.Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        return new WebpageObject(source);
    }

    public final Object[] newArray(int size) {
        return new WebpageObject[size];
    }
}
