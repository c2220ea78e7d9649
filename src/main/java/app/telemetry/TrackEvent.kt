package app.telemetry

/** One experiment switch as the test page lists it: the Kotlin files name EzItem so. */
typealias TrackEvent = EzItem
