// Stand-in for the MIIT OAID library's callback (com.bun.supplier.IIdentifierListener).
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier supplier);
}
