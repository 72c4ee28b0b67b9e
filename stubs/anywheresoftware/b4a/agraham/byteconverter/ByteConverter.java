// Replacement for the ByteConverter library (outside code): byte array helpers.
package anywheresoftware.b4a.agraham.byteconverter;

public class ByteConverter {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** Two upper-case hex digits for each byte, e.g. {0x0a, (byte) 0xff} gives "0AFF"; null gives "". */
    public String HexFromBytes(byte[] bytes) {
        if (bytes == null)
            return "";
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
