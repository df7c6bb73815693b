package unnamed;

public class SharedState {

	/**
	 * Process-wide mutable counter; any class may read or change it.
	 */
	public static int count = 0;

}
