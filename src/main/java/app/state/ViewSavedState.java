/*
 * Saved view state that adds a selected position, a scroll position and a nested child Parcelable
 * to the base view state, and writes and reads them through a Parcel in that order.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.parcel.CreatorFactory;

public final class ViewSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<ViewSavedState> CREATOR = new CreatorFactory(8);

    public int selectedPosition;
    public int scrollPosition;
    public Parcelable childState;

    /**
     * Reads only the base state, so the three added fields stay 0, 0 and null.
     */
    public ViewSavedState(Parcel source) {
        super(source);
    }

    /**
     * Must read in the exact order writeToParcel writes: int, int, then the parcelable, using the
     * given loader for the child.
     */
    public ViewSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.selectedPosition = parcel.readInt();
        this.scrollPosition = parcel.readInt();
        this.childState = parcel.readParcelable(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.selectedPosition);
        parcel.writeInt(this.scrollPosition);
        parcel.writeParcelable(this.childState, i);
    }

    /**
     * Wraps the superclass state, and the added fields start at 0, 0 and null.
     */
    public ViewSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
