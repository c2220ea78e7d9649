/*
 * Receives the bind callbacks for the music service. On connect it casts the binder to
 * MusicPlayer, gives it to the MusicPlayer2 singleton and plays any track queued before binding,
 * using the autoPlay flag captured when the connection was created. On disconnect it clears the
 * singleton's binder, so later play calls queue the track again.
 */
package app.telemetry;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.norbefen.money.cn.sleep.music.bean.MusicInfo;

public final class MusicConnection implements ServiceConnection {
     final boolean autoPlay;

    @Override
    public void onServiceConnected( ComponentName name,  IBinder binder) {
        Preconditions2.checkNotNullParameter(name, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(binder, StringDecryptor.decode(""));
        MusicPlayer2 player = MusicPlayer2.INSTANCE;

        // The binder must be stored first, because play only reaches the service while a binder is
        // held; otherwise it would just queue the track again.
        MusicPlayer2.setBinder(player, (MusicPlayer)binder);
        // Starts the music that was requested before the service was bound.
        if (MusicPlayer2.INSTANCE.getPendingMusic() != null) {
            MusicPlayer2.INSTANCE.play(MusicPlayer2.INSTANCE.getPendingMusic(), this.autoPlay);
            MusicPlayer2.INSTANCE.setPendingMusic((MusicInfo)null);
        }

    }

    @Override
    public void onServiceDisconnected( ComponentName name) {
        Preconditions2.checkNotNullParameter(name, StringDecryptor.decode(""));
        MusicPlayer2.setBinder(MusicPlayer2.INSTANCE, (MusicPlayer)null);
    }

    MusicConnection(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
