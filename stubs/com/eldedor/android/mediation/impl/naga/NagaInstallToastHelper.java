// Stand-in for the naga adapter's install toast helper (com.eldedor.android.mediation.impl.naga.NagaInstallToastHelper),
// declared by no file here: what the naga platform hands the core to tell of an app it installs; the core calls none
// of its members here.
package com.eldedor.android.mediation.impl.naga;

import com.eldedor.android.mediation.api.IInstallToastHelper;

class NagaInstallToastHelper implements IInstallToastHelper {
}
