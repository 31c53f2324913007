/*
 * Exposes a content payload's clip, flags and source, plus its platform ContentInfo.
 */
package compat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoWrapper {
    ClipData getClip();
    int getFlags();
    ContentInfo getContentInfo();
    int getContentSource();
}
