package O2;

import a3.a_2;

/**
 * Stand-in for ICancelToken's binder proxy, to which CallbackAdapter's cancel-token role casts the
 * token.
 */
public class G_2 extends a_2 implements h_2 {
}
