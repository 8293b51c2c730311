package com.unity3d.player;

/**
 * The game's activity: Unity draws the game in it, and SolmeraPlatform's calls take it.
 */
public class GameActivity extends UnityPlayerActivity {
}
