// Stand-in for the maker's activation SDK (com.daltedex.eden), which no registry serves: how this install
// was activated: a new install, an upgrade, an effective activation or a renewal.
package com.daltedex.eden;

public enum ActivateType {
    NEW,
    UPGRADE,
    EFFECTIVE,
    RENEW
}
