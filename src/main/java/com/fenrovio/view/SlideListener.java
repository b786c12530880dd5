/*
 * Callback that SlideButton calls when a drag is released past its unlock threshold.
 */
package com.fenrovio.view;

public interface SlideListener {
	void onSlideUnlocked();
}
