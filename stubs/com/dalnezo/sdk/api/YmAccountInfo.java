package com.dalnezo.sdk.api;

/** Stand-in for the studio's ad and login SDK, which no registry serves:  the account that login hands back. */
public class YmAccountInfo {
}
