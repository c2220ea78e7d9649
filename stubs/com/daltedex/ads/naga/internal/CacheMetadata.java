// Stand-in for the naga ad SDK's metadata of an ad's download (served by no registry); its fields come with the SDK's
// core, which no file holds: the compiled code only hands it on.
package com.daltedex.ads.naga.internal;

public class CacheMetadata {
}
