package app.thread;

/**
 * Stand-in for Glide's GlideExecutor.UncaughtThrowableStrategy, which NamedThreadFactory names
 * unqualified: only the value it reads.
 */
public enum Priority {
    DEFAULT
}
