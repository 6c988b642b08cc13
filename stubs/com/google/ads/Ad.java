// Stand-in for the Google AdMob SDK: what every ad is to its listener.
package com.google.ads;

public interface Ad {
}
