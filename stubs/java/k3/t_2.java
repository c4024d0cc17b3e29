package k3;

/**
 * Stand-in for Play services' Task implementation, whose canceled flag CallbackAdapter's task-await
 * role reads.
 */
public abstract class t_2 extends l_2 {
    public boolean d;
}
