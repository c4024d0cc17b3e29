package pipeline;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for a CameraX surface-processing pipeline, used by RoutingCallback's
 * surface-processing role: only the members it uses.
 */
public class Pipeline {
    public final AtomicBoolean closed = new AtomicBoolean();

    public void submit(Runnable task, Runnable onError) {
    }
}
