package app.telemetry

import kotlin.Unit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.norbefen.money.cn.scene.R
import com.norbefen.money.cn.scene.ui.DesktopDialogSetActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SceneNavigator {

    fun registerReceiver(context: Context) {
        //意图注册
        val receiver = SceneActionReceiver()
        try {
            val filter = IntentFilter()
            filter.addAction(StringDecryptor.decode(""))
            filter.addAction(StringDecryptor.decode(""))
            filter.addAction(StringDecryptor.decode(""))
            context.registerReceiver(receiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showMatchedDialog(context: Context?) {
        DebugLog3.log(StringDecryptor.decode(""))
        if (!DesktopDialogSdk.getEnabled()) return

        for ((key, value) in ShareTargetRegistry.INSTANCE.targets) {
            if (getBoolean(key)) {
                DebugLog3.log(StringDecryptor.decode("") + key)
                value.checkInstalled { isInstalled ->
                    if (isInstalled) {
                        //存在则直接打开
                        val dialogClass = value.defaultActivity
                        context?.let { startActivityClass(it, dialogClass) }
                    } else {
                        //如果不存在 则找下一个开关打开的
                        showDialogAfter(key, context)
                    }
                }
                return
            }
        }
    }

    /**
     * 显示key后一个
     * @param key 分享目标类型
     * @param context 上下文
     */
    private fun showDialogAfter(key: String, context: Context?) {
        var foundKey = false
        for ((key1, value) in ShareTargetRegistry.INSTANCE.targets) {
            DebugLog3.log(StringDecryptor.decode("") + key1)
            if (getBoolean(key1)) {
                if (key1 == key) {
                    foundKey = true
                } else if (foundKey) {
                    DebugLog3.log(StringDecryptor.decode("") + key1)
                    value.checkInstalled { isInstalled ->
                        if (isInstalled) {
                            val dialogClass = value.defaultActivity
                            context?.let { startActivityClass(it, dialogClass) }
                        } else {
                            showDialogAfter(key1, context)
                        }
                    }
                    return
                }
            }
        }
    }


    fun startDefaultActivity(context: Context, tittle: String, content: String) {
        ShareTargetRegistry.INSTANCE.defaultActivity?.let { dialogClass ->
            val i = Intent(context, dialogClass)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            DebugLog3.log(StringDecryptor.decode("") + dialogClass.simpleName)
            i.putExtra(StringDecryptor.decode(""), tittle)
            i.putExtra(StringDecryptor.decode(""), content)
            i.putExtra(StringDecryptor.decode(""), StringDecryptor.decode(""))
            context.startActivity(i)
        }
    }

    fun startActivityByKey(context: Context, key: String, packageName: String) {
        ShareTargetRegistry.INSTANCE.findTarget(key)?.let { target ->
            target.targetActivity?.let { targetActivity ->
                val i = Intent(context, targetActivity)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                DebugLog3.log(StringDecryptor.decode("") + targetActivity.simpleName)
                i.putExtra(StringDecryptor.decode(""), packageName)
                context.startActivity(i)
            }
        }
    }

    fun startDesktopDialogSet(context: Context, packageName: String) {
        val i = Intent(context, DesktopDialogSetActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.putExtra(StringDecryptor.decode(""), packageName)
        context.startActivity(i)
    }

    fun startActivityClass(context: Context, dialogClass: Class<out Activity>) {
        val i = Intent(context, dialogClass)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        DebugLog3.log(StringDecryptor.decode("") + dialogClass.simpleName)
        context.startActivity(i)
    }


    fun saveBoolean(key: String, value: Boolean) {
        KvStore.INSTANCE.putBoolean(StringDecryptor.decode("") + key, value)
    }

    /**
     *
     * @param type 分享目标类型
     * @return 开关已开启（默认开启）
     */
    fun getBoolean(type: String): Boolean {
        return (KvStore.INSTANCE.getBoolean(StringDecryptor.decode("") + type, true))
    }

    /**
     *
     * @param type 分享目标类型
     * @return HashMap<String, Object>数据
     */
    fun getDataMap(type: String): HashMap<String, Any>? {
        return DesktopDialogSdk.getDataCache()?.loadParams(type)
    }

    fun requestData(type: String, callback: (HashMap<String, Any>) -> Unit) {
        DesktopDialogSdk.getDataCache()?.loadParamsAsync(type, callback)
    }


    fun saveLong(key: String, value: Long, saveTime: Boolean = true) {
        KvStore.INSTANCE.putLong(StringDecryptor.decode("") + key, value)
        if (saveTime)
            KvStore.INSTANCE.putLong(StringDecryptor.decode(""), value)
    }

    fun getLong(key: String): Long {
        return KvStore.INSTANCE.getLong(StringDecryptor.decode("") + key, 0)
    }

    /**
     * 获取上次弹框时间
     * @return 时间戳
     */
    val timestamp: Long
        get() = KvStore.INSTANCE.getLong(StringDecryptor.decode(""), 0)

    fun saveInt(key: String, value: Int) {
        KvStore.INSTANCE.putInt(StringDecryptor.decode("") + key + StringDecryptor.decode("") + formatCurrentDate(), value)
    }

    fun getInt(key: String): Int {
        return KvStore.INSTANCE.getInt(StringDecryptor.decode("") + key + StringDecryptor.decode("") + formatCurrentDate(), 0)
    }

    private fun formatCurrentDate(): String {
        val simpleDateFormat = SimpleDateFormat(StringDecryptor.decode(""), Locale.CHINA)
        return simpleDateFormat.format(Date(System.currentTimeMillis()))
    }

    val iconResId: Int
        get() {
            return R.drawable.ic_scene_phone
        }

    val label: String
        get() {
            return StringDecryptor.decode("")
        }

}
