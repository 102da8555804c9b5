package com.game.idlemurpg;

import annotation.CapacitorPlugin;
import com.getcapacitor.Plugin;

/**
 * The CrashBridge plugin that the game's JavaScript names; it has no methods of its own.
 */
@CapacitorPlugin(name = "CrashBridge")
public class CrashBridgePlugin extends Plugin {
}
