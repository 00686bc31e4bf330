/*
 * Java proxy holding only a reference number, with no properties or operations beyond the
 * Seq.Proxy bookkeeping and the object methods.
 */
package mobile;

import go.Seq;

public final class UploadManager implements Seq.Proxy {
    static { Mobile.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Only constructor, package-private, so instances are made inside this package from an
     * existing reference number.
     */
    UploadManager(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    
    
    
    /**
     * Every UploadManager equals every other, hashCode returns 1 from the empty array, and
     * toString is always UploadManager{}.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof UploadManager)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("UploadManager").append("{");
        return b.append("}").toString();
    }

}
