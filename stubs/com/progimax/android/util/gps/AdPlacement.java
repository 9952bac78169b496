// Stand-in for the ad service's placements.
package com.progimax.android.util.gps;

public enum AdPlacement {
	PREFERENCE_BACK
}
