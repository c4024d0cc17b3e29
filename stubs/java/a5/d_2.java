package a5;

/**
 * Stand-in for kotlinx-coroutines' CancellableContinuationImpl (not served), which
 * CallbackAdapter's task-await role resumes or cancels: only those two methods.
 */
public class d_2 {
    public void g(Throwable cause) {
    }

    public void resumeWith(Object result) {
    }
}
