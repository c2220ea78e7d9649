// Stand-in for GDT's signature constants (com.qq.e.comm.constants.Sig, no registry serves the SDK): no ad plugin ships in the app's assets, so there is no asset plugin signature.
package com.qq.e.comm.constants;

public final class Sig {
    public static final String ASSET_PLUGIN_SIG = null;

    private Sig() {
    }
}
