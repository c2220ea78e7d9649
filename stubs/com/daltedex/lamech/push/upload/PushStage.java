// Stand-in for the lamech push SDK's stages of a push it reports (served by no registry): received.
package com.daltedex.lamech.push.upload;

public enum PushStage {
    REC
}
