/*
 * A final presenter bound to BaseView that adds no members of its own.
 */
package app.telemetry;

public final class FragmentSetBase extends BasePresenter<BaseView> {
}
