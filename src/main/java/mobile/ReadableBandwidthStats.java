/*
 * Java proxy for a native record of four bandwidth figures, each held as a String on the native
 * side and reached through native getters and setters. The reference number links the proxy to its
 * native object, and equals, hashCode and toString read all four values through those getters.
 */
package mobile;

import go.Seq;

public final class ReadableBandwidthStats implements Seq.Proxy {
    static { Mobile.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing reference number; the public constructor below instead allocates one via
     * __New.
     */
    ReadableBandwidthStats(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public ReadableBandwidthStats() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    /**
     * Figures are Strings, so their formatting comes from whoever sets them; the Java side parses
     * nothing.
     */
    public final native String getTotalInMB();
    public final native void setTotalInMB(String v);
    
    public final native String getTotalOutMB();
    public final native void setTotalOutMB(String v);
    
    public final native String getRateInMBps();
    public final native void setRateInMBps(String v);
    
    public final native String getRateOutMBps();
    public final native void setRateOutMBps(String v);
    

    private static native int __New();


    /**
     * Matches only when all four strings are equal or both null; hashCode hashes the same four
     * values, so the two methods agree.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ReadableBandwidthStats)) {
            return false;
        }
        ReadableBandwidthStats that = (ReadableBandwidthStats) o;
        boolean eq = true;
        eq = eq && (this.getTotalInMB() == null ? that.getTotalInMB() == null : this.getTotalInMB().equals(that.getTotalInMB()));
        eq = eq && (this.getTotalOutMB() == null ? that.getTotalOutMB() == null : this.getTotalOutMB().equals(that.getTotalOutMB()));
        eq = eq && (this.getRateInMBps() == null ? that.getRateInMBps() == null : this.getRateInMBps().equals(that.getRateInMBps()));
        eq = eq && (this.getRateOutMBps() == null ? that.getRateOutMBps() == null : this.getRateOutMBps().equals(that.getRateOutMBps()));
        return eq;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            getTotalInMB(),
            getTotalOutMB(),
            getRateInMBps(),
            getRateOutMBps()
        });
    }

    /**
     * Output shape is
     * ReadableBandwidthStats{TotalInMB:a,TotalOutMB:b,RateInMBps:c,RateOutMBps:d,}, with null
     * values printed as null.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ReadableBandwidthStats").append("{");
        b.append("TotalInMB:").append(getTotalInMB()).append(",");
        b.append("TotalOutMB:").append(getTotalOutMB()).append(",");
        b.append("RateInMBps:").append(getRateInMBps()).append(",");
        b.append("RateOutMBps:").append(getRateOutMBps()).append(",");
        return b.append("}").toString();
    }

}
