package client;

/**
 * Stand-in for androidx.browser's CustomTabsClient as ServiceBinder's custom-tabs role reads it
 * (the served class keeps its service private): only that field.
 */
public class ServiceClient {
    public Object service;
}
