// Stand-in for the maker's privacy SDK (com.daltedex.tark.privacy.region.PrivacyCountry), which no registry serves:
// the countries the app groups by their privacy rules.
package com.daltedex.tark.privacy.region;

import app.telemetry.PrivacyRegion;

public enum PrivacyCountry implements PrivacyRegion {
    China, United_States, German, Netherlands, Belgium, Luxembourg, France, Italy, Denmark, United_Kingdom, Ireland,
    Greece, Spain, Portugal, Sweden, Finland, Austria, Cyprus, Estonia, Latvia, Lithuania, Poland, Czech_Republic,
    Slovakia, Slovenia, Hungary, Malta, Romania, Bulgaria, Croatia, Iceland, Liechtenstein, Norway, Switzerland
}
