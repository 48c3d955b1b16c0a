// Stand-in for Matisse (com.zhihu.matisse), not served by any registry here: the image loader Matisse's own
// gallery would draw thumbnails with. The system picker this stand-in opens draws its own thumbnails, so
// there is nothing for it to load; the app only constructs it.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
