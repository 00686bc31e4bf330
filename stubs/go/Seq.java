package go;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for gomobile's Java runtime, go.Seq: the members package mobile calls, and the loading
 * of the native stand-in, target/native/libgojni.so (or the path in the gojni.library property).
 */
public final class Seq {
    static {
        try {
            // A JNI library binds to one class loader, and Robolectric loads classes in its own:
            // each loader gets a copy of its own.
            Path lib = Files.createTempFile("gojni", ".so");
            lib.toFile().deleteOnExit();
            Files.copy(Paths.get(System.getProperty("gojni.library", "target/native/libgojni.so")), lib,
                StandardCopyOption.REPLACE_EXISTING);
            System.load(lib.toString());
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** How many references Java holds to each Go object. */
    private static final Map<Integer, Integer> goRefs = new HashMap<>();

    /** A Java handle to a Go object. */
    public interface Proxy {
        int incRefnum();
    }

    private Seq() {}

    /** Loads the native library, once. */
    public static void touch() {}

    public static synchronized void trackGoRef(int refnum, Proxy obj) {
        goRefs.merge(refnum, 1, Integer::sum);
    }

    public static synchronized void incGoRef(int refnum, Proxy obj) {
        goRefs.merge(refnum, 1, Integer::sum);
    }
}
