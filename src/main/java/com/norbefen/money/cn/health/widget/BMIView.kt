/*
 * A compound view that inflates view_bmi and shows a formatted BMI from its height and weight
 * BMISetInfoView children, refreshing the text whenever either child reports a change. Height and
 * weight are read from and written to those children, and BMI copies both into one shared
 * calculator before reading its result. A BmiSource supplies the last SMBMI for restoreLastValues
 * and the target weight carried into new records, and saveSMBMI stores a record back.
 */
package com.norbefen.money.cn.health.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.telemetry.BmiSource
import app.telemetry.StatureRecordSaver
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.R
import com.norbefen.money.cn.recording.model.bean.SMBMI
import java.text.DecimalFormat

class BMIView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val bmiFormat = DecimalFormat(StringDecryptor.decode("VUtC"))

    /**
     * One calculator is reused by every BMI read, and both of its inputs are overwritten on each
     * read.
     */
    private val bmiCalculator = SMBMI.Companion.createDefault()

    private val smbmiRepository: BmiSource = StatureRecordSaver()

    init {
        // Init blocks run after the property initializers above, so the formatter and calculator
        // exist before any listener or updateBmiText uses them.
        initView(context)
    }

    private fun initView(context: Context) {
        // Attaching to this layout is what lets the findViewById calls in this class find the
        // child views.
        LayoutInflater.from(context).inflate(R.layout.view_bmi, this, true)
        findViewById<BMISetInfoView>(R.id.height_info_set)?.setOnValueChangedListener {
            findViewById<TextView>(R.id.text_bmi_value)?.text = bmiFormat.format(BMI)
        }

        findViewById<BMISetInfoView>(R.id.weight_info_set)?.setOnValueChangedListener {
            findViewById<TextView>(R.id.text_bmi_value)?.text = bmiFormat.format(BMI)
        }

        updateBmiText()
    }

    var heightValue: Float
        get() {
            // A missing child reads as 0.
            return findViewById<BMISetInfoView>(R.id.height_info_set)?.value ?: 0F
        }
        set(value) {
            findViewById<BMISetInfoView>(R.id.height_info_set)?.rulerCurrent = value
        }

    var weightValue: Float
        get() {
            return findViewById<BMISetInfoView>(R.id.weight_info_set)?.value ?: 0F
        }
        set(value) {
            findViewById<BMISetInfoView>(R.id.weight_info_set)?.rulerCurrent = value
        }

    val BMI: Float
        get() {
            bmiCalculator.heightInCm = heightValue
            bmiCalculator.weightInKg = weightValue
            return bmiCalculator.bmi
        }

    val lastSMBMI: SMBMI
        get() {
            return smbmiRepository.bmi
        }

    @get:JvmName("getSMBMI")
    val smbmi: SMBMI
        get() {
            // The new record keeps the stored target weight and is stamped with the current time.
            val last = smbmiRepository.bmi
            return SMBMI(heightValue, weightValue,
                    System.currentTimeMillis(), true, true,
                    last.targetWeightInKg)
        }

    fun saveSMBMI(smbmi: SMBMI?) {
        // Null leaves the stored record unchanged.
        if (smbmi != null) {
            smbmiRepository.bmi = smbmi
        }
    }

    fun restoreLastValues() {
        // Read once so that height and weight come from the same stored record.
        val bmi = lastSMBMI
        heightValue = bmi.heightInCm
        weightValue = bmi.weightInKg
    }

    private fun updateBmiText() {
        findViewById<TextView>(R.id.text_bmi_value)?.text = bmiFormat.format(BMI)
    }
}
