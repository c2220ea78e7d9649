// Stand-in for the lamech push SDK's event model (com.daltedex.lamech.push.model.LamechEvent, served by no registry).
package com.daltedex.lamech.push.model;

public class LamechEvent {
}
