/*
 * Lottery subclass of BaseComponent that declares no members of its own.
 */
package app.telemetry;

public class LotteryTaskBase extends BaseComponent {
}
