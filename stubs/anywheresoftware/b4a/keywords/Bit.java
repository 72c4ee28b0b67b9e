// Replacement for the Basic tool's runtime (outside code): the Bit keyword.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int And(int a, int b) { return a & b; }
    public static int Or(int a, int b) { return a | b; }
    public static int Xor(int a, int b) { return a ^ b; }
    public static int Not(int a) { return ~a; }
    public static int ShiftRight(int a, int shift) { return a >> shift; }
    public static int UnsignedShiftRight(int a, int shift) { return a >>> shift; }
    public static String ToHexString(int a) { return Integer.toHexString(a); }
}
