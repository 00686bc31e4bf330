package go;

import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Go side of the node library, called by stubs/gojni.c: keeps each Go object's
 * fields under its refnum, buys stamp batches and runs the node stand-in.
 */
public final class StandIn {
    private static final int BUCKET_DEPTH = 16;
    private static final Map<Integer, Map<String, Object>> objects = new HashMap<>();
    private static final Map<Integer, List<Integer>> batches = new HashMap<>();
    private static int lastRefnum;
    private static NodeServer node;

    /** Go objects get negative refnums, as in gomobile. */
    public static synchronized int newObject() {
        return --lastRefnum;
    }

    /** An unset field reads as its Go zero value. */
    private static synchronized Object get(int refnum, String field, Object zero) {
        return objects.getOrDefault(refnum, Map.of()).getOrDefault(field, zero);
    }

    public static boolean getBoolean(int refnum, String field) { return (Boolean) get(refnum, field, false); }

    public static long getLong(int refnum, String field) { return (Long) get(refnum, field, 0L); }

    public static byte getByte(int refnum, String field) { return (Byte) get(refnum, field, (byte) 0); }

    public static String getObject(int refnum, String field) { return (String) get(refnum, field, ""); }

    private static synchronized void put(int refnum, String field, Object v) {
        objects.computeIfAbsent(refnum, r -> new HashMap<>()).put(field, v);
    }

    public static void set(int refnum, String field, boolean v) { put(refnum, field, v); }

    public static void set(int refnum, String field, long v) { put(refnum, field, v); }

    public static void set(int refnum, String field, byte v) { put(refnum, field, v); }

    public static void set(int refnum, String field, String v) { put(refnum, field, v); }

    /** Records a batch for this stamp manager and returns its id. */
    public static synchronized String buyStamp(int manager, String amount, String depth, String label, boolean waitTx)
            throws Exception {
        int d;
        try {
            new BigInteger(amount);
            d = Integer.parseInt(depth);
        } catch (NumberFormatException e) {
            throw new Exception("amount and depth must be numbers", e);
        }
        if (d <= BUCKET_DEPTH || d > 255) {
            throw new Exception("depth must lie between " + (BUCKET_DEPTH + 1) + " and 255");
        }
        String id = String.format("%064x", new BigInteger(256, new SecureRandom()));
        int batch = newObject();
        put(batch, "Label", label);
        put(batch, "BatchIdHex", id);
        put(batch, "BatchAmount", amount);
        put(batch, "BatchDepth", (byte) d);
        put(batch, "BucketDepth", (byte) BUCKET_DEPTH);
        put(batch, "ImmutableFlag", true);
        batches.computeIfAbsent(manager, m -> new ArrayList<>()).add(batch);
        return id;
    }

    /** Prints each batch this stamp manager bought, through its mobile.StampData proxy. */
    public static void getAllBatches(int manager) throws ReflectiveOperationException {
        Constructor<?> proxy = Class.forName("mobile.StampData", true, StandIn.class.getClassLoader())
            .getDeclaredConstructor(int.class);
        proxy.setAccessible(true);
        for (int batch : List.copyOf(batches.getOrDefault(manager, List.of()))) {
            System.out.println(proxy.newInstance(batch));
        }
    }

    /** Serves the node's API on 127.0.0.1:1633 from DataDir/bzz, a peer per bootnode and static node. */
    public static synchronized void startNode(int options) throws Exception {
        List<String> peers = new ArrayList<>();
        for (String peer : (getObject(options, "Bootnodes") + "," + getObject(options, "StaticNodes")).split("[|,\\s]+")) {
            if (!peer.isEmpty()) {
                peers.add(peer);
            }
        }
        node = new NodeServer(1633, Paths.get(getObject(options, "DataDir"), "bzz"), peers, null);
    }

    public static synchronized void stopNode() {
        if (node != null) {
            node.stop();
            node = null;
        }
    }
}
