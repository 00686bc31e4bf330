/*
 * Java proxy with no readable properties that exposes two native operations; the only constructor
 * is package-private, so instances come from within this package.
 */
package mobile;

import go.Seq;

public final class StampManager implements Seq.Proxy {
    static { Mobile.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    StampManager(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Declared to throw Exception, so callers must catch or propagate any failure raised by the
     * native call.
     */
    public native String buyStamp(String amount, String depth, String label, boolean waitTx) throws Exception;
    
    /**
     * get all batches
     */
    public native void getAllBatches();
    
    /**
     * With no properties to compare, any two StampManager objects are equal, and hashCode is
     * Arrays.hashCode of an empty array, which is always 1.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof StampManager)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("StampManager").append("{");
        return b.append("}").toString();
    }

}
