// Stand-in for the ad service's Ad type: an ad that a listener is told about.
package com.facebook.ads;

public interface Ad
{
}
