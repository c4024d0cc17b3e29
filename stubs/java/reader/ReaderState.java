package reader;

/**
 * Stand-in for CameraX's AndroidImageReaderProxy, named by ImageAvailableHandler: only the lock and
 * the closed flag it reads.
 */
public class ReaderState {
    public final Object lock = new Object();
    public boolean closed;
}
