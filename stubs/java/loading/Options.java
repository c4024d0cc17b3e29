package loading;

/**
 * Stand-in for Glide's load Options, named by TaskCallback's stream encoder role: a parameter type
 * only.
 */
public class Options {
}
