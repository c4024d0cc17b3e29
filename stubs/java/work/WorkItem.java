package work;

/**
 * Stand-in for an unidentified library-internal work item read by DeferredRunnable's last kind:
 * only the field it reads.
 */
public class WorkItem {
    public Object task;
}
