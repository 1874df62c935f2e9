// Stand-in for the MIIT OAID library's id holder (com.bun.supplier.IdSupplier); the code reads
// nothing from it.
package com.bun.supplier;

public interface IdSupplier {
}
