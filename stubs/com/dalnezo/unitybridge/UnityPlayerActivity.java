package com.dalnezo.unitybridge;

import android.app.Activity;

/** Stand-in for the Unity engine's player, which runs the game: a plain Activity in its place. */
public class UnityPlayerActivity extends Activity {
}
