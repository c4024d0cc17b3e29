/*
 * Contract that encodes a string, an int argument and a hint map into a BitMatrix.
 */
package app.barcode;

import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

public interface BarcodeWriter {
    BitMatrix encode(String str, int i, EnumMap enumMap);
}
