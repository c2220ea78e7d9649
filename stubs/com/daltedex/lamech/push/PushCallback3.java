// Stand-in for the lamech push SDK's AIDL callback of a subscription (served by no registry); no server ever answers it here.
package com.daltedex.lamech.push;

import android.os.IInterface;

public interface PushCallback3 extends IInterface {
}
