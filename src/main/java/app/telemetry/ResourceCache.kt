package app.telemetry

import com.bumptech.glide.Glide
import com.daltedex.business.bbase
import io.reactivex.Observable
import java.io.File

/**
 * The images that screens pick by name (backgrounds of the report, the punch share, the morning check-in): a name
 * resolves to its copy on this device once [preloadAll] fetched it, else to the name itself for the image loader to fetch.
 */
object ResourceCache {

    @JvmField
    val instance = this

    private const val DIR = "resource_cache"

    private val requested = LinkedHashSet<String>()

    private fun fileOf(key: String): File = File(File(bbase.cbd().filesDir, DIR), key.hashCode().toString())

    fun getCachedPath(key: String?): String? {
        if (key.isNullOrEmpty()) return key
        val file = fileOf(key)
        if (file.isFile) return file.absolutePath
        synchronized(requested) { requested.add(key) }
        return key
    }

    /** Fetches every name asked for that has no copy here yet, off the main thread. */
    fun preloadAll() {
        val keys = synchronized(requested) { requested.toList() }
        if (keys.isEmpty()) return
        Observable.fromIterable(keys)
            .subscribeOn(IoScheduler.get())
            .subscribe({ key ->
                val target = fileOf(key)
                if (!target.isFile) {
                    val fetched = Glide.with(bbase.cbd()).downloadOnly().load(key).submit().get()
                    target.parentFile?.mkdirs()
                    fetched.copyTo(target, true)
                }
                synchronized(requested) { requested.remove(key) }
            }, { throwable -> throwable.printStackTrace() })
    }
}
