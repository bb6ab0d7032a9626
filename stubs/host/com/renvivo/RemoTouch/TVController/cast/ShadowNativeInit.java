package com.renvivo.RemoTouch.TVController.cast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for loading libNativePlayer (NativeInit's static block): the other Shadow* classes
 * of this package play the library, so nothing is loaded.
 */
@Implements(NativeInit.class)
public class ShadowNativeInit {

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static void nativeClassInit() {
	}
}
