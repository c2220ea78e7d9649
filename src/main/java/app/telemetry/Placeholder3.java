/*
 * Declares an empty package-private class that has no members.
 */
package app.telemetry;

class Placeholder3 {}
