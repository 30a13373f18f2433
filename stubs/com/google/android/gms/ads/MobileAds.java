// Stand-in for the ads SDK (not served from a registry): it serves no ad, so every screen takes its no-ad branch.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
