package o;

/**
 * Stand-in for Glide's Engine.EngineJobFactory (package-private in the served Glide), whose
 * executors, listeners and pool CallbackAdapter's engine-job role reads: only those fields.
 */
public class h1_2 {
    public Object L;
    public Object M;
    public Object N;
    public Object O;
    public Object P;
    public Object Q;
    public Object R;
}
