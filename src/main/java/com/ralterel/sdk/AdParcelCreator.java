/*
 * Parcelable creator that rebuilds zzjn.zza objects from a Parcel and allocates arrays of that
 * type.
 */
package com.ralterel.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzjn;

public final class AdParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzjn.zza(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzjn.zza[i];
    }
}
