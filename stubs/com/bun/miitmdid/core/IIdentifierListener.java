// Stand-in for the MSA OAID SDK's result listener (com.bun.miitmdid.core.IIdentifierListener), which no file declares
// and no registry serves.
package com.bun.miitmdid.core;

import com.bun.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
