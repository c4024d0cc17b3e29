package state;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A single-event LiveData: each value set is delivered once, so a screen created later does not
 * see an old status again.
 */
public class StateHolder extends MutableLiveData<Object> {
    /**
     * Set in setValue and cleared by the first wrapped observer that delivers, so a value is
     * handed out at most once.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super Object> observer) {
        super.observe(owner, value -> {
            // compareAndSet lets only one observer take each value; a second observer on the same
            // holder gets nothing until the next setValue.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    /**
     * postValue ends here on the main thread too, so both mark the value pending.
     */
    @Override
    public void setValue(Object value) {
        // Raised before super.setValue dispatches, so the wrapper sees the flag when it runs.
        pending.set(true);
        super.setValue(value);
    }
}
