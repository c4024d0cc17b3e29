package session;

/**
 * Stand-in for androidx.browser's CustomTabsSession, the type of ServiceBinder's session field.
 */
public class ServiceSession {
}
