package np.dcc.protect;

/**
 * Stand-in for the protector's runtime, which binds a class's native methods from a native library
 * that is not in the sources. Nothing is bound here: those methods stay unbound, and calling one
 * throws UnsatisfiedLinkError.
 */
public class EntryPoint {
    public static void stub(int classIndex) {
    }
}
