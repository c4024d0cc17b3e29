package viewcompat;

/**
 * Stand-in for androidx.core's ContentInfoCompat (the served core 1.5.0 builds it from its own
 * Builder only), named by TaskCallback's ContentInfo builder role: only the constructor it calls.
 */
public class ContentInfoPayload {
    public ContentInfoPayload(ContentInfoWrapper compat) {
    }
}
