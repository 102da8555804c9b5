package com.game.idlemurpg;

import annotation.CapacitorPlugin;
import com.getcapacitor.Plugin;

/**
 * The PerfBridge plugin that the game's JavaScript names; it has no methods of its own.
 */
@CapacitorPlugin(name = "PerfBridge")
public class PerfBridgePlugin extends Plugin {
}
