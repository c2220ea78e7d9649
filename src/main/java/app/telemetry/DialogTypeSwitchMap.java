/*
 * Holds two lookup tables that turn a HeartDetectGuideDialog.DialogType into a small int for
 * switch statements: the index is the constant's ordinal, GUDIDE maps to 1 and ERROR to 2. The
 * static block fills both tables identically.
 */
package app.telemetry;

import com.norbefen.money.cn.heart.ui.HeartDetectGuideDialog;

public final class DialogTypeSwitchMap {
    /**
     * Sized by values().length so every constant has a slot; constants other than GUDIDE and ERROR
     * keep the default 0.
     */
    public static final int[] $SwitchMap$com$pedometer$money$cn$heart$ui$HeartDetectGuideDialog$DialogType = new int[HeartDetectGuideDialog.DialogType.values().length];
    public static final int[] $SwitchMap$com$pedometer$money$cn$heart$ui$HeartDetectGuideDialog$DialogType$;

    static {
        $SwitchMap$com$pedometer$money$cn$heart$ui$HeartDetectGuideDialog$DialogType[HeartDetectGuideDialog.DialogType.GUDIDE.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$heart$ui$HeartDetectGuideDialog$DialogType[HeartDetectGuideDialog.DialogType.ERROR.ordinal()] = 2;
        $SwitchMap$com$pedometer$money$cn$heart$ui$HeartDetectGuideDialog$DialogType$ = new int[HeartDetectGuideDialog.DialogType.values().length];
        $SwitchMap$com$pedometer$money$cn$heart$ui$HeartDetectGuideDialog$DialogType$[HeartDetectGuideDialog.DialogType.GUDIDE.ordinal()] = 1;
        $SwitchMap$com$pedometer$money$cn$heart$ui$HeartDetectGuideDialog$DialogType$[HeartDetectGuideDialog.DialogType.ERROR.ordinal()] = 2;
    }
}
