package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Main screen state that outlives the activity: status turns true when the device list has been
 * loaded from the server, and ControlActivity then rebuilds its list.
 */
public class ControlViewModel extends ViewModel {
    /**
     * Null until assigned; this class creates no instance of it.
     */
    public MutableLiveData<Boolean> status;
}
