/*
 * Stand-in for ExoPlayer 2's Player (served only as an AAR), which the project only names.
 */
package com.google.android.exoplayer2;

public interface Player {
    final class Commands {
    }

    final class PositionInfo {
    }
}
