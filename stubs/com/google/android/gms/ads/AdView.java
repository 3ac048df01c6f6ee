// Stand-in for the Google Mobile Ads SDK's banner view: the chapter activities only declare a
// field of this type, and nothing shows a banner.
package com.google.android.gms.ads;

public class AdView {
}
