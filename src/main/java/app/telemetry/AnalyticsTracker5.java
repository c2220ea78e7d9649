/*
 * Reports campaign analytics events through the shared EventLogger5 singleton. Each public method
 * builds one event: it decodes an event name with StringDecryptor, wraps its arguments as
 * EventParam key-value pairs in the order they are declared, and forwards them to
 * logEventWithParams. The two argument-free methods call logEvent with a name only. No state is
 * kept between calls, so the methods can be called in any order. TopListViewModel uses logBoolFlag
 * for load outcomes and logBoolEvent for whether any ranked user has stealable coins.
 */
package app.telemetry;

/**
 * 打榜活动埋点追踪工具类
 */
public final class AnalyticsTracker5 {

	/**
	 * Public constants decoded once when the class initialises; none of the methods below read
	 * them.
	 */
	public static final String EVENT_TYPE_PRIMARY = StringDecryptor.decode("");
	public static final String EVENT_TYPE_SECONDARY = StringDecryptor.decode("");
	public static final String EVENT_TYPE_TERTIARY = StringDecryptor.decode("");

	/**
	 * Single shared instance; callers go through INSTANCE because the constructor is private.
	 */
	public static final AnalyticsTracker5 INSTANCE = new AnalyticsTracker5();

	private AnalyticsTracker5() {}

	/**
	 * Forwards the scene string without a check as the only parameter, so a null scene is passed
	 * on as is.
	 */
	public final void logEvent(String scene) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), scene)
		);
	}

	public final void logPageView(String page) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), page)
		);
	}

	/**
	 * Logs a bare event with no parameters, using logEvent instead of logEventWithParams.
	 */
	public final void logSimpleEvent() {
		EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
	}

	public final void logSimpleAction(String actionType) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), actionType)
		);
	}

	/**
	 * The Integer and String arguments become two parameters, number first; the boxed types let
	 * null reach the logger.
	 */
	public final void logClickEvent(Integer number, String value) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), number),
			EventParam.of(StringDecryptor.decode(""), value)
		);
	}

	public final void logActiveDetail(Integer number, String value) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), number),
			EventParam.of(StringDecryptor.decode(""), value)
		);
	}

	public final void logContentClick(String content) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), content)
		);
	}

	/**
	 * TopListViewModel's mapper calls this with true when any list item reports stealable coins,
	 * and with the uid passed to loadTopList.
	 */
	public final void logBoolEvent(Boolean isHasStealable, String uid) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), isHasStealable),
			EventParam.of(StringDecryptor.decode(""), uid)
		);
	}

	public final void logMedalItemClick(Boolean flag, String value) {
		// A null value is rejected before anything is logged; flag is not checked and may be null.
		Preconditions2.checkParameterIsNotNull(value, StringDecryptor.decode(""));
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), flag),
			EventParam.of(StringDecryptor.decode(""), value)
		);
	}

	public final void logDayEvent(Integer number, String value) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), number),
			EventParam.of(StringDecryptor.decode(""), value)
		);
	}

	/**
	 * Sends four parameters in argument order: number, both flags, then value.
	 */
	public final void logViewNormal(Integer number, Boolean firstFlag, Boolean secondFlag, String value) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), number),
			EventParam.of(StringDecryptor.decode(""), firstFlag),
			EventParam.of(StringDecryptor.decode(""), secondFlag),
			EventParam.of(StringDecryptor.decode(""), value)
		);
	}

	/**
	 * Called with true after a top list loads and with false after the load fails.
	 */
	public final void logBoolFlag(Boolean flag) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), flag)
		);
	}

	public final void logNoArgAction() {
		EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
	}

	public final void logRuleClick(String ruleType) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), ruleType)
		);
	}

	public final void logViewSimple(String clickType) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), clickType)
		);
	}

	public final void logDetailPv(String value) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), value)
		);
	}

	public final void logDetailClick(String value) {
		// Unlike logDetailPv, this method fails on a null value before anything is logged.
		Preconditions2.checkParameterIsNotNull(value, StringDecryptor.decode(""));
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), value)
		);
	}

	public final void logMedalClick(String value) {
		Preconditions2.checkParameterIsNotNull(value, StringDecryptor.decode(""));
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), value)
		);
	}

	/**
	 * key is sent as a parameter value, not as a parameter name; both parameter names come from
	 * decoded constants.
	 */
	public final void logPairEvent(String key, String value) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), key),
			EventParam.of(StringDecryptor.decode(""), value)
		);
	}

	public final void logUserAdd(String value) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), value)
		);
	}

	public final void logDetailArrival(String value) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), value)
		);
	}

	public final void logMedalViewClick(String value) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), value)
		);
	}

	public final void logBoolAction(Boolean flag, String value) {
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), flag),
			EventParam.of(StringDecryptor.decode(""), value)
		);
	}

	public final void logValidatedEvent(String value) {
		// The null check comes first, so a null value throws and no event is recorded.
		Preconditions2.checkParameterIsNotNull(value, StringDecryptor.decode(""));
		EventLogger5.INSTANCE.logEventWithParams(
			StringDecryptor.decode(""),
			EventParam.of(StringDecryptor.decode(""), value)
		);
	}
}
