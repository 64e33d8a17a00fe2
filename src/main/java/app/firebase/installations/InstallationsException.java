/*
 * Exception type whose message constructor hands only the string to its superclass.
 */
package app.firebase.installations;

public class InstallationsException extends w7.f_2 {
	public InstallationsException(int appConfigNotFound) {}
	public InstallationsException(String heartBeatCodeNull, int overrideNull) {
		super(heartBeatCodeNull);
	}
}
