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
 * Stand-in for the Go side of the node library, called by the native stand-in (stubs/gojni.c):
 * keeps each Go object's fields under its refnum, buys stamp batches and runs the node stand-in.
 */
public final class StandIn {
    private static final int BUCKET_DEPTH = 16;
    private static final Map<Integer, Map<String, Object>> objects = new HashMap<>();
    private static final Map<Integer, List<Integer>> batches = new HashMap<>();
    private static int lastRefnum;
    private static NodeServer node;

    private StandIn() {}

    /** Go objects get negative refnums, as in gomobile. */
    public static synchronized int newObject() {
        objects.put(--lastRefnum, new HashMap<>());
        return lastRefnum;
    }

    private static Map<String, Object> fields(int refnum) {
        return objects.computeIfAbsent(refnum, r -> new HashMap<>());
    }

    // Unset fields read as Go's zero values.
    public static synchronized boolean getBoolean(int refnum, String field) {
        return (Boolean) fields(refnum).getOrDefault(field, false);
    }

    public static synchronized long getLong(int refnum, String field) {
        return (Long) fields(refnum).getOrDefault(field, 0L);
    }

    public static synchronized byte getByte(int refnum, String field) {
        return (Byte) fields(refnum).getOrDefault(field, (byte) 0);
    }

    public static synchronized String getObject(int refnum, String field) {
        return (String) fields(refnum).getOrDefault(field, "");
    }

    public static synchronized void set(int refnum, String field, boolean v) { fields(refnum).put(field, v); }

    public static synchronized void set(int refnum, String field, long v) { fields(refnum).put(field, v); }

    public static synchronized void set(int refnum, String field, byte v) { fields(refnum).put(field, v); }

    public static synchronized void set(int refnum, String field, String v) { fields(refnum).put(field, v); }

    /** Records a batch of the given amount and depth for this stamp manager and returns its id. */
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
        byte[] id = new byte[32];
        new SecureRandom().nextBytes(id);
        String hex = String.format("%064x", new BigInteger(1, id));
        int batch = newObject();
        set(batch, "Label", label);
        set(batch, "BatchIdHex", hex);
        set(batch, "BatchAmount", amount);
        set(batch, "BatchDepth", (byte) d);
        set(batch, "BucketDepth", (byte) BUCKET_DEPTH);
        set(batch, "ImmutableFlag", true);
        batches.computeIfAbsent(manager, m -> new ArrayList<>()).add(batch);
        return hex;
    }

    /** Prints each batch this stamp manager bought through its mobile.StampData proxy. */
    public static void getAllBatches(int manager) throws ReflectiveOperationException {
        Constructor<?> proxy = Class.forName("mobile.StampData", true, StandIn.class.getClassLoader())
            .getDeclaredConstructor(int.class);
        proxy.setAccessible(true);
        List<Integer> bought;
        synchronized (StandIn.class) {
            bought = new ArrayList<>(batches.getOrDefault(manager, List.of()));
        }
        for (int batch : bought) {
            System.out.println(proxy.newInstance(batch));
        }
    }

    /** Serves the node's API on 127.0.0.1:1633, its files under DataDir/bzz, a peer per bootnode and static node. */
    public static synchronized void startNode(int options) throws Exception {
        if (node != null) {
            throw new Exception("node already running");
        }
        List<String> peers = new ArrayList<>();
        for (String nodes : new String[] {getObject(options, "Bootnodes"), getObject(options, "StaticNodes")}) {
            for (String peer : nodes.split("[|,\\s]+")) {
                if (!peer.isEmpty()) {
                    peers.add(peer);
                }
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
