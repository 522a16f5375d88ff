package com.taltalia.qvplayer.publico.data;

/** Render types and fish-eye install types of the player; the same values as QvPlayerCore's PLAY_* constants. */
public class QvPlayParams {
    public static final int PLAYTYPEOFCOMMON = 0;
    public static final int PLAYTYPEOFFISHEYES = 1;
    public static final int PLAYFIXTYPEOFWALLINSTALL = 0;
}
