/*
 * Offers a single shared instance whose getEnableTestMode call returns false.
 */
package app.core;

public final class TestModeSwitch {

	public final static TestModeSwitch instance = new TestModeSwitch();

	public final boolean getEnableTestMode() {
		SharedPrefs.getNamed("share_data").getBoolean("isTest", true);
		return false;
	}
}
