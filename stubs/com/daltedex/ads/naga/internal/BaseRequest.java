// Stand-in for the naga ad SDK's base of its requests (com.daltedex.ads.naga.internal.BaseRequest, served by no
// registry): DurationRequest extends it and calls none of its members.
package com.daltedex.ads.naga.internal;

public class BaseRequest {
}
