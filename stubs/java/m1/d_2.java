package m1;

/**
 * Stand-in for Glide's GlideExecutor, named by CallbackAdapter's engine-job role.
 */
public class d_2 {
}
