/*
 * Records app activations in SettingsCache and in a hidden JSON record file on external storage,
 * and reports each activation as named events through bbase. The file is encoded with CipherUtil.
 * report saves the type first so reportSaved can replay it later. The path then depends on the
 * type. Non-NEW types, and NEW ones already marked reported or with no record file, skip the
 * comparison. Other NEW activations compare the current id and version code with the stored
 * records before appending.
 */
package app.telemetry

import android.content.pm.PackageManager
import android.os.Environment
import android.os.Process
import com.daltedex.business.bbase
import com.daltedex.eden.ActivateType
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileReader
import java.io.FileWriter

object ActivationReporter {
    /**
     * These names are decoded once, when the object is first used, and are shared by readRecords,
     * appendRecord and the record loop in report.
     */
    private val recordFileName = StringDecryptor.decode("")
    private val typeKey = StringDecryptor.decode("")
    private val versionKey = StringDecryptor.decode("")
    private val idKey = StringDecryptor.decode("")

    fun reportSaved() {
        report(getSavedType())
    }

    fun report(type: String?) {
        if (type == null) {
            return
        }

        // The type is stored before the permission check, so a call without permission still
        // leaves it for reportSaved to send later.
        saveType(type)
        if (!hasPermission()) {
            return
        }

        // Appends this activation to the record file, then marks it as reported
        fun saveReportState(): SettingsCache {
            val versionCode = DeviceInfo4.getVersionCode(bbase.cbd()).toString()
            val id = bbase.cbz()
            appendRecord(type, versionCode, id)
            // The returned putBoolean result sets the flag that isReported reads, so later NEW
            // activations take the early branch below.
            return getPrefs()
        }

        if (type != ActivateType.NEW.name) {
            bbase.cay(StringDecryptor.decode(""))
            saveReportState()
            return
        }

        // A NEW activation whose version code is already stored only sends the event and appends
        // no record.
        if (isCurrentVersion()) {
            bbase.cay(StringDecryptor.decode(""))
            return
        }

        // This is stored before reporting, so a second NEW call in the same version returns at
        // isCurrentVersion.
        SettingsCache.getInstance().putInt(
            StringDecryptor.decode(""),
            DeviceInfo4.getVersionCode(bbase.cbd())
        )
        // If this install is already flagged as reported, or no record file exists, there is
        // nothing to compare against, so the events go out without the comparison props.
        if (isReported() || !hasRecordFile()) {
            bbase.cbl().cay(StringDecryptor.decode(""), StringDecryptor.decode(""))
            bbase.cay(StringDecryptor.decode(""))
            saveReportState()
            return
        }

        // A missing or unreadable file makes readRecords return null, which skips all events here,
        // but saveReportState below still appends a record.
        readRecords()?.let { records ->
            val ids = arrayListOf<String?>()
            val versionCodes = arrayListOf<String?>()

            for (i in 0 until records.length()) {
                records.optJSONObject(i)?.let {
                    // optString with a null fallback yields null only for a missing key, so
                    // entries without an id or version code add nothing to the lists.
                    it.optString(idKey, null)?.let { id -> ids.add(id) }
                    it.optString(versionKey, null)?.let { vc -> versionCodes.add(vc) }
                }
            }

            // Example: records {id A, vc 10} and {id B, vc 11} with current id A and version 12
            // give isIdNew false and isVersionCodeNew true.
            val isIdNew = !ids.contains(bbase.cbz())
            val isVersionCodeNew = !versionCodes.contains(DeviceInfo4.getVersionCode(bbase.cbd()).toString())
            val props = mutableMapOf<String, Any>(
                StringDecryptor.decode("") to isIdNew,
                StringDecryptor.decode("") to isVersionCodeNew,
                StringDecryptor.decode("") to DeviceInfo4.getVersionCode(bbase.cbd()).toString(),
                StringDecryptor.decode("") to bbase.cbz(),
                StringDecryptor.decode("") to versionCodes.joinToString(StringDecryptor.decode("")),
                StringDecryptor.decode("") to ids.joinToString(StringDecryptor.decode("")),
            )
            addSystemProps(props)

            // Either value being new picks one of two event pairs, chosen by
            // DeviceInfo4.isAppUpdated; when both are known, a third pair is sent.
            if (isVersionCodeNew || isIdNew) {
                if (isFirstInstall()) {
                    bbase.cay(StringDecryptor.decode(""))
                    bbase.cbl().cay(StringDecryptor.decode(""), props)
                } else {
                    bbase.cay(StringDecryptor.decode(""))
                    bbase.cbl().cay(StringDecryptor.decode(""), props)
                }
            } else {
                bbase.cay(StringDecryptor.decode(""))
                bbase.cbl().cay(StringDecryptor.decode(""), props)
            }
        }

        saveReportState()
    }

    private fun isCurrentVersion(): Boolean {
        // The -1 default applies when no version code has been stored yet.
        val value = SettingsCache.getInstance().getInt(StringDecryptor.decode(""), -1)
        return value == DeviceInfo4.getVersionCode(bbase.cbd())
    }

    private fun addSystemProps(params: MutableMap<String, Any>) {
        // A throwing System.getProperty gives empty strings for both values, and a missing
        // property gives an empty string for that one value.
        val (provider, model) = runCatching {
            val provider = System.getProperty(StringDecryptor.decode("")) ?: ""
            val model = System.getProperty(StringDecryptor.decode("")) ?: ""
            provider to model
        }.getOrDefault("" to "")

        params[StringDecryptor.decode("")] = provider
        params[StringDecryptor.decode("")] = model
    }

    private fun isFirstInstall(): Boolean {
        return DeviceInfo4.isAppUpdated(bbase.cbd())
    }

    private fun isReported(): Boolean {
        return SettingsCache.getInstance().getBoolean(StringDecryptor.decode(""), false)
    }

    private fun getPrefs() = SettingsCache.getInstance().putBoolean(StringDecryptor.decode(""), true)

    private fun getSavedType(): String? {
        return SettingsCache.getInstance().getString(StringDecryptor.decode(""), null)
    }

    private fun saveType(newType: String) {
        SettingsCache.getInstance().putString(StringDecryptor.decode(""), newType)
    }

    // The record file lives in a hidden per-package directory on external storage
    private fun hasRecordFile(): Boolean {
        return File(
            File(
                Environment.getExternalStorageDirectory(),
                "." + bbase.cbd().packageName
            ),
            recordFileName
        ).exists()
    }

    private fun readRecords(): JSONArray? {
        val file = File(
            File(
                Environment.getExternalStorageDirectory(),
                "." + bbase.cbd().packageName
            ),
            recordFileName
        )
        // Throwing for a missing file sends that case through the same logging and null result as
        // a read or parse failure.
        return kotlin.runCatching {
            if (!file.exists()) {
                throw IllegalStateException(StringDecryptor.decode(""))
            }
            // The file text is CipherUtil-decoded before JSON parsing, and a decode or parse error
            // also lands in getOrElse.
            FileReader(file).use { JSONArray(CipherUtil.decode(it.readText())) }
        }.getOrElse {
            bbase.cba(StringDecryptor.decode(""))
            it.printStackTrace()
            null
        }
    }

    fun hasPermission(): Boolean {
        // The check runs against this process's own pid and uid.
        return bbase.cbd().checkPermission(StringDecryptor.decode(""), Process.myPid(), Process.myUid()) ==
                PackageManager.PERMISSION_GRANTED
    }

    private fun appendRecord(type: String, versionCode: String, id: String) {
        if (!hasPermission()) {
            bbase.cba(StringDecryptor.decode(""))
            return
        }

        try {
            val storageDir = File(
                Environment.getExternalStorageDirectory(),
                "." + bbase.cbd().packageName
            )
            if (!storageDir.exists()) storageDir.mkdir()

            // If mkdir failed, nothing is written, yet the call after this block still runs.
            if (storageDir.exists()) {
                val recordFile = File(storageDir, recordFileName)
                val records = if (!recordFile.exists()) {
                    recordFile.createNewFile()
                    JSONArray()
                } else {
                    // An unreadable file yields an empty array, so the write below replaces the
                    // old content with only the new record.
                    readRecords()?: JSONArray()
                }

                if (recordFile.exists()) {
                    val record = JSONObject()
                    record.put(typeKey, type)
                    record.put(versionKey, versionCode)
                    record.put(idKey, id)
                    records.put(record)

                    // FileWriter without the append flag overwrites the file with the whole
                    // re-encoded array.
                    FileWriter(recordFile).use {
                        it.append(CipherUtil.encode(records.toString()))
                        it.flush()
                    }
                }
            }
            bbase.cba(StringDecryptor.decode(""))
        } catch (e: Throwable) {
            bbase.cba(StringDecryptor.decode(""))
            e.printStackTrace()
        }
    }
}
