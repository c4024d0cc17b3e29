package cameracore;

import java.util.Set;

import visitor.KeyVisitor;

/**
 * Stand-in for CameraX's ReadableConfig, named by RoutingCallback's camera-config role: only the
 * members that role overrides.
 */
public interface ContextOperator {
    Object valueOrDefault(ContextKey key, Object defaultValue);

    Set keys();

    Object valueInScope(ContextKey key, ContextScope scope);

    ContextScope scopeOf(ContextKey key);

    Set scopesOf(ContextKey key);

    Object valueOf(ContextKey key);

    ContextValue contextValue();

    boolean contains(ContextKey key);

    void visitKeys(KeyVisitor visitor);
}
