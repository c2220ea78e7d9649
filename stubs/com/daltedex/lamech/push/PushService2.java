// Stand-in for the lamech push SDK's AIDL listener a client hands to its push process (served by no registry).
package com.daltedex.lamech.push;

import android.os.IInterface;

public interface PushService2 extends IInterface {
}
