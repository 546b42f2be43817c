// Stand-in for the host game's main activity, not rebuilt here: an Activity that KingCraft extends.
package com.mojang.minecraftpe;

import android.app.Activity;

public class MainActivity extends Activity {
}
