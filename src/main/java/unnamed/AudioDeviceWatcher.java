/*
 * Recomputes the owner's audio route whenever output devices appear or disappear. It passes the
 * result of AudioRouteResolver.resolve, given the owner's context, preferred and selected values,
 * to onRouteChanged.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

public final class AudioDeviceWatcher extends AudioDeviceCallback {
    public final AudioOutputOwner owner;

    public AudioDeviceWatcher(AudioOutputOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        AudioOutputOwner audioOutOwner = this.owner;
        audioOutOwner.onRouteChanged(AudioRouteResolver.resolve(audioOutOwner.context, audioOutOwner.preferred, audioOutOwner.selected));
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        // A removed selection is cleared first, so resolve never receives a device that is gone.
        if (DeviceUtil.containsDevice(removedDevices, this.owner.selected)) {
            this.owner.selected = null;
        }
        AudioOutputOwner audioOutOwner = this.owner;
        audioOutOwner.onRouteChanged(AudioRouteResolver.resolve(audioOutOwner.context, audioOutOwner.preferred, audioOutOwner.selected));
    }
}
