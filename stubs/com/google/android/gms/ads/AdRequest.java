// Stand-in for the ads SDK (not served from a registry): it serves no ad, so every screen takes its no-ad branch.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
