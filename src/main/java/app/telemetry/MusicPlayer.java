package app.telemetry;

import com.norbefen.money.cn.sleep.music.bean.MusicInfo;

public interface MusicPlayer {
    int getDuration();

    int getPlayState();

    int getPosition();

    void pause();

    void play(MusicInfo musicInfo, boolean autoStart);

    void stop();
}
