/*
 * Declares a subclass of DaemonService2 that adds no members of its own.
 */
package bbab.daemon;

public class DefaultPushReceiver extends DaemonService2 {}
