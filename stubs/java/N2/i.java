package N2;

import h3.d_2;

/**
 * Stand-in for Play services' ListenerHolder.Notifier in the form CallbackAdapter's
 * location-delivery role overrides.
 */
public interface i {
    void l(d_2 listener);
}
