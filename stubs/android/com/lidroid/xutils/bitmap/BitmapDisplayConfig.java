// Stand-in for xUtils 2 (com.lidroid.xutils.bitmap.BitmapDisplayConfig): display options for
// BitmapUtils.display; the app sets none, so it carries none.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
