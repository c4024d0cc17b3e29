package loading;

import java.io.File;

/**
 * Stand-in for Glide's Encoder, named by TaskCallback's stream encoder role: only the member it
 * implements.
 */
public interface ResourceEncoder {
    boolean encode(Object data, File file, Options options);
}
