// Stand-in for Unity's UnityPlayer, whose activity the engine sets.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
}
