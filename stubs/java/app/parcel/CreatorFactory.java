package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for ViewPager2's SavedState creator, named by ViewSavedState's CREATOR: only its
 * constructor and the creator methods.
 */
public final class CreatorFactory implements Parcelable.Creator {
    public CreatorFactory(int kind) {
    }

    /**
     * Gives null; ViewPager2's creator rebuilds a SavedState.
     */
    @Override
    public Object createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
