// Stand-in for the lamech push SDK's request binding a channel's push token to the user (served by no registry).
package com.daltedex.lamech.push.model;

public class BindTokenRequest {
}
