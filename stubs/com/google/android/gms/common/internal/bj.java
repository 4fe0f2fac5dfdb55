// Stand-in for the Play services ClientSettings: nothing here creates one.
package com.google.android.gms.common.internal;

public class bj {
}
