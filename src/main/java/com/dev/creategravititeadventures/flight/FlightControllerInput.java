/*
 * Packs the seven flight commands into one byte, one bit each, so any key combination travels as a
 * single value. The predicates each test one bit.
 */
package com.dev.creategravititeadventures.flight;

/** Input-state helper for bit-packed flight controller command data. */
public final class FlightControllerInput {
	/**
	 * Uses bits 0 to 6 only, so every flag stays positive in a signed byte. FORWARD|UP is 1 + 16 =
	 * 17.
	 */
	public static final byte FORWARD = 1 << 0;
	public static final byte BACK = 1 << 1;
	public static final byte LEFT = 1 << 2;
	public static final byte RIGHT = 1 << 3;
	public static final byte UP = 1 << 4;
	public static final byte DOWN = 1 << 5;
	public static final byte BRAKE = 1 << 6;

	private FlightControllerInput() {
	}

	/**
	 * The predicates are independent. With FORWARD and BACK both set, both return true and both
	 * thrusts are applied.
	 */
	public static boolean isForward(byte inputFlags) {
		return (inputFlags & FORWARD) != 0;
	}

	public static boolean isBack(byte inputFlags) {
		return (inputFlags & BACK) != 0;
	}

	public static boolean isLeft(byte inputFlags) {
		return (inputFlags & LEFT) != 0;
	}

	public static boolean isRight(byte inputFlags) {
		return (inputFlags & RIGHT) != 0;
	}

	public static boolean isUp(byte inputFlags) {
		return (inputFlags & UP) != 0;
	}

	public static boolean isDown(byte inputFlags) {
		return (inputFlags & DOWN) != 0;
	}

	public static boolean isBrake(byte inputFlags) {
		return (inputFlags & BRAKE) != 0;
	}
}
