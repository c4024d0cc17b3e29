// A plain stand-in for the Google Maps renderer / Play services map (not the real map). Robolectric
// has neither, so a SupportMapFragment never calls onMapReady. Enabled with
// @Config(shadows = MapStandIn.class), this shadow hands the screen a real GoogleMap over a
// recording delegate and keeps what the app does to it: markers, camera, the my-location layer.
package maps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.UnaryOperator;

@Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
public class MapStandIn {
    /** The markers on the map, as the app built them. */
    public final List<MarkerOptions> markers = new ArrayList<>();
    /** The camera after the app's moves; it starts on 0,0 like a new map. */
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    public boolean myLocationEnabled;
    public boolean myLocationButtonEnabled = true;
    private GoogleMap map;

    /** Like the real fragment, answers later on the main thread, always with the same map. */
    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        // Callable from any thread here; the real SupportMapFragment throws unless getMapAsync is
        // called on the main thread.
        if (map == null) {
            // The factories take their delegate from the map's code as the real map starts.
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, MapStandIn::cameraUpdate));
            BitmapDescriptorFactory.zza(proxy(zze.class,
                    (name, args) -> args != null && args[0] instanceof Bitmap ? ObjectWrapper.wrap(args[0]) : null));
            IUiSettingsDelegate ui = proxy(IUiSettingsDelegate.class, (name, args) -> {
                if (name.equals("setMyLocationButtonEnabled")) {
                    myLocationButtonEnabled = (Boolean) args[0];
                }
                return null;
            });
            map = new GoogleMap(proxy(IGoogleMapDelegate.class, (name, args) -> mapCall(name, args, ui)));
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @SuppressWarnings("unchecked")
    private Object mapCall(String name, Object[] args, IUiSettingsDelegate ui) {
        switch (name) {
            case "addMarker":
                // The app gets null back from addMarker here, where the real map returns the new
                // Marker.
                markers.add((MarkerOptions) args[0]);
                return null;
            case "clear":
                markers.clear();
                return null;
            case "moveCamera":
                camera = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) args[0])).apply(camera);
                return null;
            case "setMyLocationEnabled":
                myLocationEnabled = (Boolean) args[0];
                return null;
            case "getUiSettings":
                return ui;
            default:
                return null;
        }
    }

    /** A camera update is the move it makes, applied when the app moves the camera with it. */
    private static Object cameraUpdate(String name, Object[] args) {
        UnaryOperator<CameraPosition> move;
        switch (name) {
            case "newLatLng":
                move = c -> new CameraPosition((LatLng) args[0], c.zoom, c.tilt, c.bearing);
                break;
            case "newLatLngZoom":
                move = c -> new CameraPosition((LatLng) args[0], (Float) args[1], c.tilt, c.bearing);
                break;
            case "zoomTo":
                move = c -> new CameraPosition(c.target, (Float) args[0], c.tilt, c.bearing);
                break;
            // Any other camera update throws here; the real factory builds every kind it offers.
            default:
                throw new UnsupportedOperationException(name);
        }
        return ObjectWrapper.wrap(move);
    }

    /** A delegate answering by method name; unhandled calls get the return type's default. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, BiFunction<String, Object[], Object> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            Object answer = calls.apply(method.getName(), args);
            Class<?> returns = method.getReturnType();
            return answer == null && returns.isPrimitive() && returns != void.class
                    ? Array.get(Array.newInstance(returns, 1), 0) : answer;
        });
    }
}
