/*
 * Holds one global debug flag as a mutable static field.
 */
package com.calnevel.game;

public class Config {

	public static boolean isDebug = true;
}
