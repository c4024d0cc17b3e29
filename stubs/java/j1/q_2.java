package j1;

import m1.d_2;
import q2.c_2;

/**
 * Stand-in for Glide's EngineJob (package-private in the served Glide), which CallbackAdapter's
 * engine-job role constructs: only that constructor.
 */
public class q_2 {
    public q_2(d_2 diskCacheExecutor, d_2 sourceExecutor, d_2 sourceUnlimitedExecutor,
            d_2 animationExecutor, m_2 engineJobListener, m_2 resourceListener, c_2 pool) {
    }
}
