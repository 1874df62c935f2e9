/*
 * Holds an immutable pairing of an integer type with a non-null name; two tags are equal exactly
 * when both fields match, and hashCode and toString are built from the same two fields.
 */
package app.certification;

import kotlin.jvm.internal.Intrinsics;

public final class CertificationTag {

    public final int type;

    public final String name;

    @Override
    public String toString() {
        return (new StringBuilder()).append("CertificationTagObject(type=").append(this.type).append(", name=").append(this.name).append(")").toString();
    }

    @Override
    public int hashCode() {
        // Combines the fields as type times 31 plus the name's hash, so type 2 with a name hashing
        // to 5 gives 67.
        return this.type * 31 + (this.name != null ? this.name.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CertificationTag) {
                CertificationTag other = (CertificationTag) o;
                return this.type == other.type && Intrinsics.areEqual(this.name, other.name);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public CertificationTag(int type, String name) {
        // A null name throws here, so tags built through this constructor never reach the null
        // branch in hashCode.
        Intrinsics.checkNotNullParameter(name, "name");
        this.type = type;
        this.name = name;
    }
}
