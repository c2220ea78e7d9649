package com.norbefen.money.cn.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.telemetry.ActivityUtils
import app.telemetry.BaseScreen
import app.telemetry.Logger8 as Logger
import com.google.zxing.Result as ScanResult
import app.telemetry.StringDecryptor
import app.telemetry.TelemetryManager
import app.telemetry.ToastHelper
import com.norbefen.money.cn.fuli.ui.CoinStoreDetailWebActivity
import me.dm7.barcodescanner.zxing.ZXingScannerView
import me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler

/** 二维码解析 */
class ScannerActivity : BaseScreen(), ResultHandler {

  private val mScannerView: ZXingScannerView by lazy {
    return@lazy ZXingScannerView(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(mScannerView)
    TelemetryManager.getInstance(this).event(StringDecryptor.decode("")).report()
  }

  override fun onResume() {
    super.onResume()
    // Register ourselves as a handler for scan results.
    mScannerView.setResultHandler(this)
    // Start camera on resume
    mScannerView.startCamera()
  }

  override fun onPause() {
    super.onPause()
    // Stop camera on pause
    mScannerView.stopCamera()
  }

  override fun handleResult(rawResult: ScanResult?) {
    val text = rawResult?.text
    if (!text.isNullOrEmpty()) {
      val logger = Logger.getLogger(StringDecryptor.decode(""))
      logger.log(text)
      // Scan url and navigate
      if (text.contains(StringDecryptor.decode(""))) {
        val intent = Intent(this, CoinStoreDetailWebActivity::class.java)
        intent.putExtra(StringDecryptor.decode(""), text)
        startActivity(intent)
      } else if (text.contains(StringDecryptor.decode(""))) {
        ActivityUtils.navigator.openUrl(this, text, StringDecryptor.decode(""))
      } else if (text.contains(StringDecryptor.decode(""))) {
        ActivityUtils.navigator.openUrlWithAction(this, text, StringDecryptor.decode(""), StringDecryptor.decode(""))
      } else if (text.contains(StringDecryptor.decode(""))) {
        ActivityUtils.navigator.openUrlForResult(this, text, StringDecryptor.decode(""), StringDecryptor.decode(""))
      } else {
        AlertDialog.Builder(this)
            .setTitle(StringDecryptor.decode(""))
            .setMessage(text)
            .setPositiveButton(StringDecryptor.decode(""), ClipboardDialogListener(this, text))
            .setNegativeButton(StringDecryptor.decode(""), null)
            .show()
        ToastHelper.showToast(this, StringDecryptor.decode(""))
      }
    }
    // If you would like to resume scanning, call this method below:
    mScannerView.resumeCameraPreview(this)
  }

  class ClipboardDialogListener(val activity: ScannerActivity, val text: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
      val clipboard = ContextCompat.getSystemService(activity,ClipboardManager::class.java)
      clipboard?.setPrimaryClip(ClipData.newPlainText(StringDecryptor.decode(""), text))
    }
  }
}
