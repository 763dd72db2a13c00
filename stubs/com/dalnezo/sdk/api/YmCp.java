package com.dalnezo.sdk.api;

/** Stand-in for the studio's ad and login SDK, which no registry serves:  the game's publisher, sent by its name. */
public enum YmCp {
    YZY
}
