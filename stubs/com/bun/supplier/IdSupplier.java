// Stand-in for the MSA OAID SDK's id supplier (com.bun.supplier.IdSupplier), which no file declares and no registry
// serves: what the SDK hands its listener; the OAID getter is the member the app reads.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
