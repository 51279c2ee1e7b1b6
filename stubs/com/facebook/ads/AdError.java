// Stand-in for the ad service's error type; the stand-ins never fail, so none is made.
package com.facebook.ads;

public class AdError
{
}
