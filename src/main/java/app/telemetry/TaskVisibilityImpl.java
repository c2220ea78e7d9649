/*
 * Checks two ids in order, and the first match decides: one is shown only if widget pinning is
 * supported, the other only if the AppConfig3 flag is set.
 */
package app.telemetry;

public final class TaskVisibilityImpl implements TaskVisibility {

    @Override
    public boolean isVisible(LotteryTask task) {
        Preconditions2.checkParameterIsNotNull(task, StringDecryptor.decode(""));

        if (Preconditions2.areEqual(task.getTaskId(), StringDecryptor.decode(""))) {
            return WidgetPinManager.INSTANCE.isPinWidgetSupported();
        }

        if (Preconditions2.areEqual(task.getTaskId(), StringDecryptor.decode(""))) {
            return AppConfig3.INSTANCE.isFlagA();
        }

        // Every other task is shown by default.
        return true;
    }

}
