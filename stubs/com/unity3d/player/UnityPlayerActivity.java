// Stand-in for the Unity engine's activity: a plain Activity where the engine would draw the game.
package com.unity3d.player;

import android.app.Activity;

/**
 * An empty Activity, unlike Unity's, which creates the UnityPlayer and its view.
 */
public class UnityPlayerActivity extends Activity {
}
