// Stand-in for the Facebook Audience Network ad media view.
package com.facebook.ads;

public class MediaView {
}
