package unnamed;

public class SharedState {

	/**
	 * The face swap mode Camera_View enters; any class may read or change it.
	 */
	public static int faceSwapMode = 0;

}
