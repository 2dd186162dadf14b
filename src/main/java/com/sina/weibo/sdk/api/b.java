/*
 * Parcelable creator that rebuilds VoiceObject instances from a Parcel and allocates typed arrays
 * of them.
 */
package com.sina.weibo.sdk.api;

import android.os.Parcel;

final class b implements android.os.Parcelable.Creator {
    public final Object createFromParcel(Parcel source) {
        return new VoiceObject(source);
    }

    public final Object[] newArray(int size) {
        return new VoiceObject[size];
    }
}
