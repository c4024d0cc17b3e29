package app.di;

import android.content.Context;

import app.callback.BleManager;

/**
 * Held by MyApp for the screen or service that runs the tags now; refresh rescans and reconnects
 * them.
 */
public class AppComponent {
    public final Context context;

    public AppComponent(Context context) {
        this.context = context;
    }

    /**
     * Works on the BleManager singleton, not on this component's context.
     */
    public void refresh() {
        BleManager.getInstance().refresh();
    }
}
