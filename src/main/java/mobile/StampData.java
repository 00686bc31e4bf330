/*
 * Java proxy for a native record of six properties: three Strings, two bytes and a boolean. The
 * only Java field is the reference number. Every property lives on the native object and is read
 * or written through native calls, which equals, hashCode and toString all go through.
 */
package mobile;

import go.Seq;

public final class StampData implements Seq.Proxy {
    static { Mobile.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    StampData(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Allocates a new native record via __New; the package-private constructor above wraps one
     * that already exists.
     */
    public StampData() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native String getLabel();
    public final native void setLabel(String v);
    
    public final native String getBatchIdHex();
    public final native void setBatchIdHex(String v);
    
    /**
     * The amount is a String, so its size is not bounded by any Java numeric type on this side.
     */
    public final native String getBatchAmount();
    public final native void setBatchAmount(String v);
    
    /**
     * Depths are Java bytes, which are signed, so only values from -128 to 127 can pass through
     * these accessors.
     */
    public final native byte getBatchDepth();
    public final native void setBatchDepth(byte v);
    
    public final native byte getBucketDepth();
    public final native void setBucketDepth(byte v);
    
    public final native boolean getImmutableFlag();
    public final native void setImmutableFlag(boolean v);
    

    private static native int __New();


    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof StampData)) {
            return false;
        }
        StampData that = (StampData) o;
        boolean eq = true;
        eq = eq && (this.getLabel() == null ? that.getLabel() == null : this.getLabel().equals(that.getLabel()));
        eq = eq && (this.getBatchIdHex() == null ? that.getBatchIdHex() == null : this.getBatchIdHex().equals(that.getBatchIdHex()));
        eq = eq && (this.getBatchAmount() == null ? that.getBatchAmount() == null : this.getBatchAmount().equals(that.getBatchAmount()));
        // Byte and boolean properties compare with ==; the three strings above compare
        // null-safely.
        eq = eq && this.getBatchDepth() == that.getBatchDepth();
        eq = eq && this.getBucketDepth() == that.getBucketDepth();
        eq = eq && this.getImmutableFlag() == that.getImmutableFlag();
        return eq;
    }

    /**
     * The bytes and the boolean are boxed into the array, so Arrays.hashCode uses the Byte and
     * Boolean hashes of the same six values that equals checks.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            getLabel(),
            getBatchIdHex(),
            getBatchAmount(),
            getBatchDepth(),
            getBucketDepth(),
            getImmutableFlag()
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("StampData").append("{");
        b.append("Label:").append(getLabel()).append(",");
        b.append("BatchIdHex:").append(getBatchIdHex()).append(",");
        b.append("BatchAmount:").append(getBatchAmount()).append(",");
        // A byte widens to int in append, so a depth of 20 prints as 20, not as a character.
        b.append("BatchDepth:").append(getBatchDepth()).append(",");
        b.append("BucketDepth:").append(getBucketDepth()).append(",");
        b.append("ImmutableFlag:").append(getImmutableFlag()).append(",");
        return b.append("}").toString();
    }

}
