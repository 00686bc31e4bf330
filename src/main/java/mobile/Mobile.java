package mobile;

import go.Seq;

public abstract class Mobile {
    static {
        Seq.touch();
    }
    
    private Mobile() {}
    
    // touch is called from other bound packages to initialize this package
    public static void touch() {}
    
    /**
     * Starts the node with these options; its HTTP API then answers on 127.0.0.1:1633. Fails when a
     * node already runs.
     */
    public static native void startNode(MobileNodeOptions options) throws Exception;
    
    public static native void stopNode();
}
