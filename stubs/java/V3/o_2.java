package V3;

/**
 * Stand-in for Gson's ObjectConstructor under the name CallbackAdapter's object-constructor role
 * overrides (the served interface names it construct()).
 */
public interface o_2 {
    Object T();
}
