package k3;

/**
 * Stand-in for Play services' Task under the names CallbackAdapter's task-await role calls
 * (getException and getResult in the served class).
 */
public abstract class l_2 {
    public abstract Exception d();

    public abstract Object e();
}
