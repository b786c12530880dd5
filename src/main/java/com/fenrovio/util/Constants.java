/*
 * Final class with no members and an empty public constructor.
 */
package com.fenrovio.util;

public final class Constants {

	public Constants() {
	}
}
