package com.game.idlemurpg;

import annotation.CapacitorPlugin;
import com.getcapacitor.Plugin;

/**
 * The ReviewBridge plugin that the game's JavaScript names; it has no methods of its own.
 */
@CapacitorPlugin(name = "ReviewBridge")
public class ReviewBridgePlugin extends Plugin {
}
