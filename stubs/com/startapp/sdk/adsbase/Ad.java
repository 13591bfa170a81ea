/*
 * Stand-in for the StartApp ads SDK's Ad (not served): the ad handed to display listeners.
 */
package com.startapp.sdk.adsbase;

public class Ad {
}
