package encoders;

import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

/**
 * Stand-in for zxing's EAN13Writer as RoutingCallback's UPC-A role calls it (width and height
 * folded away): only the members it uses.
 */
public class CodeEncoder {
    public CodeEncoder(int kind) {
    }

    /**
     * Gives null, unlike zxing's writer.
     */
    public BitMatrix encode(String contents, int format, EnumMap hints) {
        return null;
    }
}
