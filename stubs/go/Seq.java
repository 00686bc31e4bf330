package go;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for gomobile's Java runtime, go.Seq: the members package mobile calls, and loading the
 * native stand-in target/native/libgojni.so.
 */
public final class Seq {
    static {
        try {
            // A JNI library binds to one class loader, and Robolectric loads classes in its own:
            // each loader loads a copy.
            Path lib = Files.createTempFile("gojni", ".so");
            lib.toFile().deleteOnExit();
            Files.copy(Paths.get("target/native/libgojni.so"), lib, StandardCopyOption.REPLACE_EXISTING);
            System.load(lib.toString());
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public interface Proxy {
        int incRefnum();
    }

    public static void touch() {}

    // The stand-in's Go objects live as long as the process: there are no references to count.
    public static void trackGoRef(int refnum, Proxy obj) {}

    public static void incGoRef(int refnum, Proxy obj) {}
}
