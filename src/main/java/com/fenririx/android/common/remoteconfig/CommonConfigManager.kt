/*
 * Keeps a remote CommonConfig in a preference store and fetches fresh copies from CommonConfigApi.
 * fetchConfig runs the request on the IO scheduler and handles the result on the main thread.
 * There it saves the parsed config, starts downloading the file at its url into the files
 * directory, and reports back through onResult. Reads go through getCommonConfig, which prefers
 * the stored copy over defaultCommonConfig.
 */
package com.fenririx.android.common.remoteconfig

import app.telemetry.AppContext
import io.reactivex.disposables.CompositeDisposable
import app.telemetry.DisposableUtils
import app.telemetry.FileDownloader
import app.telemetry.FileUtils2
import app.telemetry.IoScheduler
import app.telemetry.MainScheduler
import app.telemetry.NetworkHelper
import app.telemetry.PrefsStore2
import app.telemetry.StringDecryptor
import java.io.File

/**
 * 拉取配置,保存在本地
 */
object CommonConfigManager {
    private val prefs by lazy {
        PrefsStore2.create(StringDecryptor.decode(""))
    }

    /**
     * Set while a request is in flight and reset in both the success and error callbacks, so a
     * call made meanwhile gets the cached config instead.
     */
    private var isQueryCommonConfig = false
    private val disposables = CompositeDisposable()

    var defaultCommonConfig: CommonConfig = CommonConfig("", 0)

    var configVersion: Int
        get() {
            // Returns 1 when no version has been stored yet.
            return prefs.getInt(StringDecryptor.decode(""), 1)
        }
        set(value) {
            prefs.putInt(StringDecryptor.decode(""), value)
        }

    private fun saveConfig(config: CommonConfig?) {
        // A null config leaves the stored one unchanged.
        config?.let { prefs.putParcelable(StringDecryptor.decode(""), it) }
    }

    private fun loadConfig(): CommonConfig? {
        return prefs.getParcelable(StringDecryptor.decode(""), CommonConfig::class.java)
    }

    fun getCommonConfig(): CommonConfig {
        return loadConfig() ?: defaultCommonConfig
    }

    private fun basePath()=AppContext.appContext?.filesDir?.absolutePath+File.separator+StringDecryptor.decode("")
    /**
     * With withBase false only the bare name is returned, because FileDownloader gets the
     * directory separately.
     */
    fun fileName(type: Int, withBase: Boolean = true) =
        "${if (withBase) "${basePath()}${File.separator}" else ""}${StringDecryptor.decode("")}$type${StringDecryptor.decode("")}"

    fun deleteFile(type:Int) = FileUtils2.delete(File(fileName(type)))

    fun isCached(type: Int) = FileUtils2.exists(File(fileName(type)))

    /**
     * 获取配置,并保存
     * 无网络、正在请求或请求失败时返回本地缓存
     */
    fun fetchConfig(
        appId: String,
        appKey: String,
        channel: String = StringDecryptor.decode(""),
        type: Int = 1,
        onResult: ((success: Boolean, config: CommonConfig) -> Unit)? = null
    ) {
        // Reports false with the stored or default config, so the callback still receives a
        // config.
        if (!NetworkHelper.isNetworkAvailable(AppContext.appContext) || isQueryCommonConfig) {
            onResult?.invoke(false,getCommonConfig())
            return
        }
        isQueryCommonConfig = true
        val d = CommonConfigApi.INSTANCE.getCommonConfig(appId, appKey, channel, type)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe({ config ->
                isQueryCommonConfig = false
                saveConfig(config)
                FileDownloader.download(
                    config.url,
                    basePath(),
                    fileName(config.version, false)
                )
                onResult?.invoke(true, config)
            }, { e ->
                e.printStackTrace()
                isQueryCommonConfig = false
                onResult?.invoke(false,getCommonConfig())
            })
        DisposableUtils.add(disposables, d)
    }

}
