// Stand-in for Matisse (com.zhihu.matisse), not served by any registry here: where Matisse's camera would
// store a photo (public storage or not, FileProvider authority). The system picker this stand-in opens
// has no camera step of Matisse's, so the values are only kept.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
