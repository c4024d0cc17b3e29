package C;

import java.util.HashMap;

/**
 * Stand-in for the library builder whose option map CallbackAdapter's kind-15 constructor copies
 * (a dead library role): only that field.
 */
public class a_2 {
    public HashMap M;
}
