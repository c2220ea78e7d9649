/*
 * Lists experiment config fields from ExperimentConfigSync and lets each one be set by picking
 * from its options in a single-choice dialog. A click on an item reads that item's current value,
 * finds where it sits among the options and opens the dialog with that option checked. A choice
 * writes the option text back under the item's key, refreshes the list and dismisses the dialog.
 * The clear action wipes the store and refreshes. The last dialog is kept in a field so a choice
 * or onDestroy can close it.
 */
package com.norbefen.money.cn.debug.ez

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.telemetry.BaseScreen
import app.telemetry.EventListAdapter
import app.telemetry.EzItem
import app.telemetry.ExperimentConfigSync
import app.telemetry.StringDecryptor
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R

/** 隐藏功能页面（手动资源释放 ） */
class TestEzActivity : BaseScreen() {

  // 系统对话框（ 引用持有，防止内存泄露 ）
  private var dialog: AlertDialog? = null

  /**
   * Created with the activity, so the listeners below can refresh it; the clicked view is ignored.
   */
  private val testEzAdapter = EventListAdapter { _: View, item: EzItem ->
    showItemChoice(item)
  }

  companion object {
    fun launch(activity: Activity) {
      val intent = Intent(activity, TestEzActivity::class.java)
      activity.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_test_ez)
    val immersionBar = ImmersionBar.with(this)
    immersionBar.statusBarColorInt(Color.WHITE)
    immersionBar.fitsSystemWindows(true)
    immersionBar.autoDarkModeEnable(true)
    immersionBar.init()
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    val items = ExperimentConfigSync.annotatedFields

    val tvTips: TextView? = findViewById(R.id.tv_tips)
    // The tip text wraps the number of listed fields between two decoded strings.
    tvTips?.text = StringDecryptor.decode("") + items.size + StringDecryptor.decode("")

    val recyclerView: RecyclerView? = findViewById(R.id.recyclerView)
    recyclerView?.adapter = testEzAdapter
    testEzAdapter.submitList(items)

    val tvClear: TextView? = findViewById(R.id.tv_cleanup_all)
    tvClear?.setOnClickListener(ClearAllClickListener(this))
  }

  class ClearAllClickListener(val activity: TestEzActivity) : View.OnClickListener {
    override fun onClick(it: View?) {
      ExperimentConfigSync.clear()
      // The list items stay the same and only their stored values change, so a full rebind redraws
      // them.
      activity.testEzAdapter.notifyDataSetChanged()
    }
  }

  private fun showItemChoice(item: EzItem) {
    // 读取 - 如果是开关类型就是boolean
    val value = if (item.hasEzParam()) ExperimentConfigSync.getBoolean(item.fvalue).toString() else ExperimentConfigSync.getString(item.fvalue, "")
    // 根据参数，调整选中项
    var index = item.ezParams.indexOf(value)
    // A value missing from the options gives -1, so the first option is checked. For example, a
    // switch item reads "false", and with options ["true","false"] that gives index 1.
    if (index < 0) {
      index = 0
    }
    showSingleAlertDialog(item.ezName, item.fvalue, item.ezParams, index)
  }

  /** 系统样式对话框 */
  fun showSingleAlertDialog(title: String, key: String, options: Array<String>, checkedIndex: Int) {
    val alertDialogBuilder = AlertDialog.Builder(this)
    alertDialogBuilder.setTitle(title + StringDecryptor.decode(""))
    alertDialogBuilder.setSingleChoiceItems(options, checkedIndex, ChoiceClickListener(this, options, key))
    // Each new dialog replaces the stored reference, so only the latest one is dismissed later.
    dialog = alertDialogBuilder.create()
    dialog?.show()
  }

  class ChoiceClickListener(val activity: TestEzActivity, val options: Array<String>, val key: String) : DialogInterface.OnClickListener {
    override fun onClick(arg0: DialogInterface?, index: Int) {
      // 索引越界时不处理
      if (index < 0 || index >= options.size) {
        return
      }
      // The choice is always stored as its option text, even for switch items that are read back
      // with getBoolean.
      ExperimentConfigSync.putString(key, options[index])
      activity.testEzAdapter.notifyDataSetChanged()
      activity.dialog?.dismiss()
    }
  }

  override fun onDestroy() {
    // Closes any dialog still showing before the activity is torn down.
    dialog?.dismiss()
    super.onDestroy()
  }
}
