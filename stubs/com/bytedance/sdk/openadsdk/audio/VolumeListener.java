// Stand-in for Pangle's volume listener (com.bytedance.sdk.openadsdk.audio, no registry serves the SDK): VolumeController tells it the music stream's new volume.
package com.bytedance.sdk.openadsdk.audio;

public interface VolumeListener {
    void onVolumeChanged(int volume);
}
