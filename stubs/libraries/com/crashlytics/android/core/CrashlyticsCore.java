/*
 * Stand-in for com.crashlytics.android.core.CrashlyticsCore (crash reporting; no registry serves
 * it): only the builder the app calls, with no effect.
 */
package com.crashlytics.android.core;

public class CrashlyticsCore {

    public static class Builder {

        public Builder disabled(boolean isDisabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
