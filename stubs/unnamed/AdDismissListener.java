// Stand-in for the ad service's dismissal callback.
package unnamed;

public interface AdDismissListener {
	void onAdDismissed();
}
