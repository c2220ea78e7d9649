/*
 * Maps TrainingMsgDialog.Type ordinals to case numbers 1 to 3 for TRAINING_21_INIT,
 * TRAINING_21_DETAIL and SHOULDER_NECK_PLAN; any other type reads 0, which matches none of them.
 */
package app.telemetry;

import com.norbefen.money.cn.widget.dialog.TrainingMsgDialog;

public final class TrainingMsgDialogTypeMap {
   public static final int[] $SwitchMap$com$pedometer$money$cn$widget$dialog$TrainingMsgDialog$Type = new int[TrainingMsgDialog.Type.values().length];

   static {
      $SwitchMap$com$pedometer$money$cn$widget$dialog$TrainingMsgDialog$Type[TrainingMsgDialog.Type.TRAINING_21_INIT.ordinal()] = 1;
      $SwitchMap$com$pedometer$money$cn$widget$dialog$TrainingMsgDialog$Type[TrainingMsgDialog.Type.TRAINING_21_DETAIL.ordinal()] = 2;
      $SwitchMap$com$pedometer$money$cn$widget$dialog$TrainingMsgDialog$Type[TrainingMsgDialog.Type.SHOULDER_NECK_PLAN.ordinal()] = 3;
   }
}
