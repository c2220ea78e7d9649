/*
 * Switch lookup tables that map enum ordinals to case numbers: TrainingEvent UNLOCK, DONE and
 * REWARDED become 1, 2 and 3, and TrainingItem.State LUCKED, TODAY and DONE become 1, 2 and 3. The
 * arrays are sized by values().length, so unlisted constants read 0, which no case uses. Ordinals
 * are read when the class initializes, so the tables follow any reordering of the enums.
 */
package app.telemetry;

import com.norbefen.money.cn.training.bean.TrainingEvent;
import com.norbefen.money.cn.training.bean.TrainingItem;

public final class TrainingEventStateMap {
   public static final int[] $SwitchMap$com$pedometer$money$cn$training$bean$TrainingEvent = new int[TrainingEvent.values().length];
   public static final int[] $SwitchMap$com$pedometer$money$cn$training$bean$TrainingItem$State;

   static {
      $SwitchMap$com$pedometer$money$cn$training$bean$TrainingEvent[TrainingEvent.UNLOCK.ordinal()] = 1;
      $SwitchMap$com$pedometer$money$cn$training$bean$TrainingEvent[TrainingEvent.DONE.ordinal()] = 2;
      $SwitchMap$com$pedometer$money$cn$training$bean$TrainingEvent[TrainingEvent.REWARDED.ordinal()] = 3;
      $SwitchMap$com$pedometer$money$cn$training$bean$TrainingItem$State = new int[TrainingItem.State.values().length];
      $SwitchMap$com$pedometer$money$cn$training$bean$TrainingItem$State[TrainingItem.State.LUCKED.ordinal()] = 1;
      $SwitchMap$com$pedometer$money$cn$training$bean$TrainingItem$State[TrainingItem.State.TODAY.ordinal()] = 2;
      $SwitchMap$com$pedometer$money$cn$training$bean$TrainingItem$State[TrainingItem.State.DONE.ordinal()] = 3;
   }
}
