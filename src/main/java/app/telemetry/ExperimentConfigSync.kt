/*
 * Reads experiment values through a local override layer. Overrides live in a named MMKV store
 * under a key prefix, and getString and getBoolean return a stored value when present, otherwise
 * the value from bbase.cbs(). annotatedFields reflects over ABTest.INSTANCE once, on first access,
 * collecting fields marked with EventBinding, and saveNonEmptyNames sends their non-empty
 * descriptions on. putString writes overrides that later reads pick up, and clear removes them.
 */
package app.telemetry

import com.daltedex.business.bbase
import com.norbefen.money.cn.utils.ABTest

/**
 * Reads A/B test values, preferring values stored locally over the ones from the SDK.
 */
object ExperimentConfigSync {
    private val cacheKey = StringDecryptor.decode("")
    /**
     * Reassigned in init. Every stored key is this prefix followed by the caller's key.
     */
    private var keyPrefix = StringDecryptor.decode("")
    private val store = MmkvStorage.getNamed(StringDecryptor.decode(""))

    init {
        keyPrefix = StringDecryptor.decode("")
    }

    /**
     * Lazy, so the reflection runs once on first access, and later changes to ABTest fields do not
     * update defaultValue.
     */
    val annotatedFields: List<TrackEvent> by lazy {
        collectAnnotatedFields()
    }
    private var enabled = false

    private fun collectAnnotatedFields(): List<TrackEvent> {
        val cachedFields= mutableListOf<TrackEvent>()
        val objClazz=ABTest.INSTANCE.javaClass
        // declaredFields covers only fields declared in ABTest's own class, not inherited ones.
        for (field in objClazz.declaredFields) {
            try {
                field.isAccessible = true
                // 检查字段是否带有 EventBinding 注解
                if (field.isAnnotationPresent(EventBinding::class.java)) {
                    // 获取注解
                    val pms = field.getAnnotation(EventBinding::class.java)
                    // 获取字段名和字段的值
                    val value = field.name
                    // Captures the field's current value as a string at collection time.
                    val defaultValue= field.get(ABTest.INSTANCE).toString()
                    val ezName=pms.name
                    val ezParams=pms.targets
                    val triggerDiversion=pms.description
                    cachedFields.add(TrackEvent(ezName,ezParams,value,defaultValue,triggerDiversion))
                }
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        return cachedFields
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        val cached = getStoredValue(key)
        // Any stored value wins. It means true only when it equals cacheKey, and any other stored
        // text means false whatever defaultValue is.
        if (cached != null) {
            return cached == cacheKey
        }
        // Reached only when no override is stored; defaultValue is passed through to the SDK call.
        val sdkConfig = bbase.cbs()
        val sdkValue = sdkConfig.caz(key,defaultValue)
        return sdkValue

    }

    /**
     * Returns the locally stored value for [key] if there is one, otherwise the SDK's value.
     */
    fun getString(key: String, defaultValue: String?): String {
        val cached = getStoredValue(key)
        if (cached != null) {
            return cached
        }
        val sdkConfig = bbase.cbs()
        return sdkConfig.caz(key,defaultValue)
    }

    fun putString(key: String, value: String) {
        store.putString("$keyPrefix$key", value)
    }

    /**
     * Returns null when no override exists, which tells both getters to fall back to the SDK.
     */
    fun getStoredValue(key: String): String? {
        return store.getString("$keyPrefix$key", null)
    }

    fun clear() {
        // Clears the entire named store, including any entries not written under keyPrefix.
        store.clear()
    }

    /**
     * Passes the non-empty triggerDiversion values of all annotated fields to the SDK.
     */
    fun saveNonEmptyNames() {
        val triggeredFields=annotatedFields.filter { it.triggerDiversion.isNotEmpty() }
        val names = triggeredFields.map { it.triggerDiversion }
        // The names are copied into a new ArrayList, in field order, before being passed on.
        bbase.cbs().caz(ArrayList(names))
    }
}
