package unnamed;

/**
 * Mutable static fields, so any class can reassign these labels at runtime.
 */
public class StringConstants {
	
public static  String labelA = "";

public static  String labelB = "";

public static  String labelC = "";

}
