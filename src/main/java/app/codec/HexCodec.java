package app.codec;

/**
 * Hex codec for tag ids: identifiers, product values and the device auth key.
 */
public final class HexCodec {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexCodec() {
    }

    /**
     * Two hex characters per byte, upper case.
     */
    public static String encode(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask undoes sign extension, e.g. (byte) 0xAB gives "AB".
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * Parses each pair of hex characters (either case) into one byte; a trailing odd character is
     * ignored.
     */
    public static byte[] decode(String hex) {
        // An odd length drops the last character, e.g. "ABC" gives one byte.
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // A non-hex pair throws NumberFormatException.
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }
}
