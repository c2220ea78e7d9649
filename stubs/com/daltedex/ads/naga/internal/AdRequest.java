// Stand-in for the naga ad SDK's request of an ad (served by no registry): the networks it went to.
package com.daltedex.ads.naga.internal;

import java.util.List;

public class AdRequest {
    public List<String> networks;
}
