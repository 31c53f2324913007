package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import emoji.FontLoader;
import emoji.FontProvider;

/** Finds the system's emoji font provider. */
public final class EmojiFontProviders {
    private EmojiFontProviders() {}

    /** The provider of the first system package that answers the emoji font action, or null. */
    public static FontProvider find(Context context) {
        for (ResolveInfo r : context.getPackageManager()
                .queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo p = r.providerInfo;
            // Only system packages count, so a provider from an installed app that answers the
            // same action is passed over. The first match in query order wins.
            if (p != null && p.applicationInfo != null && (p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new FontProvider(new FontLoader(context, Uri.parse("content://" + p.authority + "/emoji")));
            }
        }
        return null;
    }
}
