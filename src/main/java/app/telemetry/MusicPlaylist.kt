/*
 * Loads a list of music entries once from a JSON asset, starts at a random position, and then
 * steps through the list in order, wrapping back to the start.
 */
package app.telemetry

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norbefen.money.cn.sleep.music.bean.MusicInfo

object MusicPlaylist {

    private val gson = Gson()

    val musicList: List<MusicInfo> by lazy { loadMusicList() }

    private fun loadMusicList(): List<MusicInfo> {
        val musicListJSon = DeviceInfo4.readAssetText(StringDecryptor.decode(""))
        // Gson returns null for empty input, so an empty list is used in that case.
        return gson.fromJson<List<MusicInfo>>(musicListJSon, MusicListToken().type) ?: ArrayList()
    }

    // Start the playlist at a random position
    private var currentIndex: Int = musicList.indices.random()

    fun nextMusic() : MusicInfo {
        // With 3 entries and the index at 2, this makes it 3, which wraps to 0.
        currentIndex++
        if (currentIndex >= musicList.size) {
            currentIndex = 0
        }
        return musicList.get(currentIndex)
    }

    //-----------------------------TypeToken-------------------------

    class MusicListToken: TypeToken<List<MusicInfo>>()

}
