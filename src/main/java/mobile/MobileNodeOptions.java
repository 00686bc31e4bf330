/*
 * Java proxy for a native options object whose twenty-one properties live on the native side. Each
 * getter and setter is a native call, and the only Java state is the reference number that ties
 * this proxy to its native counterpart. Construction either wraps an existing reference or
 * allocates a new one through __New. Both paths register the proxy with Seq before any property is
 * touched. equals, hashCode and toString read every property through those native getters, so
 * their results follow whatever setters were last called.
 */
package mobile;

import go.Seq;

public final class MobileNodeOptions implements Seq.Proxy {
    static { Mobile.touch(); }
    
    /**
     * Handle into Seq's reference table; being final, one proxy always points at the same native
     * object for its whole life.
     */
    private final int refnum;
    
    /**
     * Part of the Seq.Proxy contract: bumps the count for this refnum through Seq.incGoRef and
     * hands back the same number, so the native object stays alive while that number is held
     * elsewhere.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Package-private: wraps a reference number that already exists and registers this proxy for
     * it, without allocating a new native object.
     */
    MobileNodeOptions(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Public path: __New creates a fresh native options object and returns its number, which is
     * then tracked exactly like the wrapped case.
     */
    public MobileNodeOptions() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    /**
     * None of the accessors below is backed by a Java field; each reads or writes the value on the
     * native object behind refnum, so there is no Java-side default or validation.
     */
    public final native boolean getFullNodeMode();
    public final native void setFullNodeMode(boolean v);
    
    public final native boolean getBootnodeMode();
    public final native void setBootnodeMode(boolean v);
    
    public final native String getBootnodes();
    public final native void setBootnodes(String v);
    
    public final native String getStaticNodes();
    public final native void setStaticNodes(String v);
    
    public final native String getDataDir();
    public final native void setDataDir(String v);
    
    public final native String getWelcomeMessage();
    public final native void setWelcomeMessage(String v);
    
    public final native String getBlockchainRpcEndpoint();
    public final native void setBlockchainRpcEndpoint(String v);
    
    /**
     * These amounts travel as String rather than a numeric type, so the Java side does no range
     * check or conversion on them.
     */
    public final native String getSwapInitialDeposit();
    public final native void setSwapInitialDeposit(String v);
    
    public final native String getPaymentThreshold();
    public final native void setPaymentThreshold(String v);
    
    public final native boolean getSwapEnable();
    public final native void setSwapEnable(boolean v);
    
    public final native boolean getChequebookEnable();
    public final native void setChequebookEnable(boolean v);
    
    public final native boolean getUsePostageSnapshot();
    public final native void setUsePostageSnapshot(boolean v);
    
    public final native boolean getMainnet();
    public final native void setMainnet(boolean v);
    
    /**
     * Numeric properties use long, covering the full signed 64-bit Java range with no narrowing on
     * this side.
     */
    public final native long getNetworkID();
    public final native void setNetworkID(long v);
    
    public final native String getNATAddr();
    public final native void setNATAddr(String v);
    
    public final native long getCacheCapacity();
    public final native void setCacheCapacity(long v);
    
    public final native long getDBOpenFilesLimit();
    public final native void setDBOpenFilesLimit(long v);
    
    public final native long getDBWriteBufferSize();
    public final native void setDBWriteBufferSize(long v);
    
    public final native long getDBBlockCacheCapacity();
    public final native void setDBBlockCacheCapacity(long v);
    
    public final native boolean getDBDisableSeeksCompaction();
    public final native void setDBDisableSeeksCompaction(boolean v);
    
    public final native boolean getRetrievalCaching();
    public final native void setRetrievalCaching(boolean v);
    

    /**
     * Allocates the native object for the public constructor and returns its reference number.
     */
    private static native int __New();


    /**
     * Equal only when the other object is a MobileNodeOptions whose properties all match; because
     * each step is eq && ..., the getters stop being called after the first mismatch.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof MobileNodeOptions)) {
            return false;
        }
        MobileNodeOptions that = (MobileNodeOptions) o;
        boolean eq = true;
        eq = eq && this.getFullNodeMode() == that.getFullNodeMode();
        eq = eq && this.getBootnodeMode() == that.getBootnodeMode();
        // String properties compare null-safely: two nulls match, otherwise String.equals decides;
        // boolean and long properties compare with ==.
        eq = eq && (this.getBootnodes() == null ? that.getBootnodes() == null : this.getBootnodes().equals(that.getBootnodes()));
        eq = eq && (this.getStaticNodes() == null ? that.getStaticNodes() == null : this.getStaticNodes().equals(that.getStaticNodes()));
        eq = eq && (this.getDataDir() == null ? that.getDataDir() == null : this.getDataDir().equals(that.getDataDir()));
        eq = eq && (this.getWelcomeMessage() == null ? that.getWelcomeMessage() == null : this.getWelcomeMessage().equals(that.getWelcomeMessage()));
        eq = eq && (this.getBlockchainRpcEndpoint() == null ? that.getBlockchainRpcEndpoint() == null : this.getBlockchainRpcEndpoint().equals(that.getBlockchainRpcEndpoint()));
        eq = eq && (this.getSwapInitialDeposit() == null ? that.getSwapInitialDeposit() == null : this.getSwapInitialDeposit().equals(that.getSwapInitialDeposit()));
        eq = eq && (this.getPaymentThreshold() == null ? that.getPaymentThreshold() == null : this.getPaymentThreshold().equals(that.getPaymentThreshold()));
        eq = eq && this.getSwapEnable() == that.getSwapEnable();
        eq = eq && this.getChequebookEnable() == that.getChequebookEnable();
        eq = eq && this.getUsePostageSnapshot() == that.getUsePostageSnapshot();
        eq = eq && this.getMainnet() == that.getMainnet();
        eq = eq && this.getNetworkID() == that.getNetworkID();
        eq = eq && (this.getNATAddr() == null ? that.getNATAddr() == null : this.getNATAddr().equals(that.getNATAddr()));
        eq = eq && this.getCacheCapacity() == that.getCacheCapacity();
        eq = eq && this.getDBOpenFilesLimit() == that.getDBOpenFilesLimit();
        eq = eq && this.getDBWriteBufferSize() == that.getDBWriteBufferSize();
        eq = eq && this.getDBBlockCacheCapacity() == that.getDBBlockCacheCapacity();
        eq = eq && this.getDBDisableSeeksCompaction() == that.getDBDisableSeeksCompaction();
        eq = eq && this.getRetrievalCaching() == that.getRetrievalCaching();
        return eq;
    }

    /**
     * Boxes the same values that equals compares and feeds them to Arrays.hashCode, so equal
     * options give equal hashes; since setters change the result, an instance must not be mutated
     * while it sits in a hash-based collection.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            getFullNodeMode(),
            getBootnodeMode(),
            getBootnodes(),
            getStaticNodes(),
            getDataDir(),
            getWelcomeMessage(),
            getBlockchainRpcEndpoint(),
            getSwapInitialDeposit(),
            getPaymentThreshold(),
            getSwapEnable(),
            getChequebookEnable(),
            getUsePostageSnapshot(),
            getMainnet(),
            getNetworkID(),
            getNATAddr(),
            getCacheCapacity(),
            getDBOpenFilesLimit(),
            getDBWriteBufferSize(),
            getDBBlockCacheCapacity(),
            getDBDisableSeeksCompaction(),
            getRetrievalCaching()
        });
    }

    /**
     * Dumps every property in declaration order on one line; each entry ends with a comma, so the
     * text closes with ",}", and a null string prints as null, e.g.
     * MobileNodeOptions{FullNodeMode:false,...,RetrievalCaching:true,}.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MobileNodeOptions").append("{");
        b.append("FullNodeMode:").append(getFullNodeMode()).append(",");
        b.append("BootnodeMode:").append(getBootnodeMode()).append(",");
        b.append("Bootnodes:").append(getBootnodes()).append(",");
        b.append("StaticNodes:").append(getStaticNodes()).append(",");
        b.append("DataDir:").append(getDataDir()).append(",");
        b.append("WelcomeMessage:").append(getWelcomeMessage()).append(",");
        b.append("BlockchainRpcEndpoint:").append(getBlockchainRpcEndpoint()).append(",");
        b.append("SwapInitialDeposit:").append(getSwapInitialDeposit()).append(",");
        b.append("PaymentThreshold:").append(getPaymentThreshold()).append(",");
        b.append("SwapEnable:").append(getSwapEnable()).append(",");
        b.append("ChequebookEnable:").append(getChequebookEnable()).append(",");
        b.append("UsePostageSnapshot:").append(getUsePostageSnapshot()).append(",");
        b.append("Mainnet:").append(getMainnet()).append(",");
        b.append("NetworkID:").append(getNetworkID()).append(",");
        b.append("NATAddr:").append(getNATAddr()).append(",");
        b.append("CacheCapacity:").append(getCacheCapacity()).append(",");
        b.append("DBOpenFilesLimit:").append(getDBOpenFilesLimit()).append(",");
        b.append("DBWriteBufferSize:").append(getDBWriteBufferSize()).append(",");
        b.append("DBBlockCacheCapacity:").append(getDBBlockCacheCapacity()).append(",");
        b.append("DBDisableSeeksCompaction:").append(getDBDisableSeeksCompaction()).append(",");
        b.append("RetrievalCaching:").append(getRetrievalCaching()).append(",");
        return b.append("}").toString();
    }

}
